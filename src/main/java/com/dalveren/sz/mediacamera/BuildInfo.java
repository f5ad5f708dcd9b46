/*
 * Holds build metadata as compile-time constants: identifiers for the application, group and
 * module, the build type and flavor, version code and name, and the channel and variant names the
 * build can carry. These are static final primitives and strings, so each value is inlined into
 * any class that reads it, and changing one means rebuilding those readers.
 */
package com.dalveren.sz.mediacamera;

public final class BuildInfo {
   public static final String APPLICATION_ID = "com.dalveren.sz.mediacamera";
   public static final String BUILD_TYPE = "patch";
   public static final String COMMIT_HASH = "44294ac955ab7197e75f35cae5233155966a3e6d";
   public static final boolean DEBUG = false;
   public static final String FLAVOR = "dev-bank";
   public static final String GROUP_ID = "com.dalveren.sz";
   /**
    * Deprecated, yet its value equals APPLICATION_ID.
    */
   @Deprecated
   public static final String LEGACY_APPLICATION_ID = "com.dalveren.sz.mediacamera";
   public static final String MODULE_NAME = "mediacamera";
   public static final String BUILD_TIME = "2023-10-07 16:11:51.705";
   public static final int VERSION_CODE = 1;
   public static final String VERSION_NAME = "1.0";
   public static final String EXTRA_SUFFIX = "";
   public static final String DEV_CHANNEL = "dev";
   public static final String RELEASE_CHANNEL = "release";
   public static final String TEST_CHANNEL = "test";
   public static final String UAT_CHANNEL = "uat";
   public static final String RELEASE_VARIANT = "release";
   public static final String PATCH_VARIANT = "patch";
   public static final String PATCH_CHANNEL = "patch";
   public static final String FLAVOR_BANK = "dev-bank";
   public static final String LIBRARY_VERSION = "1.15.272";
}
