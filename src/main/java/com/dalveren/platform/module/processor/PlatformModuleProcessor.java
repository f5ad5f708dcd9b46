/*
 * Collects every class annotated with ModuleName into a map from annotation value to qualified
 * class name, and in the final round writes one Java class with JavaPoet. That class holds a
 * public static String constant per module name, a private static HashMap, and a static
 * getModuleMap(Context) that creates each module, calls setContext on it and puts it under its
 * name. The generated class name is built from the moduleName processor option, which init reads,
 * followed by PlatformModuleMap.
 */
package com.dalveren.platform.module.processor;

import com.google.auto.service.AutoService;
import com.dalveren.platform.module.PlatformModuleConstants;
import com.dalveren.platform.module.annotation.ModuleName;
import com.dalveren.platform.module.interf.ModuleContract;
import com.dalveren.util.StringUtils;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;

import static javax.lang.model.element.Modifier.FINAL;
import static javax.lang.model.element.Modifier.PRIVATE;
import static javax.lang.model.element.Modifier.PUBLIC;
import static javax.lang.model.element.Modifier.STATIC;

@AutoService(Processor.class)
public class PlatformModuleProcessor extends AbstractProcessor {

  /**
   * Class-name prefix taken from the option. When the option is missing it stays null, and string
   * concatenation then puts the text "null" before the suffix; an empty value gives just
   * PlatformModuleMap.
   */
  private String moduleName;

  /**
   * Kept across rounds so the final round sees every module. A repeated module name keeps the last
   * class put, and HashMap order decides the order of the generated fields and statements.
   */
  private final Map<String, String> moduleNameClassMapping = new HashMap<>();

  @Override
  public Set<String> getSupportedAnnotationTypes() {
    Set<String> annotation = new HashSet<>();
    annotation.add(ModuleName.class.getName());
    return annotation;
  }

  @Override
  public SourceVersion getSupportedSourceVersion() {
    return SourceVersion.latestSupported();
  }

  @Override
  public synchronized void init(ProcessingEnvironment processingEnv) {
    super.init(processingEnv);
    Map<String, String> options = processingEnv.getOptions();
    if (options != null) {
      moduleName = options.get(PlatformModuleConstants.MODULE_NAME_KEY);
      if (moduleName != null && moduleName.length() > 0) {
        moduleName = StringUtils.capitalize(moduleName);
      }
    }
  }

  /**
   * Collects the modules of every round and builds the map class once, in the final round.
   * Returning true claims ModuleName for this processor.
   */
  @Override
  public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnv) {
    Set<? extends Element>
        elements =
        roundEnv.getElementsAnnotatedWith(ModuleName.class);

    for (Element e : elements) {
      // each element must be a class
      if (e.getKind() == ElementKind.CLASS) {
        TypeElement typeEle = (TypeElement) e;
        String className = typeEle.getQualifiedName().toString();
        ModuleName mn = typeEle.getAnnotation(ModuleName.class);
        // Shadows the field: this is the annotation value used as the map key, not the option
        // prefix.
        String moduleName = mn.value();
        moduleNameClassMapping.put(moduleName, className);
      }
    }

    if (roundEnv.processingOver()) {
      generateModuleMap(moduleNameClassMapping);
    }
    return true;
  }


  private void generateModuleMap(Map<String, String> moduleMap) {
    TypeSpec.Builder typeSpecBuilder = TypeSpec
        .classBuilder(moduleName + PlatformModuleConstants.MODULE_MAP_CLASS)
        .addJavadoc("This class is generated automatically")
        .addSuperinterface(ModuleContract.class)
        .addModifiers(PUBLIC);

    // module name string
    for (Map.Entry<String, String> entry : moduleMap.entrySet()) {
      String moduleName = entry.getKey();
      // The put statement in the getter uses the module name literal, so a skipped field is not
      // referenced.
      String moduleNameConst = StringUtils.toUpperSnakeCase(moduleName);
      try {
        // FieldSpec.builder rejects a name that is not a valid Java identifier; the catch prints
        // the error and moves on to the next module.
        typeSpecBuilder.addField(FieldSpec
            .builder(String.class, moduleNameConst)
            .initializer("$S", moduleName)
            .addModifiers(PUBLIC, FINAL, STATIC)
            .build());
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }

    // module map
    typeSpecBuilder.addField(FieldSpec
        .builder(Map.class, PlatformModuleConstants.MODULE_MAP_FIELD)
        .initializer("new $T<>()", ClassName.get(HashMap.class))
        .addModifiers(STATIC)
        .addModifiers(PRIVATE)
        .build()
    );

    // method: get module map
    ParameterSpec contextParam = ParameterSpec
        .builder(ClassName.get("android.content", "Context"), "context")
        .build();

    // The map is static, so each getModuleMap call creates fresh module instances and replaces the
    // earlier entries under the same keys.
    MethodSpec.Builder methodGetMap = MethodSpec
        .methodBuilder(PlatformModuleConstants.MODULE_MAP_GETTER)
        .addParameter(contextParam)
        .returns(Map.class)
        .addModifiers(STATIC)
        .addModifiers(PUBLIC);

    int index = 0;
    for (Map.Entry<String, String> entry : moduleMap.entrySet()) {
      String className = entry.getValue();
      // Example: "com.a.b.Foo" gives lastDotIndex 7, package "com.a.b" and simple name "Foo". A
      // class with no package has no dot, so substring(0, -1) throws.
      int lastDotIndex = className.lastIndexOf(".");
      int length = className.length();
      String packageName = className.substring(0, lastDotIndex);
      String simpleClassName = className.substring(lastDotIndex + 1, length);

      // Numbered, so a module name that is not a valid identifier still gives a valid variable.
      String varName = "module" + index++;
      // The generated code calls a no-argument constructor and setContext(Context), so each
      // annotated class needs both or the generated file fails to compile.
      methodGetMap.addStatement("$T " + varName + " = new $T()", ClassName.get(packageName, simpleClassName), ClassName.get(packageName, simpleClassName));
      methodGetMap.addStatement(varName + ".setContext(context)");
      // The literal field name here must equal MODULE_MAP_FIELD. Two modules give module0 and
      // module1, each put under its annotation value.
      methodGetMap.addStatement("mModuleMap.put($S," + varName + ")", entry.getKey());
    }
    methodGetMap.addStatement("return " + PlatformModuleConstants.MODULE_MAP_FIELD);
    typeSpecBuilder.addMethod(methodGetMap.build());

    TypeSpec typeSpec = typeSpecBuilder.build();

    try {
      // Writes into PACKAGE_NAME through the Filer. An IOException, such as from creating the same
      // file twice, is only printed and leaves no generated class.
      JavaFile
          .builder(PlatformModuleConstants.PACKAGE_NAME, typeSpec)
          .build()
          .writeTo(processingEnv.getFiler());
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
