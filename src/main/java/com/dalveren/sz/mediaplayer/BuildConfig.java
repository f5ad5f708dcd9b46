package com.dalveren.sz.mediaplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.sz.mediaplayer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dev-bank";
  public static final String GIT_COMMIT_HASH = "44294ac955ab7197e75f35cae5233155966a3e6d";
  public static final String GROUP_ID = "com.dalveren.sz";
  public static final String MODULE_NAME = "mediaplayer";
  public static final String SDK_VERSION = "1.15.274";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.dalveren.sz.mediaplayer";

  public static final String UAT_CHANNEL = "uat";
  public static final String PATCH_CHANNEL = "patch";
  public static final String PATCH_BUILD_TYPE = "patch";
  public static final String TEST_CHANNEL = "test";
  public static final String DEV_CHANNEL = "dev";
  public static final String RELEASE_BUILD_TYPE = "release";
  public static final String EMPTY_SUFFIX = "";
  public static final String DEV_BANK_FLAVOR = "dev-bank";

  public static final String BUILD_TIME = "2023-10-07 16:11:41.207";
}
