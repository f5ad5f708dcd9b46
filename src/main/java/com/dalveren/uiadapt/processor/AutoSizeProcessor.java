/*
 * Compile-time annotation processor that collects the qualified names of classes marked with
 * AutoSize and generates a lookup class from them. Each call to process adds that round's names to
 * activityNames. Only in the final round does writeProxyFile emit
 * com.dalveren.autosize.AutoSize$$Proxy through the Filer, so names from every round end up in one
 * file. The generated class holds a static list. Its setAutoSizeActivityList fills that list with
 * the names as string literals and returns it, and isContainActivity checks membership, so app
 * code must call the setter before any lookup can return true.
 */
package com.dalveren.uiadapt.processor;

import com.google.auto.service.AutoService;
import com.dalveren.uiadapt.AutoSize;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

@SupportedSourceVersion(SourceVersion.RELEASE_8)
@AutoService(Processor.class)
public class AutoSizeProcessor extends AbstractProcessor {

  private Filer filer;
  /**
   * Qualified names gathered across all rounds, in the order the compiler reported them; created
   * afresh in init.
   */
  private List<String> activityNames;

  private void writeProxyFile() {
    FieldSpec autoSizeActivityListField = FieldSpec.builder(ArrayList.class, "autoSizeActivityList")
        .addModifiers(Modifier.PRIVATE)
        .addModifiers(Modifier.STATIC)
        .initializer("new $T<>()", ArrayList.class)
        .build();

    MethodSpec setListMethod = createSetAutoSizeActivityListMethod();

    TypeSpec proxyClass = TypeSpec.classBuilder("AutoSize$$Proxy").addModifiers(Modifier.PUBLIC)
        .addField(autoSizeActivityListField)
        .addMethod(setListMethod)
        .addMethod(createIsContainActivityMethod())
        .build();

    JavaFile javaFile = JavaFile.builder("com.dalveren.autosize", proxyClass)
        .build();

    // A write failure is only printed, so compilation continues without the generated class.
    try {
      javaFile.writeTo(filer);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void collectAnnotatedActivities(RoundEnvironment roundEnvironment) {
    for (Element element : roundEnvironment.getElementsAnnotatedWith(AutoSize.class)) {
      TypeElement typeElement = (TypeElement) element;
      // Only plain classes are recorded; interfaces, enums and annotation types carrying the
      // annotation are skipped.
      if (element.getKind() == ElementKind.CLASS) {
        String activityName = ((TypeElement) element).getQualifiedName().toString();
        activityNames.add(activityName);
      }
    }
  }

  private MethodSpec createIsContainActivityMethod() {
    return MethodSpec.methodBuilder("isContainActivity")
        .addModifiers(Modifier.STATIC)
        .addModifiers(Modifier.PUBLIC)
        .addParameter(String.class, "activityName")
        .returns(TypeName.BOOLEAN)
        .addStatement("return autoSizeActivityList.contains(activityName)")
        .build();
  }

  /**
   * Emits one add statement per collected name: for example, a class a.b.MainActivity becomes
   * autoSizeActivityList.add("a.b.MainActivity"). Each call of the generated method appends again,
   * so calling it twice lists every name twice.
   */
  private MethodSpec createSetAutoSizeActivityListMethod() {
    MethodSpec.Builder methodBuilder =
        MethodSpec.methodBuilder("setAutoSizeActivityList")
            .addModifiers(Modifier.STATIC)
            .addModifiers(Modifier.PUBLIC)
            .returns(ArrayList.class);

    // With no names, the generated body only returns the empty list.
    if (!activityNames.isEmpty()) {
      for (String activityName : activityNames) {
        methodBuilder.addStatement("autoSizeActivityList.add($S)", activityName);
      }
    }
    methodBuilder.addStatement("return autoSizeActivityList");
    return methodBuilder.build();
  }

  @Override
  public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
    collectAnnotatedActivities(roundEnv);
    // Names of every round are collected and the class is written once, in the final round.
    if (roundEnv.processingOver()) {
      writeProxyFile();
    }
    // Returning true claims AutoSize, so later processors are not offered it.
    return true;
  }

  @Override
  public Set<String> getSupportedAnnotationTypes() {
    // The annotation is named by its fully qualified name, so the compiler routes its elements
    // here.
    Set<String> messageFormatArgs = new HashSet<>();
    messageFormatArgs.add(AutoSize.class.getName());
    return messageFormatArgs;
  }

  @Override
  public synchronized void init(ProcessingEnvironment processingEnv) {
    super.init(processingEnv);
    filer = processingEnv.getFiler();
    activityNames = new ArrayList<>();
  }
}
