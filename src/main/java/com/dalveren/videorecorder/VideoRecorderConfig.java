/*
 * Build-time constants for the videorecorder library: version, flavor, application and package
 * ids, channel and build-type names, and build identifiers. All are compile-time constants, so
 * code using them gets the values inlined and must be recompiled to see a change.
 */
package com.dalveren.videorecorder;

public final class VideoRecorderConfig {
  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final String LIBRARY_NAME = "videorecorder";

  public static final String FLAVOR = "dev-bank";

  public static final String APPLICATION_ID = "com.dalveren.sz";

  public static final String PATCH_CHANNEL = "patch";

  /**
   * Being a constant false, code guarded by if (DEBUG) can be left out by the compiler.
   */
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.dalveren.videorecorder";

  public static final String PATCH_BUILD_TYPE = "patch";

  public static final String RELEASE_CHANNEL = "release";

  public static final String GIT_COMMIT_HASH = "44294ac955ab7197e75f35cae5233155966a3e6d";

  /** @deprecated use {@link #PACKAGE_NAME } */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.dalveren.videorecorder";

  public static final String RELEASE_BUILD_TYPE = "release";

  public static final String TEST_CHANNEL = "test";

  public static final String UAT_CHANNEL = "uat";

  public static final String BUILD_SUFFIX = "";

  public static final String SDK_VERSION = "1.30.275";

  public static final String BUILD_TIME = "2023-10-07 16:11:38.700";

  public static final String DEV_CHANNEL = "dev";

  public static final String DEV_BANK_FLAVOR = "dev-bank";
}
