/*
 * Names shared by the module processor and the class it generates: map field, getter, class-name
 * suffix, processor option key and output package.
 */
package com.dalveren.platform.module;

public class PlatformModuleConstants {

  public static final String MODULE_MAP_FIELD = "mModuleMap";
  public static final String MODULE_MAP_GETTER = "getModuleMap";
  public static final String MODULE_MAP_CLASS = "PlatformModuleMap";
  public static final String MODULE_NAME_KEY = "moduleName";
  public static final String PACKAGE_NAME = "com.dalveren.platform.module";
}
