/*
 * Runs at compile time as an annotation processor, registered for the service loader through
 * AutoService, and turns fields marked with KeepField into generated helper classes. In each round
 * it collects the distinct classes that declare such fields. It hands each one to
 * FieldKeeperSourceGenerator and writes any JavaPoet file it gets back through the Filer. The
 * compiler calls init before process, and that is what sets the messager used there.
 */
package com.dalveren.fieldkeep.processor;

import com.google.auto.service.AutoService;
import com.dalveren.fieldkeep.annotation.KeepField;
import com.squareup.javapoet.JavaFile;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

@AutoService(Processor.class)
public class FieldKeeperProcessor extends AbstractProcessor {

    private Messager messager;

    public static final String PACKAGE_NAME = "com.dalveren.fieldkeeper";

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotations = new HashSet<>();
        annotations.add(KeepField.class.getName());
        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Reporting the latest level keeps the compiler from warning when it runs at a newer
        // source version than a fixed constant would name.
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        messager = processingEnv.getMessager();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        messager.printMessage(Diagnostic.Kind.NOTE, "let's start---------------");

        Set<? extends Element> fieldElements = roundEnv.getElementsAnnotatedWith(KeepField.class);
        // A set, so a class with several annotated fields gets one helper rather than one per
        // field.
        Set<TypeElement> pending = new HashSet<>();
        if (fieldElements != null) {
            for (Element fieldElement : fieldElements) {
                // A field's enclosing element is the type that declares it, which is why this cast
                // holds for fields.
                TypeElement element = (TypeElement) fieldElement.getEnclosingElement();
                if (!pending.contains(element)) {
                    System.out.println( "====FieldKeeper annotated field's class is" + element.getSimpleName().toString());
                    pending.add(element);
                }
            }
        }
        for (Element classElement : pending) {
            FieldKeeperSourceGenerator sourceGenerator = new FieldKeeperSourceGenerator(processingEnv, classElement);
            // Null when the class has no member that passes the generator's own field-kind and
            // KeepField filter.
            JavaFile javaFile = sourceGenerator.buildJavaFile();
            try {
                if (javaFile != null) {
                    // The Filer refuses a second file with the same type name in one compilation;
                    // that failure is an IOException and ends in the catch below.
                    javaFile.writeTo(processingEnv.getFiler());
                } else {
                    System.out.println( "===java file is null=====");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returning true claims KeepField, so no later processor is asked to handle it.
        return true;
    }
}
