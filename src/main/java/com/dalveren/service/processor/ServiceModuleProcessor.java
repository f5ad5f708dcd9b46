/*
 * Runs at compile time and collects each class annotated with ServiceModule. It then writes one
 * class into the com.dalveren.service package, whose static getServiceMap lazily fills a HashMap
 * from interface Class to a new instance of each annotated class. init must run first: it reads
 * the moduleName option, which prefixes the generated class name, and keeps the Types helper that
 * resolveInterfaceName needs. process builds an interface-to-implementation name map, keyed by the
 * annotation value or, when that is Object, by the class's first non-Object direct supertype, and
 * hands the map to generateServiceMapClass.
 */
package com.dalveren.service.processor;

import static javax.lang.model.element.Modifier.PRIVATE;
import static javax.lang.model.element.Modifier.PUBLIC;
import static javax.lang.model.element.Modifier.STATIC;

import com.google.auto.service.AutoService;
import com.dalveren.service.anotation.ServiceModule;
import com.dalveren.service.interf.ServiceInterface;
import com.dalveren.util.StringUtils;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.TypeSpec;

import java.io.IOException;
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
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.MirroredTypeException;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * 注解处理器
 */
@AutoService(Processor.class)
public class ServiceModuleProcessor extends AbstractProcessor {
    private String moduleName;
    private Types typeUtils;
    /**
     * Compared against the toString of type mirrors; both the annotation default and the implicit
     * superclass of a plain class print as this name.
     */
    private String objectTypeName = "java.lang.Object";

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        typeUtils = processingEnv.getTypeUtils();
        Map<String, String> options = processingEnv.getOptions();
        if (options != null) {
            moduleName = options.get("moduleName");
            // Only names longer than one character are capitalized; a one-character name is kept
            // exactly as given.
            if (moduleName != null && moduleName.length() > 1) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {

        // Generation runs only in rounds that saw the annotation, so later rounds, such as the one
        // compiling the generated class, do not write it again.
        if (annotations.isEmpty()) {
            return true;
        }

        Set<? extends Element> elements =
                roundEnv.getElementsAnnotatedWith(ServiceModule.class);

        Map<String, String> types = new HashMap<>();

        for (Element element : elements) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                String impClass = typeElement.getQualifiedName().toString();

                ServiceModule serviceModule = typeElement.getAnnotation(ServiceModule.class);
                // Reading a Class-valued member at compile time throws MirroredTypeException
                // because the class may not be loaded; the exception carries the type mirror, so
                // the real work happens in the catch block.
                try {
                    serviceModule.value();
                } catch (MirroredTypeException mte) {

                    String t = mte.getTypeMirror().toString();
                    // An explicit value wins. For example, @ServiceModule(Foo.class) on
                    // com.a.FooImpl maps Foo's qualified name to "com.a.FooImpl". If two classes
                    // name the same interface, the later put replaces the earlier one.
                    if (!objectTypeName.equals(t)) {
                        types.put(t, impClass);
                        continue;
                    }
                    // With the default value, the key is inferred from the supertypes.
                    // resolveInterfaceName may throw IllegalArgumentException, and it is not
                    // caught here.
                    String interfaceClassName = resolveInterfaceName(element.asType(), impClass);
                    if (interfaceClassName == null) {
                        processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                                impClass + ".java: no interfaceClass found, appoint it like"
                                        + " @ServiceModule(interface.class)", element);
                        continue;
                    }
                    types.put(interfaceClassName, impClass);
                }
            }
        }

        // Runs once in each round that had the annotation, even if every annotated element was
        // skipped and the map is empty.
        generateServiceMapClass(types);

        // Returning true claims the annotation, so other processors are not asked to handle it.
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> newSet = new HashSet();
        newSet.add(ServiceModule.class.getName());
        return newSet;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    private void generateServiceMapClass(Map<String, String> serviceClass) {

        TypeSpec.Builder typeBuilder =
                TypeSpec.classBuilder(moduleName + "ServiceMap")
                        .addJavadoc("This class is generated automatically")
                        .addSuperinterface(ServiceInterface.class)
                        .addModifiers(PUBLIC);

        typeBuilder.addField(
                FieldSpec.builder(
                                Map.class,
                                "mServiceMap")
                        .addModifiers(STATIC)
                        .addModifiers(PRIVATE)
                        .build());

        MethodSpec.Builder methodBuilder =
                MethodSpec.methodBuilder("getServiceMap").returns(Map.class).addModifiers(STATIC).addModifiers(PUBLIC);

        // The generated method body is raw code text that opens an if block, closed further down.
        // Passing HashMap through $T makes JavaPoet emit its import.
        methodBuilder.addCode(
                "\n  if(mServiceMap == null){\n" + "\n" + "     mServiceMap = new $T();\n" + "\n",
                ClassName.get(HashMap.class));

        for (Map.Entry<String, String> entry : serviceClass.entrySet()) {
            String impClazz = entry.getValue();
            String interfaceClazz = entry.getKey();

            // Splits the implementation name at its last dot, e.g. "com.a.FooImpl" becomes package
            // "com.a" and simple name "FooImpl".
            int index = impClazz.lastIndexOf(".");
            int separatorSize = impClazz.length();
            String packageName = impClazz.substring(0, index);
            String className = impClazz.substring((index + 1), separatorSize);

            // Each entry emits a put with a fresh instance, so the generated code needs an
            // accessible no-argument constructor on every implementation. bestGuess parses the
            // interface name from its string form.
            methodBuilder.addStatement(
                    "     mServiceMap.put($T.class,new $T())",
                    ClassName.bestGuess(interfaceClazz),
                    ClassName.get(packageName, className));
        }
        methodBuilder.addCode("\n  }\n");

        methodBuilder.addStatement("  return mServiceMap");

        typeBuilder.addMethod(methodBuilder.build());

        try {
            // The output package is fixed whatever the module is, so only moduleName keeps the
            // generated class names of different modules apart. An IOException from the Filer
            // becomes a compile error.
            JavaFile.builder("com.dalveren.service", typeBuilder.build())
                    .build()
                    .writeTo(
                            processingEnv
                                    .getFiler());
        } catch (IOException e) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                    "Failed to generate " + moduleName + "ServiceMap: " + e.getMessage());
        }
    }

    private String resolveInterfaceName(TypeMirror annotatedTypeMirror, String clsName) {
        // For a class, directSupertypes lists the superclass first, then the interfaces. For
        // example, FooImpl implements Foo gives [Object, Foo] and returns Foo, while FooImpl
        // extends Base implements Foo returns Base. Three or more supertypes are treated as
        // ambiguous and make it throw.
        List<? extends TypeMirror> typeInterfaces = typeUtils.directSupertypes(annotatedTypeMirror);
        if (typeInterfaces.size() > 2) {
            throw new IllegalArgumentException(
                    clsName
                            + ".java: you should unequivocal appoint interfaceClass when you use"
                            + " @ServiceModule,like @ServiceModule(interface.class)");
        }
        for (TypeMirror typeMirror : typeInterfaces) {
            if (!typeMirror.toString().equals(objectTypeName)) {
                return typeMirror.toString();
            }
        }
        // Reached when Object is the only supertype, which process reports as an error on the
        // element.
        return null;
    }
}
