/*
 * Annotation processor that gathers every class marked with WebModule and generates one registry
 * class for the compile. The class name is the capitalized moduleName option followed by
 * WebModuleMap; it goes in the com.dalveren.web package and implements WebModuleInterface. For
 * each module key it holds a public string constant, and a static getWebModules(Activity) builds
 * each module, hands it the activity and its key, and returns them in a list. Modules from all
 * rounds collect in one map and are written once when processing ends.
 */
package com.dalveren.web.processor;

import com.google.auto.service.AutoService;
import com.dalveren.util.StringUtils;
import com.dalveren.web.WebModuleConstants;
import com.dalveren.web.anotation.WebModule;
import com.dalveren.web.interf.WebModuleInterface;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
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
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

@AutoService(Processor.class)
public class WebModuleProcessor extends AbstractProcessor {

    /**
     * Read from the processor's moduleName option in init and used as the generated class name
     * prefix.
     */
    private String moduleName;

    /**
     * Maps each module key to its fully qualified class name; a repeated key keeps the class seen
     * last.
     */
    private final Map<String, String> modules = new HashMap<>();

    private void generateModuleMap(Map<String, String> map) {
        TypeSpec.Builder moduleMap = TypeSpec.classBuilder(moduleName + WebModuleConstants.MAP_CLASS_NAME)
                .addJavadoc("This class is generated automatically")
                .addSuperinterface(WebModuleInterface.class)
                .addModifiers(Modifier.PUBLIC);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            // Each key becomes a public static final String named in upper snake case;
            // setModuleName uses the key literal. If building one field fails, the error is printed
            // and the field is skipped.
            String moduleNameField = StringUtils.toUpperSnakeCase(key);
            try {
                FieldSpec constField = FieldSpec.builder(String.class, moduleNameField).initializer("$S", key).addModifiers(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC).build();
                moduleMap.addField(constField);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Android's Activity is named by string, so the processor needs no Android classes on its
        // own classpath.
        ParameterSpec parameterSpec = ParameterSpec.builder(ClassName.get("android.app", "Activity"), "activity").build();

        MethodSpec.Builder methodSpec = MethodSpec.methodBuilder(WebModuleConstants.GET_MODULES_METHOD_NAME)
                .returns(List.class)
                .addParameter(parameterSpec)
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PUBLIC);
        //modules are initialized and added into the list
        methodSpec.addCode("\n" +
                        "     $T mWebModules = new $T();\n\n",
                ClassName.get(List.class),
                ClassName.get(ArrayList.class));

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String className = entry.getValue();
            String key = entry.getKey();

            // Splits the qualified name at its last dot: com.example.ChatModule gives package
            // com.example, simple name ChatModule and local variable chatmodule.
            int dotIndex = className.lastIndexOf(".");
            int classNameLength = className.length();
            String cn = className.substring(0, dotIndex);
            String n = className.substring(dotIndex + 1, classNameLength);

            // The class is given as a $T argument, so JavaPoet writes the import, while the
            // variable and calls are spliced in as plain text.
            methodSpec.addStatement("     " + n + " " + n.toLowerCase() + " = new $T()",
                    ClassName.get(cn, n));
            methodSpec.addStatement("     " + n.toLowerCase() + ".setContext(activity)");
            methodSpec.addStatement("     " + n.toLowerCase() + ".setActivity(activity)");
            methodSpec.addStatement("     " + n.toLowerCase() + ".setModuleName($S)", key);
            methodSpec.addStatement("     " + WebModuleConstants.MODULES_FIELD_NAME + ".add(" + n.toLowerCase() + ")");
        }
        methodSpec.addStatement("\n return " + WebModuleConstants.MODULES_FIELD_NAME);
        moduleMap.addMethod(methodSpec.build());

        try {
            // Filer write errors are printed and not rethrown, so the build goes on without the
            // generated class.
            JavaFile.builder(WebModuleConstants.PACKAGE_NAME, moduleMap.build())
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotations = new HashSet<>();
        // Only WebModule is claimed, so process sees no other annotations.
        annotations.add(WebModule.class.getName());
        return annotations;
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(WebModule.class);
        for (Element element : elements) {
            // Annotated elements that are not classes, such as interfaces or enums, are skipped.
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                String fullClassName = typeElement.getQualifiedName().toString();
                WebModule annotation = typeElement.getAnnotation(WebModule.class);
                String moduleName = annotation.value();
                modules.put(moduleName, fullClassName);
            }
        }
        // Modules of every round are collected and the class is written once, in the final round.
        if (roundEnv.processingOver()) {
            generateModuleMap(modules);
        }
        // Returning true claims WebModule, so other processors are not asked to handle it.
        return true;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        Map<String, String> options = processingEnv.getOptions();
        if (options != null) {
            moduleName = options.get("moduleName");
            // A name of one character or fewer is used as given; longer names are capitalized
            // before use as the prefix.
            if (moduleName != null && moduleName.length() > 1) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }
    }
}
