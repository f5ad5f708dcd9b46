/*
 * Holds compile-time build metadata for the configuration module: channel and type names, branch
 * and commit identifiers, package and version values, and a debug flag. Values are inlined into
 * the classes that read them. BRANCH_NAME and SDK_BRANCH hold identical strings, as do
 * RELEASE_CHANNEL and RELEASE_TYPE, and BUILD_PATCH and BUILD_PATCH_CHANNEL, so either name of a
 * pair matches the same value.
 */
package com.dalveren.szconfigurationcenter;

public final class ConfigBuildInfo {
  public static final String BRANCH_NAME = "developer/v2.71_sdk_split";
  public static final String BUILD_DEV = "dev";
  public static final String BUILD_PATCH = "patch";
  public static final String BUILD_PATCH_CHANNEL = "patch";
  public static final String EMPTY_SUFFIX = "";
  public static final String GIT_COMMIT = "a7dd660fed89a68ad680e34039928727a624ba96";
  public static final String GROUP_ID = "com.dalveren.sz";
  public static final boolean IS_DEBUG = false;
  public static final String LIB_VERSION = "0.3.1";
  public static final String MODULE_NAME = "szconfigurationcenter";
  public static final String PACKAGE_NAME = "com.dalveren.szconfigurationcenter";
  public static final String RELEASE_CHANNEL = "release";
  public static final String RELEASE_TYPE = "release";
  public static final String SDK_BRANCH = "developer/v2.71_sdk_split";
  public static final String TEST_CHANNEL = "test";
  public static final String UAT_CHANNEL = "uat";
  public static final String VERSION_NAME = "1.0";
  public static final String BUILD_TIME = "2021-04-26 11:25:45.079";
  public static final int VERSION_CODE = 1;
}
