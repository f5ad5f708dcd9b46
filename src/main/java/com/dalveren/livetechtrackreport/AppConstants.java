/*
 * Holds build metadata, version numbers and build or channel labels as compile-time constants of
 * type String, int and boolean. Java inlines such constants into any class that reads them, so a
 * reader compiled against old values keeps those values until it is recompiled.
 */
package com.dalveren.livetechtrackreport;

final public class AppConstants {
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  /**
   * DEBUG is a compile-time false, so code that branches on it can have the guarded branch removed
   * at compile time.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.livetechtrackreport";
  public static final String BUILD_TIME = "2021-04-26 11:25:39.953";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String CHANNEL = "test";
  public static final String LIBRARY_VERSION = "0.4.1";
  public static final String REPORT_NAME = "ssztrackreport";
  public static final String SDK_SPLIT_BRANCH = "jdoe/v2.71_sdk_split";
  public static final String SDK_SPLIT_TAG = "jdoe/v2.71_sdk_split";
  public static final String SZ_APP_ID = "com.dalveren.sz";
  public static final String UAT_BUILD = "uat";
  public static final String PATCH_BUILD = "patch";
  public static final String PROD_BUILD = "dev";
  public static final String UAT_CHANNEL = "patch";
  public static final String PROD_CHANNEL = "release";
  public static final String GIT_COMMIT_HASH = "a7dd660fed89a68ad680e34039928727a624ba96";
}
