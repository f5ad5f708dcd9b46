/*
 * Holds the name fragments the annotation processors share: suffixes for generated table classes,
 * generated method and field names, and the packages the generated files are written into.
 */
package com.dalveren.react;

/**
 * 用于存放 React 相关常量
 */
public class ReactConstants {
    public static final String RN_MODULE_MAP = "RNModuleMap";
    public static final String LOAD_RN_MODULES = "loadRNModules";
    public static final String RN_VIEW_MANAGER_MAP = "RNViewManagerMap";
    public static final String PACKAGE_NAME = "com.dalveren.react";
    public static final String REACT_ROUTER_MAP = "ReactRouterMap";
    /**
     * Name of the static map field in the generated router class; getReactRouterMap fills and
     * returns it.
     */
    public static final String ROUTER_MAP_FIELD = "mRouterMap";
    public static final String GET_REACT_ROUTER_MAP = "getReactRouterMap";
    public static final String LOAD_RN_VIEW_MANAGER = "loadRNViewManager";
    //processor 所依赖 module 中的包名
    public static final String MODULE_PACKAGE = "com.dalveren.react.module";
}
