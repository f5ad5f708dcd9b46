/*
 * Build-time constants describing this build: debug switch, application id, variant and flavor
 * names, release type, version, base package, source-control identifiers and library version.
 * Every field is static final, so primitive and string values are inlined into callers when they
 * compile.
 */
package com.dalveren.sz.country;

public final class AppInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.sz.country";

  public static final String BUILD_TIME = "2020-10-12 14:03:28.621";
  public static final String BUILD_VARIANT = "release";
  /**
   * Names of the known flavors. FLAVOR gives this build's flavor for comparison against them.
   */
  public static final String TEST_FLAVOR = "test";
  public static final String UAT_FLAVOR = "uat";
  public static final String DEV_FLAVOR = "dev";
  public static final String PATCH_FLAVOR = "patch";
  public static final String FLAVOR = "country";
  public static final String PATCH_CHANNEL = "patch";
  public static final String RELEASE_TYPE = "release";
  public static final String EXTRA = "";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;

  public static final String BRANCH = "master";
  public static final String BASE_PACKAGE = "com.dalveren.sz";
  public static final String GIT_COMMIT = "11a80537d72ced42c7122dbb88ade9cbb1f9658c";
  public static final String GIT_BRANCH = "master";
  public static final String LIBRARY_VERSION = "1.6.3";
}
