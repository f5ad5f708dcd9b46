/*
 * Generates router source code at compile time with JavaPoet, writing each file through the
 * processing environment's Filer. Each call to process reads the round's @Route classes and merges
 * their path-to-class names and their InjectField keys into two maps held on the instance, so
 * entries carry over from round to round. Injector classes are built from the current round's
 * elements alone. The route map and the field-constants class are built once, in the final round,
 * from the merged maps. init must run before process, and process refreshes the type utilities and
 * the field type resolver on each call.
 */
package com.dalveren.router.processor;

import com.google.auto.service.AutoService;
import com.dalveren.router.ParamTypeResolver;
import com.dalveren.router.annotation.InjectField;
import com.dalveren.router.annotation.Route;
import com.dalveren.router.interfaces.Injector;
import com.dalveren.util.StringUtils;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeName;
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
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/**
 * Registered as an annotation processor. Each round it writes one injector class per route class
 * that has injected fields. Once processing is over it writes a route map class and a
 * field-constants class covering the routes of all rounds.
 */
@AutoService(Processor.class)
public class RouterProcessor extends AbstractProcessor {

    /**
     * Fetched afresh at the start of each process call rather than in init, so helpers that use
     * it, such as generateInjectors, can only run from process.
     */
    private Elements elementUtils;

    /**
     * Used to test whether a route class extends Activity, Service or one of the Fragment types.
     */
    private Types typeUtils;

    /**
     * Rebuilt every round; turns a field element into the integer type code that buildGetterCode
     * switches on, where 9 is the Serializable case.
     */
    private ParamTypeResolver injectHelper;

    /**
     * Taken from the moduleName processor option and used as the prefix of the generated RouterMap
     * class name.
     */
    private String moduleName;

    /**
     * Route path to the list of InjectField keys, merged across rounds with putAll, so a path seen
     * again in a later round replaces its earlier list.
     */
    private final Map<String, List<String>> allRouteFields = new HashMap<>();

    /**
     * Route path to qualified class name, merged across rounds the same way; when two classes
     * share a path, only the last one put remains.
     */
    private final Map<String, String> allRouterClass = new HashMap<>();

    private Map<String, String> getRouteClasses(Set<? extends Element> routeElements) {
        Map<String, String> routeClasses = new HashMap<>();
        for (Element routeElement : routeElements) {
            if (routeElement.getKind() == ElementKind.CLASS) {
                TypeElement element = (TypeElement) routeElement;
                String name = element.getQualifiedName().toString();
                Route route = element.getAnnotation(Route.class);
                String fullRouter = StringUtils.isEmpty(route.path()) ? route.value() : route.path();
                //get all the route class
                routeClasses.put(fullRouter, name);
            }
        }

        return routeClasses;
    }

    /**
     * Upper-cases the first character only when it is an ASCII lowercase letter, by subtracting
     * 32, the gap between 'a' and 'A' in ASCII; "user" becomes "User", while "" and "1x" come back
     * unchanged.
     */
    private String capitalize(final String line) {
        char[] charArray = line.toCharArray();
        if (charArray.length > 0 && charArray[0] >= 'a' && charArray[0] <= 'z') {
            charArray[0] = (char) (charArray[0] - 32);
        }

        return new String(charArray);
    }


    /**
     * get field from intent extras
     * @param paramType param type which described in ParamTypeResolver class
     * @param isFromIntent from intent or from Bundle
     */

    private String buildGetterCode(String fieldName, String suffixStr, int paramType, boolean isFromIntent) {
        // The result is the prefix plus one getter call whose key is left as a $S placeholder for
        // the caller to fill. For Intent primitives the field's current value is passed as the
        // default, so a missing extra leaves the field as it was. Example: prefix "target.count =
        // target.getIntent().", field "target.count", code 3 gives "target.count =
        // target.getIntent().getIntExtra($S, target.count)".
        String code = suffixStr;

        if (paramType == 0) {
            code += isFromIntent ? "getBooleanExtra($S, " + fieldName + ")" : "getBoolean($S)";
        } else if (paramType == 1) {
            code += isFromIntent ? "getByteExtra($S, " + fieldName + ")" : "getByte($S)";

        } else if (paramType == 2) {
            code += isFromIntent ? "getShortExtra($S, " + fieldName + ")" : "getShort($S)";

        } else if (paramType == 3) {
            code += isFromIntent ? "getIntExtra($S, " + fieldName + ")" : "getInt($S)";

        } else if (paramType == 4) {
            code += isFromIntent ? "getLongExtra($S, " + fieldName + ")" : "getLong($S)";

        } else if (paramType == 5) {
            code += isFromIntent ? "getCharExtra($S, " + fieldName + ")" : "getChar($S)";

        } else if (paramType == 6) {
            code += isFromIntent ? "getFloatExtra($S, " + fieldName + ")" : "getFloat($S)";

        } else if (paramType == 7) {
            code += isFromIntent ? "getDoubleExtra($S, " + fieldName + ")" : "getDouble($S)";

        } else if (paramType == 8) {
            // Codes 8 to 11 are object types whose getters take no default argument; Android
            // returns null for a missing key.
            code += isFromIntent ? "getStringExtra($S)" : "getString($S)";

        } else if (paramType == 9) {
            code += isFromIntent ? "getSerializableExtra($S)" : "getSerializable($S)";

        } else if (paramType == 10) {
            code += isFromIntent ? "getParcelableExtra($S)" : "getParcelable($S)";

        } else if (paramType == 11) {
            code += isFromIntent ? "getParcelableArrayListExtra($S)" : "getParcelableArrayList($S)";

        }

        // Any code outside 0 to 11 adds nothing, so only the prefix is returned.
        return code;
    }


    /**
     * Builds a map from each route type to its InjectField members in declaration order; every
     * element is cast to TypeElement, and types with no such members get no entry.
     */
    private Map<TypeElement, List<Element>> collectInjectFields(Set<? extends Element> routeElements) {
        Map<TypeElement, List<Element>> targetClassMap = new HashMap<>();
        if (routeElements != null && routeElements.size() > 0) {
            //all the classes which has @route annotation
            for (Element element : routeElements) {
                TypeElement typeElement = (TypeElement) element;
                List<? extends Element> fieldElements = typeElement.getEnclosedElements();
                if (fieldElements != null && fieldElements.size() > 0) {
                    List<Element> fieldList = new ArrayList<>();
                    for (Element fieldElement : fieldElements) {
                        InjectField annotation = fieldElement.getAnnotation(InjectField.class);
                        if (annotation != null) {
                            // The generated injector assigns fields directly from another class,
                            // so private or protected fields stop processing with this exception;
                            // fields with any other access pass.
                            if (fieldElement.getModifiers().contains(Modifier.PRIVATE) || fieldElement.getModifiers().contains(Modifier.PROTECTED)) {
                                throw new RuntimeException("The inject fields can not be 'private'!!! please check field [" + fieldElement.getSimpleName()
                                        + "] in class [" + typeElement.getQualifiedName() + "]");
                            }
                            // fields which need to be inject.
                            fieldList.add(fieldElement);
                        }
                    }

                    // Leaving out empty lists here means no injector class is written for routes
                    // without injected fields.
                    if (fieldList.size() > 0) {
                        targetClassMap.put(typeElement, fieldList);

                    }
                }
            }
        }

        return targetClassMap;
    }


    /**
     * Writes one public class, RouterFieldConstants, in a fixed package, with a public static
     * nested class per route path holding a ROUTER_PATH constant and one constant per field key.
     * It runs only in the final round, since the Filer refuses to create the same file twice.
     */
    private void generateFieldConstants(Map<String, List<String>> routeFieldMap) {
        String packageName = "com.ixtefen.airpay.base";

        String constantsClassName = "RouterFieldConstants";

        TypeSpec.Builder routerFieldConstants = TypeSpec.classBuilder(constantsClassName);

        for (String routerPath : routeFieldMap.keySet()) {
            // Nested class names come from the path: "/user_detail" loses its slashes to
            // "user_detail", splits into "user" and "detail", and capitalizes to "UserDetail";
            // "/order/list" gives "Orderlist".
            String[] routerArray = routerPath.replace("/", "").split("_");
            StringBuffer sb = new StringBuffer();
            for (String routeStr : routerArray) {
                routeStr = routeStr.replace("_", "");
                sb.append(capitalize(routeStr));
            }
            // A bare @Route has the path "", which gives no class name.
            if (sb.length() == 0) {
                continue;
            }

            TypeSpec.Builder router = TypeSpec.classBuilder(sb.toString()).addModifiers(Modifier.PUBLIC, Modifier.STATIC);

            List<String> fieldKeys = routeFieldMap.get(routerPath);

            // ROUTER_PATH keeps the path exactly as written in @Route, slashes included.
            router.addField(FieldSpec.builder(String.class, "ROUTER_PATH")
                    .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                    .initializer("$S", routerPath)
                    .build());

            for (String fieldKey : fieldKeys) {

                // The constant's name is the key upper-cased, with characters that no Java name
                // may hold replaced by "_". Its value is the key itself, and empty keys are
                // skipped. Example: "user_id" gives USER_ID = "user_id", "user-id" gives USER_ID.
                String constantName = fieldKey.toUpperCase().replaceAll("[^\\p{javaJavaIdentifierPart}]", "_");
                if (constantName.isEmpty()) {
                    continue;
                }
                router.addField(FieldSpec.builder(String.class, constantName)
                        .addModifiers(Modifier.PUBLIC, Modifier.STATIC, Modifier.FINAL)
                        .initializer("$S", fieldKey)
                        .build());
            }

            routerFieldConstants.addType(router.build());
        }

        TypeSpec finalFile = routerFieldConstants.addModifiers(Modifier.PUBLIC).build();

        // A failed write is only printed; processing continues without the constants class.
        try {
            JavaFile.builder(packageName, finalFile)
                    .build().writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each type, emits a public class named after its simple name plus "$$RouterInject" that
     * implements Injector; its inject(Object) casts the argument to the route type and assigns
     * each injected field. Only this round's types are covered.
     */
    private void generateInjectors(Map<TypeElement, List<Element>> injectInfoMap) {
        if (injectInfoMap != null && injectInfoMap.size() > 0) {
            ParameterSpec targetParameterSpec = ParameterSpec.builder(TypeName.OBJECT, "instance")
                    .build();
            for (Map.Entry<TypeElement, List<Element>> entry : injectInfoMap.entrySet()) {
                MethodSpec.Builder injectMethodBuilder = MethodSpec
                        .methodBuilder("inject")
                        .addAnnotation(Override.class)
                        .addModifiers(Modifier.PUBLIC)
                        .addParameter(targetParameterSpec);

                // These lookups run once per route type and need every named type on the compile
                // classpath: getTypeElement returns null for an unknown name, and asType would
                // then fail.
                TypeMirror iProvider = elementUtils.getTypeElement("com.dalveren.router.interfaces.IProvider").asType();
                TypeMirror activityTm = elementUtils.getTypeElement("android.app.Activity").asType();
                TypeMirror fragmentTm4V = elementUtils.getTypeElement("androidx.fragment.app.Fragment").asType();
                TypeMirror fragmentTm = elementUtils.getTypeElement("android.app.Fragment").asType();
                TypeMirror serviceTm = elementUtils.getTypeElement("android.app.Service").asType();

                TypeElement parent = entry.getKey();
                List<Element> childs = entry.getValue();

                String fieldName;
                String getterPrefix;

                // For a route class MainActivity this emits "MainActivity target =
                // (MainActivity)instance;", so passing an instance of another type fails with
                // ClassCastException when inject runs.
                injectMethodBuilder.addStatement("$T target = ($T)instance", ClassName.get(parent), ClassName.get(parent));
                for (Element element : childs) {
                    // The annotation's value is used verbatim as the extra key; the field name is
                    // not used as a fallback.
                    String extraName = element.getAnnotation(InjectField.class).value();
                    fieldName = element.getSimpleName().toString();
                    fieldName = "target." + fieldName;

                    // Starts the assignment, e.g. "target.count = "; the source expression,
                    // preceded for code 9 by a cast, is appended next.
                    getterPrefix = "target." + element.getSimpleName().toString() + " = ";

                    int paramType = injectHelper.getParamType(element);
                    // serializable values need an explicit cast
                    if (paramType == 9) {
                        // TypeName renders the declared field type, e.g. "(java.util.Date)",
                        // placed before the source expression.
                        getterPrefix += "(" + TypeName.get(element.asType()) + ")";
                    }

                    boolean isActivity = false;

                    // Activity and Service subclasses get code calling target.getIntent() with the
                    // *Extra getters; either Fragment class gets target.getArguments() with Bundle
                    // getters; any other route type with injected fields stops processing.
                    if (typeUtils.isSubtype(parent.asType(), activityTm) || typeUtils.isSubtype(parent.asType(), serviceTm)) { // activity, then we use getIntent()
                        getterPrefix += "target.getIntent().";
                        isActivity = true;
                    } else if (typeUtils.isSubtype(parent.asType(), fragmentTm) || typeUtils.isSubtype(parent.asType(), fragmentTm4V)) {
                        getterPrefix += "target.getArguments().";
                        isActivity = false;
                    } else {
                        throw new RuntimeException("un support router type " + TypeName.get(parent.asType()) + " !");
                    }

                    // Example result for a Fragment String field title: "target.title =
                    // target.getArguments().getString($S)".
                    String execStatement = buildGetterCode(fieldName, getterPrefix, paramType, isActivity);

                    // addStatement fills $S with the key as a quoted string literal and appends
                    // the semicolon.
                    injectMethodBuilder.addStatement(execStatement, extraName);

                }

                // Injector names depend only on this fixed package and the simple class name, so
                // each route class with injected fields needs a distinct simple name.
                String pkgName = "com.ixtefen.airpay.base.router.inject";

                TypeSpec.Builder injectClassBuilder = TypeSpec.classBuilder(parent.getSimpleName().toString() + "$$RouterInject")
                        .addSuperinterface(ClassName.get(Injector.class))
                        .addModifiers(Modifier.PUBLIC)
                        .addMethod(injectMethodBuilder.build());
                // Write failures, including the Filer's refusal of a duplicate name, are printed
                // and the loop moves on to the next type.
                try {
                    JavaFile.builder(pkgName, injectClassBuilder.build())
                            .build().writeTo(processingEnv.getFiler());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //collect fields which have InjectField annotation
    private Map<String, List<String>> collectFieldKeys(Set<? extends Element> routeElements) {
        // Unlike collectInjectFields, every CLASS route gets an entry, so a route with no injected
        // fields maps to an empty list and later gets a constants class holding only ROUTER_PATH.
        Map<String, List<String>> routeFieldMap = new HashMap<>();
        for (Element element : routeElements) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                Route router = typeElement.getAnnotation(Route.class);
                String routePath = StringUtils.isEmpty(router.path()) ? router.value() : router.path();

                List<? extends Element> fieldElements = typeElement.getEnclosedElements();
                List<String> containFields = new ArrayList<>();
                if (fieldElements != null && fieldElements.size() > 0) {
                    for (Element fieldElement : fieldElements) {
                        InjectField annotation = fieldElement.getAnnotation(InjectField.class);
                        if (annotation != null) {
                            containFields.add(annotation.value());
                        }
                    }
                }
                // A second class with the same path in this round replaces the earlier list.
                routeFieldMap.put(routePath, containFields);
            }
        }
        return routeFieldMap;
    }


    /**
     * generate the map class which contains all classes that have the Route Annotation
     */
    private void generateRouterMap(Map<String, String> routeElementMap) {
        //combinate target type
        ParameterizedTypeName activityRoutesType = ParameterizedTypeName.get(ClassName.get(Map.class), ClassName.get(String.class), ClassName.get(Class.class));

        //generate variable to store mapping
        FieldSpec.Builder activityRouteVariableBiulder = FieldSpec.builder(activityRoutesType, "mActivityRoutes")
                .initializer("new $T<>()", ClassName.get(HashMap.class))
                .addModifiers(Modifier.PRIVATE);

        //build the field spec
        FieldSpec activityRoutesFieldSpec = activityRouteVariableBiulder.build();

        //its type is used as the return type

        ParameterSpec activityRouteParameter = ParameterSpec.builder(activityRoutesType, "mActivityRoutes").build();

        //method which returns the mapping
        MethodSpec.Builder initializer = MethodSpec.methodBuilder("loadPathClassInfo")
                .returns(activityRouteParameter.type)
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC);

        //method body of loadPathClassInfo
        for (Map.Entry<String, String> entry : routeElementMap.entrySet()) {
            // Splits the qualified name at its last dot so JavaPoet can reference the class:
            // "com.app.MainActivity" gives package "com.app" and name "MainActivity".
            String target = entry.getValue();
            int last = target.lastIndexOf(".");
            int length = target.length();
            String packageName = target.substring(0, last);
            String className = target.substring(last + 1, length);
            // Emits e.g. mActivityRoutes.put("/main", MainActivity.class); the $T placeholder
            // makes JavaPoet add the import.
            initializer.addStatement("mActivityRoutes.put($S, $T.class)", entry.getKey(),
                    ClassName.get(packageName, className));
        }
        // The body re-puts the same entries into the one field map on every call, so repeated
        // calls return that same map with unchanged contents.
        initializer.addStatement("return mActivityRoutes");
        // Named from the module option, e.g. moduleName "user" gives UserRouterMap.
        TypeSpec.Builder tb = TypeSpec.classBuilder(moduleName + "RouterMap")
                .addModifiers(Modifier.PUBLIC)
                .addSuperinterface(com.dalveren.router.interfaces.PathClassProvider.class)   //implements PathClassProvider interface
                .addField(activityRoutesFieldSpec)
                .addMethod(initializer.build());

        //constant value for each routerPath
        for (Map.Entry<String, String> stringStringEntry : routeElementMap.entrySet()) {
            String routerPath = stringStringEntry.getKey();
            // Each path also becomes a public static final String constant whose name comes from
            // StringUtils.toUpperSnakeCase.
            String fieldName = StringUtils.toUpperSnakeCase(routerPath);

            // If building the field throws, for instance on a name JavaPoet rejects, the error is
            // printed and only that constant is dropped; the class is still written.
            try {
                tb.addField(FieldSpec.builder(String.class, fieldName)
                        .initializer("$S", routerPath)
                        .addModifiers(Modifier.PUBLIC, Modifier.FINAL, Modifier.STATIC).build());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }

        //generate final class
        TypeSpec finalFile = tb.build();
        String packageName = "com.ixtefen.airpay.base.router.mapping";
        try {
            JavaFile.builder(packageName, finalFile)
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> processAnnotations = new HashSet<>();
        processAnnotations.add(Route.class.getName());
        processAnnotations.add(InjectField.class.getName());
        return processAnnotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        // Reads the moduleName option, passed to javac as -AmoduleName=...; without it moduleName
        // stays null.
        Map<String, String> elements = processingEnv.getOptions();
        if (elements != null) {
            moduleName = elements.get("moduleName");
            // Names of length 0 or 1 are left exactly as given.
            if (moduleName != null && moduleName.length() > 1) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }

    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Only classes annotated with @Route in this round are returned; in the final round this
        // set is normally empty.
        Set<? extends Element> routeElements = roundEnv.getElementsAnnotatedWith(Route.class);

        elementUtils = processingEnv.getElementUtils();
        typeUtils = processingEnv.getTypeUtils();
        injectHelper = new ParamTypeResolver(typeUtils, elementUtils);

        // Merging before the processingOver check means the final round's own elements, if any,
        // are included in the generated map and constants.
        allRouteFields.putAll(collectFieldKeys(routeElements)); //all fields which have injectField annotations
        allRouterClass.putAll(getRouteClasses(routeElements));//all classes which has Route annoataion path -> class full name
        // Kept local, since injectors depend only on this round's types.
        Map<TypeElement, List<Element>> allNeedInjectFields = collectInjectFields(routeElements);
        // Generation waits for the last round so the map and constants cover routes from every
        // round and each file is created once.
        if (roundEnv.processingOver()) {
            generateRouterMap(allRouterClass);
            generateFieldConstants(allRouteFields);
        }
        // Runs in every round, the last included; with an empty map it writes nothing.
        generateInjectors(allNeedInjectFields);
        // Returning true claims Route and InjectField, so later processors are not asked to handle
        // them.
        return true;
    }


}
