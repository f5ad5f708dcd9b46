/*
 * Shared string constants for generated package and class names, Android component classes, and
 * the type names that ParamTypeResolver matches. The fields of an annotation type are implicitly
 * public static final, so these work as compile-time constants in switch cases.
 */
package com.dalveren.router;

public @interface RouterConstants {
    String MODULE_NAME             = "moduleName";
    String RN_MODULE_MAP           = "RNModuleMap";
    String RN_MODULE_PACKAGE       = "com.dalveren.rnmodule";

    /**
     * ROUTER_MAP and ROUTER_PATH_MAP are the class-name suffixes that init appends to each
     * capitalized module name.
     */
    String ROUTER_MAP              = "RouterMap";
    String BASE_PACKAGE            = "com.ixtefen.airpay.base";
    /**
     * Resolves to com.ixtefen.airpay.base.router.mapping. Router.init loads each module's RouterMap
     * and RouterPathMap class from this package.
     */
    String ROUTER_MAPPING_PACKAGE  = BASE_PACKAGE + ".router.mapping";
    String ROUTER_INJECT_PACKAGE   = BASE_PACKAGE + ".router.inject";
    String ROUTER_PATH_MAP         = "RouterPathMap";
    String ROUTER_FIELD_CONSTANTS  = "RouterFieldConstants";
    String INJECT                  = "inject";
    String INJECT_SUFFIX           = "$$RouterInject";
    String ACTIVITY_CLASS          = "android.app.Activity";
    String FRAGMENT_CLASS          = "android.app.Fragment";
    String ANDROIDX_FRAGMENT_CLASS = "androidx.fragment.app.Fragment";
    String SERVICE_CLASS           = "android.app.Service";
    String PROVIDER_INTERFACE      = "com.dalveren.router.interfaces.IProvider";

    String JAVA_LANG_PACKAGE       = "java.lang";
    /**
     * Compared against TypeMirror.toString() in ParamTypeResolver, so these must be exact
     * qualified names.
     */
    String BYTE_CLASS              = "java.lang.Byte";
    String SHORT_CLASS             = "java.lang.Short";
    String INTEGER_CLASS           = "java.lang.Integer";
    String LONG_CLASS              = "java.lang.Long";
    String FLOAT_CLASS             = "java.lang.Float";
    String DOUBLE_CLASS            = "java.lang.Double";
    String BOOLEAN_CLASS           = "java.lang.Boolean";
    String CHARACTER_CLASS         = "java.lang.Character";
    String STRING_CLASS            = "java.lang.String";
    /**
     * Looked up as type elements by ParamTypeResolver's constructor; List is erased there before
     * the subtype checks.
     */
    String PARCELABLE_INTERFACE    = "android.os.Parcelable";
    String SERIALIZABLE_INTERFACE  = "java.io.Serializable";
    String LIST_INTERFACE          = "java.util.List";
}
