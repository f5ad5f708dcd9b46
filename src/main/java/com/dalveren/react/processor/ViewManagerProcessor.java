/*
 * Finds classes annotated with ReactViewManager, accumulates them across rounds, and in the final
 * round writes one class whose static, parameterless loadRNViewManager creates each with its
 * no-argument constructor. It returns them as a List<ViewManager>. process decides which classes
 * enter the shared map of qualified name to view name, consulting extendsBaseViewManager to
 * require a non-empty value from BaseViewManager subclasses. generateViewManagerMap converts that
 * map into code. init has to run before process to set the type utilities, messager and class-name
 * prefix.
 */
package com.dalveren.react.processor;

import com.google.auto.service.AutoService;
import com.dalveren.react.ReactConstants;
import com.dalveren.react.anotation.ReactViewManager;
import com.dalveren.react.interfaces.ViewManagerMapProvider;
import com.dalveren.util.StringUtils;
import com.squareup.javapoet.ClassName;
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
import java.util.Map.Entry;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

/**
 * 自动生成 react view manager 列表
 */
@AutoService(Processor.class)
public class ViewManagerProcessor extends AbstractProcessor {
    /**
     * Class-name prefix taken from the moduleName javac option in init; if the option is absent it
     * stays null and the generated name begins with "null".
     */
    private String moduleName;
    private Types typeUtils;
    private Messager messager;
    /**
     * Managers collected over all rounds; the class is written once, in the final round.
     */
    private final Map<String, String> routerMap = new HashMap<>();

    /**
     * 判断是否继承至 BaseViewManager
     *
     * @param type
     * @return 继承 BaseViewManager 返回 true,否则 false
     */
    private boolean extendsBaseViewManager(TypeMirror type) {
        // Depth-first recursion over direct supertypes, interfaces included, comparing each
        // printed name with the BaseViewManager qualified name. A match at any ancestor level
        // returns true, and a type without supertypes ends its branch with false.
        List<? extends TypeMirror> superTypes = typeUtils.directSupertypes(type);
        if (superTypes.size() == 0) {
            return false;
        }
        for (TypeMirror superType : superTypes) {
            if (superType.toString().equals("com.dalveren.react.module.BaseViewManager")) {
                return true;
            } else if (extendsBaseViewManager(superType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the method body in two phases. Each manager gets a declaration using new X() plus an
     * optional setName, with its add call held back; then all held-back adds follow, then the
     * return. Manager order is HashMap iteration order, not declaration order.
     */
    private void generateViewManagerMap(Map<String, String> managerMap) {
        //create ViewManager class name
        ClassName packViewManagerClassName = ClassName
                .get("com.facebook.react.uimanager", "ViewManager");
        //create ReactApplicationContext class name
        ClassName contextClassName = ClassName
                .get("com.facebook.react.bridge", "ReactApplicationContext");
        //create List<ViewManager>
        TypeName viewModulesClassName = ParameterizedTypeName
                .get(ClassName
                        .get(List.class), packViewManagerClassName);
        // new List<ViewManager>
        ClassName newClassName = ClassName
                .get(ArrayList.class);
        //create mRNViewManagers
        ParameterSpec reactModuleParam = ParameterSpec
                .builder(viewModulesClassName, "mRNViewManagers")
                .build();

        // The generated method takes no parameter, so managers are created without a context,
        // unlike the module loader.
        MethodSpec.Builder loadViewManagers = MethodSpec
                .methodBuilder(ReactConstants.LOAD_RN_VIEW_MANAGER)
                .returns(reactModuleParam.type)
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC);

        //make statements
        loadViewManagers.addCode("\n");
        //List<ViewManager> mRNViewManagers = new ArrayList<>()
        loadViewManagers.addStatement("List<$T> mRNViewManagers = new $T<>()"
                , packViewManagerClassName
                , newClassName);
        loadViewManagers.addCode("\n");

        // construct all statements
        List<ViewManagerStatement> allViewManagerStatements = new ArrayList<>();
        final Set<Entry<String, String>> entrySet = managerMap.entrySet();
        for (Entry<String, String> entry : entrySet) {
            //get full class name
            String className = entry.getKey();
            // get package name
            int packEndIndex = className.lastIndexOf(".");
            int end = className.length();
            String packName = className.substring(0, packEndIndex);
            // get class simple name
            String simpleName = className.substring(packEndIndex + 1, end);
            // get instance name
            String instanceName = className.substring(packEndIndex + 1, end).toLowerCase();
            // Example: key com.example.MapViewManager with value "Map" gives packName com.example,
            // simpleName MapViewManager and the local mapviewmanager. That emits MapViewManager
            // mapviewmanager = new MapViewManager(); mapviewmanager.setName("Map"); and later
            // mRNViewManagers.add(mapviewmanager).
            loadViewManagers.addStatement("$T " + instanceName + " = new $T()"
                    , ClassName.get(packName, simpleName)
                    , ClassName.get(packName, simpleName));
            // The value is empty only for classes process accepted outside the BaseViewManager
            // hierarchy, and those get no setName call.
            if (!isEmpty(entry.getValue())) {
                loadViewManagers.addStatement(instanceName + ".setName($S)", entry.getValue());
            }
            // Held in a ViewManagerStatement so that every add is emitted after all declarations
            // and setName calls.
            String statement = "mRNViewManagers.add(" + instanceName + ")";

            // add statements
            allViewManagerStatements.add(
                    new ViewManagerStatement(statement, ClassName.get(packName, simpleName))
            );
            loadViewManagers.addCode("\n");
        }
        //make statements
        for (ViewManagerStatement statement : allViewManagerStatements) {
            loadViewManagers.addStatement(statement.code, statement.className);
        }
        loadViewManagers.addCode("\n");
        loadViewManagers.addStatement("return mRNViewManagers");

        // create class
        TypeSpec viewManagerMapClass = TypeSpec
                .classBuilder(moduleName + ReactConstants.RN_VIEW_MANAGER_MAP)
                .addModifiers(Modifier.PUBLIC)
                .addSuperinterface(ViewManagerMapProvider.class)
                .addJavadoc("This class is generated automatically")
                .addMethod(loadViewManagers.build())
                .build();

        // Runs once, in the final round. A write failure is only printed.
        try {
            // Target package is ReactConstants.MODULE_PACKAGE, the package of BaseViewManager,
            // whatever the packages of the annotated managers.
            JavaFile
                    .builder(ReactConstants.MODULE_PACKAGE, viewManagerMapClass)
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private boolean isEmpty(String text) {
        return text == null || text.equals("");
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations,
            RoundEnvironment roundEnvironment) {
        Set<? extends Element> elements = roundEnvironment
                .getElementsAnnotatedWith(ReactViewManager.class);
        for (Element element : elements) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                String fullClassName = typeElement.getQualifiedName().toString();
                ReactViewManager module = typeElement.getAnnotation(ReactViewManager.class);
                //对继承至 BaseViewManager 没写 value 判断
                String viewTag = module.value();
                // A class outside the BaseViewManager hierarchy enters the table with whatever
                // value it carries, empty included.
                if (!extendsBaseViewManager(element.asType())) {
                    routerMap.put(fullClassName, viewTag);
                    continue;
                }
                // For a BaseViewManager subclass an empty value is a compile error reported on the
                // element, and the class is dropped from the table.
                if (isEmpty(viewTag)) {
                    messager.printMessage(Diagnostic.Kind.ERROR, String
                                    .format("%s @ReactViewManager's value mustn't be empty",
                                            fullClassName)
                            , element);
                    continue;
                }
                routerMap.put(fullClassName, module.value());

            }
        }
        // Only in the last round does routerMap hold every round's managers, so the class is
        // generated once there. Returning true claims ReactViewManager for this processor.
        if (roundEnvironment.processingOver()) {
            generateViewManagerMap(routerMap);
        }
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> supportTypes = new HashSet<>();
        supportTypes.add(ReactViewManager.class.getName());
        return supportTypes;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // latestSupported keeps javac from warning when compiling at a newer source level.
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        // Options hold the -A javac arguments. An empty moduleName is kept as is, so the generated
        // class is then named just RNViewManagerMap.
        Map<String, String> options = processingEnv.getOptions();
        typeUtils = processingEnv.getTypeUtils();
        messager = processingEnv.getMessager();
        if (options != null) {
            moduleName = options.get("moduleName");
            if (moduleName != null && moduleName.length() > 0) {
                moduleName = StringUtils.capitalize(moduleName);
            }
        }
    }

    /**
     * Pairs a held-back add statement with the manager's ClassName. As a non-static inner class,
     * each instance also refers to the processor.
     */
    public class ViewManagerStatement {
        //statement string
        public String code;
        //className
        public ClassName className;

        public ViewManagerStatement(String statement, ClassName className) {
            this.code = statement;
            this.className = className;
        }
    }
}
