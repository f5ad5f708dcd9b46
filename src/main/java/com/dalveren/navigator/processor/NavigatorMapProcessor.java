/*
 * Generates one Java class per module that maps each @ScreenName value to its annotated class.
 * Each process call gathers the annotated classes of that round into a fresh map, and only the
 * first call hands the map to generateMapClass. That method emits one string constant per screen
 * name, a private static map, and a static getter that fills the map. It writes the file through
 * the Filer into package com.dalveren.navigator.
 */
package com.dalveren.navigator.processor;

import com.google.auto.service.AutoService;
import com.dalveren.navigator.annotation.ScreenName;
import com.dalveren.navigator.interf.NavigationMarker;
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
public class NavigatorMapProcessor extends AbstractProcessor {

    /**
     * Holds the capitalized moduleName processor option, which prefixes the generated class name
     * so each module gets a differently named class.
     */
    private String moduleName;

    /**
     * Set on the first process call. Screens annotated in later rounds are therefore never added,
     * and the same file is never written twice.
     */
    private boolean mapGenerated;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnvironment) {
        super.init(processingEnvironment);
        // Options come from -A compiler arguments, for example -AmoduleName=home.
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
        annotations.add(ScreenName.class.getName());
        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {

        // Keys are annotation values and values are fully qualified class names. If two classes
        // share one value, the one iterated later replaces the earlier.
        Set<? extends Element> elements = roundEnvironment.getElementsAnnotatedWith(ScreenName.class);
        Map<String, String> screenMap = new HashMap<>();

        for (Element element : elements) {
            // Only classes are kept, and the cast below relies on this check.
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                String screen = typeElement.getQualifiedName().toString();
                ScreenName screenName = typeElement.getAnnotation(ScreenName.class);
                String name = screenName.value();
                screenMap.put(name, screen);
            }
        }

        // This runs once, in the first round, even if that round found no annotated classes.
        if (!mapGenerated) {
            mapGenerated = true;
            generateMapClass(screenMap);
        }

        // Returning true claims ScreenName, so other processors are not asked to handle it.
        return true;
    }

    /**
     * Emits a public class named moduleName plus NavigatorMap that implements NavigationMarker.
     * Both loops walk the same entry set, once for constants and once for map entries.
     */
    private void generateMapClass(Map<String, String> screenMap) {
        TypeSpec.Builder classBuilder = TypeSpec.classBuilder(moduleName + "NavigatorMap")
                .addJavadoc("This class is generated automatically")
                .addSuperinterface(NavigationMarker.class)
                .addModifiers(Modifier.PUBLIC);

        Set<Map.Entry<String, String>> entrySet = screenMap.entrySet();

        // Constants
        for (Map.Entry<String, String> entry : entrySet) {
            String screenName = entry.getKey();
            String screenNameConst = StringUtils.toUpperSnakeCase(screenName);

            try {
                // JavaPoet throws for a field name that is not a valid Java identifier. The catch
                // then skips only that constant, prints the trace and continues with the next
                // entry.
                classBuilder.addField(FieldSpec.builder(String.class, screenNameConst)
                        .initializer("$S", screenName)
                        .addModifiers(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC)
                        .build());
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        // A raw, private static map that every call of the generated getter shares.
        classBuilder.addField(FieldSpec.builder(Map.class, "mNavigatorMap")
                .initializer("new $T<>()", ClassName.get(HashMap.class))
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PRIVATE)
                .build());


        // The generated getter puts every entry again on each call and returns the same map, so
        // repeated calls leave its size unchanged.
        MethodSpec.Builder getMapBuilder = MethodSpec.methodBuilder("getNavigatorMap")
                .returns(Map.class)
                .addModifiers(Modifier.STATIC)
                .addModifiers(Modifier.PUBLIC);

        // Populate map
        for (Map.Entry<String, String> entry : entrySet) {
            String screenClass = entry.getValue();
            String screenName = entry.getKey();
            // Splits the qualified name at its last dot. For a.b.HomeActivity, packageName is a.b
            // and simpleClassName is HomeActivity, which ClassName needs to emit an import and a
            // class literal.
            int startIndex = screenClass.lastIndexOf(".");
            int endPos = screenClass.length();
            String packageName = screenClass.substring(0, startIndex);
            String simpleClassName = screenClass.substring(startIndex + 1, endPos);
            // The emitted statement uses the screen name as a string literal, so it does not
            // depend on the constant from the first loop being emitted.
            getMapBuilder.addStatement("mNavigatorMap.put($S, $T.class)", screenName, ClassName.get(packageName, simpleClassName));
        }

        getMapBuilder.addStatement("return mNavigatorMap");

        classBuilder.addMethod(getMapBuilder.build());

        TypeSpec typeSpec = classBuilder.build();

        // A write failure is only printed, so compilation continues without the generated class.
        try {
            JavaFile.builder("com.dalveren.navigator", typeSpec)
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
