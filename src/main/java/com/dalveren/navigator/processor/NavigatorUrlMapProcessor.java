/*
 * Generates a per-module class that maps each @RouteName path to its annotated class. Unlike the
 * screen processor, it keeps one map for the processor's lifetime, so routes from every round
 * accumulate. It writes the class only when the compiler reports that processing is over. The
 * output has one string constant per path, a private static map, and a getter that fills and
 * returns that map.
 */
package com.dalveren.navigator.processor;

import com.google.auto.service.AutoService;
import com.dalveren.navigator.annotation.RouteName;
import com.dalveren.navigator.interf.ScreenMarker;
import com.dalveren.util.StringUtils;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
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
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

@AutoService(Processor.class)
public class NavigatorUrlMapProcessor extends AbstractProcessor {

    /**
     * Holds the capitalized moduleName option, which becomes the prefix of the generated
     * NavigatorUrlMap class name.
     */
    private String moduleName;

    /**
     * Lives across rounds and is keyed by path. A path seen again in a later round, or on another
     * class, overwrites the earlier class name.
     */
    private final Map<String, String> allUrlMap = new HashMap<>();

    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        // Options are the -A arguments given to javac, such as -AmoduleName=home.
        Map<String, String> options = processingEnv.getOptions();
        if (options != null) {
            moduleName = options.get("moduleName");
            if (moduleName != null && moduleName.length() > 0) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotations = new HashSet<>();
        annotations.add(RouteName.class.getName());
        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {

        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(RouteName.class);

        for (Element element : elements) {
            // Interfaces, enums and other kinds carrying the annotation are ignored, which keeps
            // the TypeElement cast valid.
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                String screen = typeElement.getQualifiedName().toString();
                RouteName routeName = typeElement.getAnnotation(RouteName.class);
                String name = routeName.value();
                allUrlMap.put(name, screen);
            }
        }

        // Routes of all rounds are collected and the class is written once, in the final round.
        if (roundEnvironment.processingOver()) {
            // A source written in this last round is still compiled, but no further rounds run
            // over it.
            generateUrlMapClass(allUrlMap);
        }

        // Returning true claims RouteName for this processor alone.
        return true;
    }

    /**
     * Builds a public class implementing ScreenMarker in package com.dalveren.navigator from the
     * accumulated path-to-class map.
     */
    private void generateUrlMapClass(Map<String, String> urlMap) {
        TypeSpec.Builder classBuilder = TypeSpec.classBuilder(moduleName + "NavigatorUrlMap")
                .addJavadoc("This class is generated automatically")
                .addSuperinterface(ScreenMarker.class)
                .addModifiers(Modifier.PUBLIC);

        Set<Map.Entry<String, String>> entrySet = urlMap.entrySet();

        // Constants
        for (Map.Entry<String, String> entry : entrySet) {
            String path = entry.getKey();
            String pathConst = StringUtils.toUpperSnakeCase(path);

            try {
                // FieldSpec rejects names that are not valid identifiers. The exception is caught
                // here, so a path like that just has no constant while its map entry is still
                // generated.
                classBuilder.addField(FieldSpec.builder(String.class, pathConst)
                        .initializer("$S", path)
                        .addModifiers(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC)
                        .build());
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        // A private static raw map, shared across calls of getNavigatorUrlMap.
        classBuilder.addField(FieldSpec.builder(Map.class, "mNavigatorUrlMap")
                .initializer("new $T<>()", ClassName.get(HashMap.class))
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PRIVATE)
                .build());


        // Each call of the generated method repeats every put and returns the same map instance.
        MethodSpec.Builder getMapBuilder = MethodSpec.methodBuilder("getNavigatorUrlMap")
                .returns(Map.class)
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PUBLIC);

        // Populate map
        for (Map.Entry<String, String> entry : entrySet) {
            String screenClass = entry.getValue();
            String path = entry.getKey();
            // The last dot separates package from simple name. For x.y.WebScreen this gives x.y
            // and WebScreen, which ClassName turns into an import plus WebScreen.class.
            int startIndex = screenClass.lastIndexOf(".");
            int endPos = screenClass.length();
            String packageName = screenClass.substring(0, startIndex);
            String simpleClassName = screenClass.substring(startIndex + 1, endPos);
            // The statement uses the path literal, so it compiles even when no constant was
            // generated for the path in the loop above.
            getMapBuilder.addStatement("mNavigatorUrlMap.put($S, $T.class)", path, ClassName.get(packageName, simpleClassName));
        }

        getMapBuilder.addStatement("return mNavigatorUrlMap");

        classBuilder.addMethod(getMapBuilder.build());

        TypeSpec typeSpec = classBuilder.build();

        // IOException is printed and swallowed, so the build goes on without the class.
        try {
            JavaFile.builder("com.dalveren.navigator", typeSpec)
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
