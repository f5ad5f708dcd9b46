/*
 * Turns every method marked with ExpressionMethod into a statement that registers it on an
 * ExpressRunner, gathered into one public static addExpressions(ExpressRunner) method of a class
 * written to com.dalveren.expression. init reads the moduleName option that names the class. Each
 * process round appends to the shared code builder, and only the final round, where processingOver
 * is true, builds the class and hands it to the Filer. Static methods become addFunction calls and
 * instance methods addClassMethod calls, each wrapped in an anonymous Operator whose executeInner
 * unpacks an Object array.
 */
package com.dalveren.expression.processor;

import com.google.auto.service.AutoService;
import com.squareup.javapoet.ArrayTypeName;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import com.dalveren.expression.ExpressionConfig;
import com.dalveren.expression.annotation.ExpressionMethod;
import com.dalveren.util.StringUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeKind;

@AutoService(Processor.class)
public class ExpressionProcessor extends AbstractProcessor {

  /**
   * Value of the moduleName option set in init, null when the option is absent; it prefixes the
   * generated class name.
   */
  private String moduleName;

  /**
   * Collects the registrations of every round; the class is written once when processing is over.
   */
  private MethodSpec.Builder code;

  /**
   * True when STATIC is among the method's modifiers; this picks addFunction over addClassMethod
   * registration.
   */
  private boolean isStatic(ExecutableElement executableElement) {
    for (Modifier modifier : executableElement.getModifiers()) {
      if (modifier == Modifier.STATIC) {
        return true;
      }
    }
    return false;
  }

  /**
   * Emits an addClassMethod statement binding methodName to clazz. Example: foo(String s, int n)
   * yields ((C)list[0]).foo((java.lang.String)list[1], (int)list[2]).
   */
  private void addInstanceMethod(
      MethodSpec.Builder code, ExecutableElement method, String clazz, String methodName) {
    ParameterSpec param =
        ParameterSpec.builder(ArrayTypeName.of(Object.class), "list")
            .build();
    MethodSpec.Builder operatorParam =
        MethodSpec.methodBuilder("executeInner").addParameter(param).addModifiers(Modifier.PUBLIC).returns(Object.class)
            .addAnnotation(Override.class);

    operatorParam.addStatement("Object result = null");
    // Only non-void methods assign result, so for a void method executeInner returns null.
    if (method.getReturnType().getKind() != TypeKind.VOID) {
      operatorParam.addCode("result = ");
    }
    // list[0] holds the receiver, the method arguments follow from list[1]
    operatorParam.addCode("((" + clazz + ")list[0])." + method.getSimpleName() + "(");
    List<? extends VariableElement> params = method.getParameters();
    // Argument i is read from list[i + 1], with a comma before all but the first; a method without
    // parameters becomes foo().
    for (int i = 0; i < params.size(); i++) {
      if (i == 0) {
        operatorParam.addCode("(" + params.get(i).asType() + ")list[1]");
      } else {
        operatorParam.addCode(", (" + params.get(i).asType() + ")list[" + (i + 1) + "]");
      }
    }
    operatorParam.addCode(");\n");
    operatorParam.addStatement("return result");

    ClassName operatorType = ClassName.get("com.ql.util.express", "Operator");
    TypeSpec anonymousClass =
        TypeSpec.anonymousClassBuilder("").superclass(operatorType).addMethod(operatorParam.build()).build();

    code.addStatement("expressRunner.addClassMethod($S," + clazz + ".class, $L)", methodName,
        anonymousClass);
  }

  /**
   * Same Operator shape without a receiver, registered through addFunction. Example: max(int a,
   * int b) in C yields C.max((int)list[0], (int)list[1]).
   */
  private void addStaticMethod(MethodSpec.Builder code, ExecutableElement method, String clazz,
      String methodName) {
    ParameterSpec param =
        ParameterSpec.builder(ArrayTypeName.of(Object.class), "list")
            .build();
    MethodSpec.Builder operatorParam =
        MethodSpec.methodBuilder("executeInner").addParameter(param).addModifiers(Modifier.PUBLIC).returns(Object.class)
            .addAnnotation(Override.class);

    operatorParam.addStatement("Object result = null");
    if (method.getReturnType().getKind() != TypeKind.VOID) {
      operatorParam.addCode("result = ");
    }
    // static call: the method arguments start at list[0]
    operatorParam.addCode(clazz + "." + method.getSimpleName() + "(");
    List<? extends VariableElement> params = method.getParameters();
    for (int i = 0; i < params.size(); i++) {
      if (i == 0) {
        operatorParam.addCode("(" + params.get(i).asType() + ")list[0]");
      } else {
        operatorParam.addCode(", (" + params.get(i).asType() + ")list[" + i + "]");
      }
    }
    operatorParam.addCode(");\n");
    operatorParam.addStatement("return result");

    ClassName operatorType = ClassName.get("com.ql.util.express", "Operator");
    TypeSpec anonymousClass =
        TypeSpec.anonymousClassBuilder("").superclass(operatorType).addMethod(operatorParam.build()).build();

    code.addStatement("expressRunner.addFunction($S, $L)", methodName, anonymousClass);
  }

  @Override
  public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
    // Only this round's annotated elements; methods from earlier rounds are already in code.
    Set<? extends Element> elementSet = roundEnv.getElementsAnnotatedWith(ExpressionMethod.class);
    // Example: module option "Order" yields com.dalveren.expression.OrderExpressions.
    TypeSpec.Builder addExpressionsEntranceBuilder =
        TypeSpec.classBuilder(moduleName + ExpressionConfig.CLASS_SUFFIX)
            .addJavadoc("This class is generated automatically")
            .addModifiers(Modifier.PUBLIC);

    // Built once, in the first round, so later rounds add to the same addExpressions method.
    if (code == null) {
      code = MethodSpec.methodBuilder(ExpressionConfig.ADD_METHOD_NAME);
      ParameterSpec param =
          ParameterSpec.builder(ClassName.get("com.ql.util.express", "ExpressRunner"), "expressRunner")
              .build();
      code.addParameter(param).addModifiers(Modifier.PUBLIC, Modifier.STATIC);
    }
    TypeElement type;
    for (Element element : elementSet) {
      // The annotation targets methods only; this check skips any other kind, and a method's
      // enclosing element is its declaring type.
      if (element.getKind() == ElementKind.METHOD) {
        ExecutableElement method = (ExecutableElement) element;
        boolean isStatic = isStatic(method);
        type = (TypeElement) method.getEnclosingElement();
        String clazz = type.getQualifiedName().toString();
        ExpressionMethod annotation = method.getAnnotation(ExpressionMethod.class);
        String methodName = annotation.value();
        if (isStatic) {
          addStaticMethod(code, method, clazz, methodName);
        } else {
          addInstanceMethod(code, method, clazz, methodName);
        }
      }
    }

    // Intermediate rounds stop here, since later rounds may still add annotated methods and the
    // Filer rejects a second write of the same class.
    if (!roundEnv.processingOver()) {
      return true;
    }
    // The accumulated method goes into the builder made in this final round.
    addExpressionsEntranceBuilder.addMethod(code.build());
    try {
      JavaFile.builder(
          ExpressionConfig.PACKAGE_NAME,
          addExpressionsEntranceBuilder.build()
      ).build().writeTo(processingEnv.getFiler());

    } catch (IOException e) {
      // On a write failure the trace is printed and process still returns true.
      e.printStackTrace();
    }
    return true;
  }

  @Override
  public Set<String> getSupportedAnnotationTypes() {
    Set<String> types = new HashSet<>();
    types.add(ExpressionMethod.class.getName());
    return types;
  }

  @Override
  public SourceVersion getSupportedSourceVersion() {
    return SourceVersion.latestSupported();
  }

  /**
   * Runs before any process call; options come from javac -A arguments, such as
   * -AmoduleName=order.
   */
  @Override
  public synchronized void init(ProcessingEnvironment processingEnv) {
    super.init(processingEnv);
    Map<String, String> options = processingEnv.getOptions();
    if (options != null) {
      moduleName = options.get(ExpressionConfig.MODULE_NAME_KEY);
      // A missing or empty name is left as it is; only a non-empty one goes through
      // StringUtils.capitalize.
      if (moduleName != null && moduleName.length() > 0) {
        moduleName = StringUtils.capitalize(moduleName);
      }
    }
  }
}
