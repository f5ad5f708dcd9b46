/*
 * Produces, for one class, the JavaPoet file of a public helper class placed in the same package
 * and named after the class with the suffix FieldKeeper. buildJavaFile collects the fields
 * declared directly in the class that carry KeepField, and returns null if there are none.
 * populateBuilder then adds one String constant per field and two public static methods,
 * onSaveInstanceState and onRestoreInstanceState, each taking the instance and an Android Bundle.
 * The per-field statements inside those methods come from FieldCodeWriter, which is called only
 * for fields that isNonPublic does not reject.
 */
package com.dalveren.fieldkeep.processor;

import static com.google.common.base.CaseFormat.LOWER_CAMEL;
import static com.google.common.base.CaseFormat.UPPER_UNDERSCORE;
import static javax.lang.model.element.Modifier.FINAL;
import static javax.lang.model.element.Modifier.PRIVATE;
import static javax.lang.model.element.Modifier.PUBLIC;
import static javax.lang.model.element.Modifier.STATIC;

import com.dalveren.fieldkeep.annotation.KeepField;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeName;
import com.squareup.javapoet.TypeSpec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.PackageElement;

public class FieldKeeperSourceGenerator implements JavaFileBuilder {
    /**
     * Built from a package and a simple name, so the processor needs no Android classes on its own
     * classpath.
     */
    public static final ClassName BUNDLE_CLASS = ClassName.get("android.os", "Bundle");
    private Element element;
    private ProcessingEnvironment processingEnv;
    private Messager messager;

    public FieldKeeperSourceGenerator(ProcessingEnvironment processingEnvironment, Element classElement) {
        element = classElement;
        processingEnv = processingEnvironment;
    }

    /**
     * No modifiers at all, or only volatile and/or transient, means package-private, which counts
     * as reachable because the helper lives in the same package; protected counts as reachable
     * too. Any other set lacking PUBLIC and DEFAULT counts as non-public, for example private, or
     * static alone.
     */
    private boolean isNonPublic(Element element) {
        Set<Modifier> modifiers = element.getModifiers();
        if (modifiers == null || modifiers.size() == 0) {
            return false;
        }
        if (modifiers.contains(Modifier.PUBLIC)) {
            return false;
        }
        if (modifiers.contains(Modifier.DEFAULT)) {
            return false;
        }
        if (modifiers.contains(Modifier.PROTECTED)) {
            return false;
        }
        // Copied so that the removals below do not touch the element's own set; for example
        // {STATIC, FINAL} leaves a non-empty set and counts as non-public, while {TRANSIENT}
        // leaves it empty and does not.
        Set<Modifier> others = new HashSet<>(modifiers);
        others.remove(Modifier.VOLATILE);
        others.remove(Modifier.TRANSIENT);
        return !others.isEmpty();
    }

    @Override
    public JavaFile buildJavaFile() {
        // Only the simple name is used, so a nested class Outer.Inner gets a helper named
        // InnerFieldKeeper.
        String className = element.getSimpleName().toString();
        // The package is looked up directly, so both top-level and nested classes are handled.
        PackageElement packageElement = processingEnv.getElementUtils().getPackageOf(element);
        String packageName = packageElement.getQualifiedName().toString();

        List<? extends Element> enclosedElements = element.getEnclosedElements();
        List<Element> fieldList = new ArrayList<>();
        // getEnclosedElements lists only members declared in this class itself, so annotated
        // fields inherited from a superclass are not picked up.
        for (Element field : enclosedElements) {
            ElementKind kind = field.getKind();
            KeepField annotation = field.getAnnotation(KeepField.class);
            // The kind check drops methods, constructors or other members that carry the
            // annotation.
            if (kind == ElementKind.FIELD && annotation != null) {
                fieldList.add(field);
            }
        }
        // Null tells the processor that there is nothing to write for this class.
        if (fieldList.size() == 0) {
            return null;
        }
        TypeSpec.Builder typeSpecBuilder = TypeSpec.classBuilder(className + "FieldKeeper")
                .addJavadoc("This class is generated automatically")
                .addModifiers(Modifier.PUBLIC);
        populateBuilder(typeSpecBuilder, fieldList);
        // Placing the helper in the class's own package is what lets it reach package-private and
        // protected fields.
        return JavaFile.builder(packageName, typeSpecBuilder.build()).build();
    }

    public void populateBuilder(TypeSpec.Builder typeSpecBuilder, List<Element> fields) {
        for (Element field : fields) {
            String fieldName = field.getSimpleName().toString();
            // The constant's name and its value are both the field name converted from lowerCamel
            // to UPPER_UNDERSCORE, so a field userName yields USER_NAME = "USER_NAME".
            typeSpecBuilder.addField(FieldSpec.builder(String.class, LOWER_CAMEL.to(UPPER_UNDERSCORE, fieldName))
                    .initializer("$S", LOWER_CAMEL.to(UPPER_UNDERSCORE, fieldName))
                    .addModifiers(PRIVATE, FINAL, STATIC)
                    .build());
        }

        // write saveState
        MethodSpec.Builder saveStateMethodBuilder = MethodSpec.methodBuilder("onSaveInstanceState")
                .addParameter(TypeName.get(element.asType()),"instance")
                .addParameter(BUNDLE_CLASS,"outState")
                .addModifiers(PUBLIC, STATIC);
        // The whole body is guarded, so the generated method does nothing when given a null
        // Bundle.
        saveStateMethodBuilder.beginControlFlow("if(outState != null)");
        for (Element field : fields) {
            if (!isNonPublic(field)) {
                // These strings repeat the parameter names declared above; renaming one side
                // without the other puts them out of step.
                FieldCodeWriter.writeSaveField(processingEnv, saveStateMethodBuilder, field, "instance", "outState");
            }
        }
        // Closes the null guard; any statements added after this would run even when the Bundle is
        // null.
        saveStateMethodBuilder.endControlFlow();
        typeSpecBuilder.addMethod(saveStateMethodBuilder.build());

        // write restoreState
        MethodSpec.Builder restoreStateMethodBuilder = MethodSpec.methodBuilder("onRestoreInstanceState")
                .addParameter(TypeName.get(element.asType()),"instance")
                .addParameter(BUNDLE_CLASS,"savedInstanceState")
                .addModifiers(PUBLIC, STATIC);
        // Same guard as in the save method, here for a null savedInstanceState.
        restoreStateMethodBuilder.beginControlFlow("if(savedInstanceState != null)");

        for (Element field : fields) {
            if (!isNonPublic(field)) {
                // The strings match the restore method's parameter names instance and
                // savedInstanceState.
                FieldCodeWriter.writeRestoreField(processingEnv, restoreStateMethodBuilder, field, "instance", "savedInstanceState");
            }
        }
        restoreStateMethodBuilder.endControlFlow();
        typeSpecBuilder.addMethod(restoreStateMethodBuilder.build());
    }

}
