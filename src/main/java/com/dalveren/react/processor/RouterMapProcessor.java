/*
 * Gathers classes annotated with ReactRouter across rounds into a map from route value to
 * qualified class name. In the final round it writes one generated class into
 * ReactConstants.PACKAGE_NAME. That class carries a String constant per route and a static
 * getReactRouterMap, which fills a shared static map from route to Class object and returns it.
 * init sets the moduleName prefix before process runs, and generateRouterMap is called only from
 * process.
 */
package com.dalveren.react.processor;

import com.google.auto.service.AutoService;
import com.dalveren.react.ReactConstants;
import com.dalveren.react.anotation.ReactRouter;
import com.dalveren.react.interfaces.RouterMapProvider;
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
import java.util.Map.Entry;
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

/**
 * 自动生成 react module 的映射路由表
 */
@AutoService(Processor.class)
public class RouterMapProcessor extends AbstractProcessor {
    /**
     * Prefix for the generated class name, set from the moduleName javac option in init; when the
     * option is missing it stays null and concatenation gives a name starting with "null".
     */
    private String moduleName;

    /**
     * Routes gathered across all rounds, keyed by route; when two classes share a route only the
     * last one seen is kept.
     */
    private final Map<String, String> routerMap = new HashMap<>();

    private void generateRouterMap(Map<String, String> routerMap) {
        TypeSpec.Builder typeBuilder = TypeSpec.classBuilder(moduleName + ReactConstants.REACT_ROUTER_MAP)
                .addSuperinterface(RouterMapProvider.class)
                .addJavadoc("This class is generated automatically")
                .addModifiers(Modifier.PUBLIC);
        Set<Entry<String, String>> entries = routerMap.entrySet();
        for (Entry<String, String> entry : entries) {
            final String path = entry.getKey();
            // The put statements below use the route literal, so a skipped constant is not
            // referenced.
            final String constName = StringUtils.toUpperSnakeCase(path);
            // FieldSpec.builder rejects a name that is not a valid Java identifier. A route whose
            // converted name is not one throws here; the throwable is printed and only that
            // constant is skipped, while the route still gets its put statement below.
            try {
                //create String constant holding the router path
                FieldSpec package_name = FieldSpec.builder(String.class, constName)
                        .initializer("$S", path)
                        .addModifiers(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC)
                        .build();
                typeBuilder.addField(package_name);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
        //make map field
        FieldSpec routerMapField = FieldSpec.builder(Map.class, ReactConstants.ROUTER_MAP_FIELD)
                .initializer("new $T<>()", ClassName.get(HashMap.class))
                .addModifiers(Modifier.PRIVATE, Modifier.STATIC)
                .build();
        typeBuilder.addField(routerMapField);
        //make getReactRouterMap method
        MethodSpec.Builder routerMapMethod = MethodSpec
                .methodBuilder(ReactConstants.GET_REACT_ROUTER_MAP)
                .returns(Map.class)
                .addModifiers()
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC);
        Set<Entry<String, String>> mapEntries = routerMap.entrySet();

        // Example: route "home/detail" mapped to com.example.DetailPage splits at the last dot
        // into com.example and DetailPage. It emits mRouterMap.put("home/detail",
        // DetailPage.class), and JavaPoet adds the import for the $T type.
        for (Entry<String, String> entry : mapEntries) {
            String value = entry.getValue();
            String key = entry.getKey();
            int packageNameEndIndex = value.lastIndexOf(".");
            int end = value.length();
            String packageName = value.substring(0, packageNameEndIndex);
            String className = value.substring(packageNameEndIndex + 1, end);
            routerMapMethod
                    .addStatement(ReactConstants.ROUTER_MAP_FIELD + ".put($S, $T.class)", key,
                            ClassName.get(packageName, className));
        }
        // Each call repeats all the puts with the same keys and values, so repeated calls leave
        // the map's contents unchanged.
        routerMapMethod.addStatement("return " + ReactConstants.ROUTER_MAP_FIELD);
        typeBuilder.addMethod(routerMapMethod.build());
        // process calls this once, in the final round, after routes from every round are
        // gathered, since writing the same class twice makes the Filer throw FilerException.
        try {
            JavaFile.builder(ReactConstants.PACKAGE_NAME,
                    typeBuilder.build())
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> supportTypes = new HashSet<>();
        supportTypes.add(ReactRouter.class.getName());
        return supportTypes;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        Map<String, String> options = processingEnv.getOptions();
        if (options != null) {
            moduleName = options.get("moduleName");
            if (moduleName != null && moduleName.length() > 0) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations,
            RoundEnvironment roundEnvironment) {
        Set<? extends Element> elements =
                roundEnvironment.getElementsAnnotatedWith(ReactRouter.class);
        for (Element element : elements) {
            // Only CLASS elements are read, and the value is taken as is with no emptiness check,
            // so an empty value becomes the route "".
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                String fullClassName = typeElement.getQualifiedName().toString();
                ReactRouter module = typeElement.getAnnotation(ReactRouter.class);
                routerMap.put(module.value(), fullClassName);
            }
        }
        // Generation waits for the last round so that routes from every round reach the single
        // class. Returning true claims ReactRouter for this processor.
        if (roundEnvironment.processingOver()) {
            generateRouterMap(routerMap);
        }
        return true;
    }
}
