/*
 * Collects classes annotated with ReactModule across compilation rounds and, in the final round,
 * writes one generated class whose static loadRNModules(ReactApplicationContext) builds and
 * returns those modules. process fills the shared map from qualified class name to module name,
 * using extendsBaseReactModule to decide whether an empty name is an error. generateModuleMap then
 * turns that map into JavaPoet code. init must run first, since it sets the type utilities, the
 * messager and the moduleName prefix for the generated class name.
 */
package com.dalveren.react.processor;

import com.google.auto.service.AutoService;
import com.dalveren.react.ReactConstants;
import com.dalveren.react.anotation.ReactModule;
import com.dalveren.react.interfaces.ModuleMapProvider;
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
 * 自动生成 react module 的映射路由表
 */
@AutoService(Processor.class)
public class ModuleProcessor extends AbstractProcessor {
    /**
     * Prefix for the generated class name, read from the moduleName javac option
     * (-AmoduleName=...) in init; without the option it stays null and string concatenation makes
     * the class name start with "null".
     */
    private String                 moduleName;
    private Types                  typeUtils;
    private Messager             messager;
    /**
     * Modules collected over all rounds; the class is written once, in the final round.
     */
    private final Map<String, String> routerMap = new HashMap<>();

    /**
     * 判断是否继承至 base react module
     *
     * @param type
     * @return 继承至 BaseReactModule 返回 true,否则 false
     */
    private boolean extendsBaseReactModule(TypeMirror type) {
        // Searches the supertype graph depth first, interfaces included, and matches each ancestor
        // by its printed qualified name, so an ancestor at any depth counts. A type with no direct
        // supertypes, such as java.lang.Object, ends its branch with false.
        List<? extends TypeMirror> superTypes = typeUtils.directSupertypes(type);
        if(superTypes.size()==0){
            return false;
        }
        for(TypeMirror superType: superTypes){
            if(superType.toString().equals("com.dalveren.react.module.BaseReactModule")){
                return true;
            }else if(extendsBaseReactModule(superType)){
                return true;
            }
        }
        return false;
    }

    /**
     * Emits the loadRNModules body in two passes. Each module is first declared, constructed with
     * reactContext and optionally named, and only after all of them come the mRNModules.add calls
     * and the return. Statement order follows HashMap iteration, not source order.
     */
    private void generateModuleMap(Map<String, String> moduleMap) {
        //create ReactContextBaseJavaModule class name
        ClassName packModuleClassName = ClassName
                .get("com.facebook.react.bridge", "ReactContextBaseJavaModule");
        //create ReactApplicationContext class name
        ClassName contextClassName = ClassName
                .get("com.facebook.react.bridge", "ReactApplicationContext");
        //create reactContext param
        ParameterSpec reactContextParam = ParameterSpec
                .builder(contextClassName, "reactContext")
                .build();
        //create List<ReactContextBaseJavaModule>
        TypeName moduleClassName = ParameterizedTypeName
                .get(ClassName
                        .get(List.class), packModuleClassName);
        // new List<ReactContextBaseJavaModule>
        ClassName newClassName = ClassName
                .get(ArrayList.class);
        //create mRNModules
        ParameterSpec reactModuleParam = ParameterSpec
                .builder(moduleClassName, "mRNModules")
                .build();

        // The generated method is public static, takes reactContext and returns
        // List<ReactContextBaseJavaModule>; reactModuleParam is used only for its type.
        MethodSpec.Builder loadRNModules = MethodSpec
                .methodBuilder(ReactConstants.LOAD_RN_MODULES)
                .addParameter(reactContextParam)
                .returns(reactModuleParam.type)
                .addModifiers(Modifier.PUBLIC, Modifier.STATIC);

        //make statements
        loadRNModules.addCode("\n");
        //List<ReactContextBaseJavaModule> mRNModules = new ArrayList<>()
        loadRNModules.addStatement("List<$T> mRNModules = new $T<>()"
                , packModuleClassName
                , newClassName);
        loadRNModules.addCode("\n");

        // construct all statements
        List<ModuleStatement> allModuleStatements = new ArrayList<>();
        final Set<Entry<String, String>> entrySet = moduleMap.entrySet();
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
            // Example: key com.example.FooModule with value "Foo" gives packName com.example,
            // simpleName FooModule and the local name foomodule. That emits FooModule foomodule =
            // new FooModule(reactContext), then foomodule.setName("Foo"), and later
            // mRNModules.add(foomodule).
            loadRNModules
                    .addStatement("$T " + instanceName + " = new $T(reactContext)"
                            , ClassName.get(packName, simpleName)
                            , ClassName.get(packName, simpleName));
            // The value is empty only for classes process accepted outside the BaseReactModule
            // hierarchy, and those get no setName call.
            if (!isEmpty(entry.getValue())) {
                loadRNModules
                        .addStatement(instanceName + ".setName($S)", entry.getValue());
            }
            // The add call is held back in a ModuleStatement so that every add follows all
            // declarations and setName calls.
            String statement = "mRNModules.add(" + instanceName + ")";
            // add statements
            allModuleStatements.add(
                    new ModuleStatement(statement,ClassName.get(packName, simpleName))
            );
            loadRNModules.addCode("\n");
        }
        //make statements
        for(ModuleStatement statement: allModuleStatements){
            loadRNModules.addStatement(statement.code,statement.className);
        }
        loadRNModules.addCode("\n");
        loadRNModules.addStatement("return mRNModules");

        // create class
        TypeSpec moduleMapClass = TypeSpec
                .classBuilder(moduleName + ReactConstants.RN_MODULE_MAP)
                .addModifiers(Modifier.PUBLIC)
                .addSuperinterface(ModuleMapProvider.class)
                .addJavadoc("This class is generated automatically")
                .addMethod(loadRNModules.build())
                .build();

        // Runs once, in the final round. A write failure is only printed.
        try {
            // Written to ReactConstants.MODULE_PACKAGE, the package of BaseReactModule, whatever
            // packages the annotated modules are in.
            JavaFile
                    .builder(ReactConstants.MODULE_PACKAGE, moduleMapClass)
                    .build()
                    .writeTo(processingEnv.getFiler());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    private boolean isEmpty(String text){
        return text == null || text.equals("");
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations,
            RoundEnvironment roundEnvironment) {
        Set<? extends Element> elements = roundEnvironment
                .getElementsAnnotatedWith(ReactModule.class);
        for (Element element : elements) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement typeElement = (TypeElement) element;
                String fullClassName = typeElement.getQualifiedName().toString();
                ReactModule module = typeElement.getAnnotation(ReactModule.class);
                String reactRouterName = module.value();
                // A class outside the BaseReactModule hierarchy is accepted even with an empty
                // value. A subclass with an empty value gets a compile error on its element and is
                // left out of the table.
                if(!extendsBaseReactModule(element.asType())){
                    routerMap.put(fullClassName, reactRouterName);
                    continue;
                }
                if(isEmpty(reactRouterName)){
                    messager.printMessage(Diagnostic.Kind.ERROR, String
                                    .format("%s @XReactModule's value mustn't be empty",fullClassName)
                            ,element);
                    continue;
                }
                routerMap.put(fullClassName, module.value());

            }
        }
        // processingOver is true only in the last round, when routerMap holds every round's
        // modules, so the class is generated once. Returning true claims ReactModule, so later
        // processors are not asked to handle it.
        if (roundEnvironment.processingOver()) {
            generateModuleMap(routerMap);
        }
        return true;
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        Set<String> supportTypes = new HashSet<>();
        supportTypes.add(ReactModule.class.getName());
        return supportTypes;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // latestSupported keeps javac from warning when the source level is newer than the version
        // the processor declares.
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        // Options are the -A arguments given to javac. A present but empty moduleName is kept as
        // is, so the generated class is then named just RNModuleMap.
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
     * Pairs a held-back add statement with the module's ClassName. Being a non-static inner class,
     * each instance also refers to the processor.
     */
    public class ModuleStatement{
        //statement string
        public String                         code;
        //className
        public ClassName className;

        public ModuleStatement(String statement, ClassName className){
            this.code = statement;
            this.className = className;
        }
    }
}
