/*
 * Holds build-time constants for the sticker module; every field is a static final primitive or
 * String, so Java copies the values into classes that read them, and those classes keep old values
 * until they are recompiled.
 */
package com.dalveren.sz.mediasdk.sticker;

public final class StickerBuildConfig {
  public static final String BUILD_FLAVOR = "dev-bank";

  public static final int VERSION_CODE = 1;

  public static final String BANK_FLAVOR = "dev-bank";

  public static final String PATCH_TAG = "patch";

  public static final String GIT_COMMIT_HASH = "44294ac955ab7197e75f35cae5233155966a3e6d";

  public static final String EXTRA_INFO = "";

  public static final String PATCH_LABEL = "patch";

  public static final String BASE_PACKAGE = "com.dalveren.sz";

  public static final String RELEASE_LABEL = "release";

  public static final String VERSION_NAME = "1.0";

  public static final String TEST_TAG = "test";

  public static final String SDK_VERSION = "1.15.278";

  public static final String UAT_TAG = "uat";

  public static final String MODULE_NAME = "mediasticker";

  public static final String RELEASE_TAG = "release";

  public static final String DEV_TAG = "dev";

  public static final String BUILD_TIME = "2023-10-07 16:11:30.881";

  /**
   * A constant false lets the compiler drop code guarded by if (DEBUG).
   */
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dalveren.sz.mediasdk.sticker";

  /**
   * Same value as APPLICATION_ID, kept only as an alias.
   */
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = APPLICATION_ID;
}
