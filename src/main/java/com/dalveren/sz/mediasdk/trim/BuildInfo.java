/*
 * Compile-time constants describing this module's build: identifiers, version name and code, build
 * type and variant, environment and channel labels, and source and timing metadata. All are static
 * final primitives or strings, so the compiler inlines them into any code that reads them, and a
 * change needs those callers recompiled. Several pairs hold identical values, such as BUILD_TYPE
 * and BUILD_VARIANT.
 */
package com.dalveren.sz.mediasdk.trim;

public final class BuildInfo {
   public static final String MODULE_NAME = "mediatrim";
   public static final String SDK_VERSION = "1.5.28";
   public static final String VERSION_NAME = "1.0";
   public static final int VERSION_CODE = 1;
   public static final String APPLICATION_ID = "com.dalveren.sz.mediasdk.trim";
   public static final String BUILD_TYPE = "release";
   /**
    * Holds the same value as APPLICATION_ID; the annotation makes the compiler warn at each use.
    */
   @Deprecated
   public static final String LEGACY_APPLICATION_ID = "com.dalveren.sz.mediasdk.trim";
   public static final String GROUP_ID = "com.dalveren.sz";
   public static final String ENVIRONMENT = "dev";
   public static final boolean DEBUG_ENABLED = false;
   public static final String BANK_CHANNEL = "dev-bank";
   public static final String TEST_LABEL = "test";
   public static final String UAT_LABEL = "uat";
   public static final String PUBLISH_TAG = "patch";
   public static final String EXTRA_INFO = "";
   public static final String COMMIT_HASH = "44294ac955ab7197e75f35cae5233155966a3e6d";
   public static final String BUILD_VARIANT = "release";
   public static final String BUILD_TIME = "2023-10-07 16:11:46.855";
   public static final String BUILD_CHANNEL = "dev-bank";
   public static final String ARTIFACT_TAG = "patch";
}
