/*
 * Compile-time constants describing the build: module and package identifiers, the names of the
 * product flavors and build types, a debug flag and version data. As static final primitives and
 * strings they are inlined into callers, so code that reads a changed value must be recompiled.
 */
package com.dalveren.sz.mediasdk.photoedit;

public final class EditBuildInfo {
  public static final String MODULE_NAME = "mediaeditor";
  public static final String SDK_VERSION = "1.3.166";
  public static final String GROUP_ID = "com.dalveren.sz";
  public static final String BANK_FLAVOR = "dev-bank";
  public static final String PATCH_FLAVOR = "patch";
  public static final String DEV_FLAVOR = "dev";
  /**
   * A constant false, so any branch that tests it is compiled as dead code.
   */
  public static final boolean IS_DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.sz.mediasdk.photoedit";
  public static final String PATCH_BUILD_TYPE = "patch";
  public static final String RELEASE_BUILD_TYPE = "release";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.dalveren.sz.mediasdk.photoedit";
  public static final String RELEASE_FLAVOR = "release";
  public static final String TEST_BUILD_TYPE = "test";
  public static final String DEV_BANK_FLAVOR = "dev-bank";
  public static final String GIT_COMMIT_HASH = "44294ac955ab7197e75f35cae5233155966a3e6d";
  public static final String UAT_BUILD_TYPE = "uat";
  public static final String BUILD_SUFFIX = "";
  public static final String BUILD_TIME = "2023-10-07 16:11:51.142";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
