/*
 * Names shared with the processor for the generated module map: its package, class suffix, list
 * variable and method.
 */
package com.dalveren.web;

public class WebModuleConstants {
    public static final String PACKAGE_NAME = "com.dalveren.web";
    public static final String MAP_CLASS_NAME = "WebModuleMap";
    public static final String MODULES_FIELD_NAME = "mWebModules";
    public static final String GET_MODULES_METHOD_NAME = "getWebModules";
}
