/*
 * Fixed build metadata for this module: environment and flavor names, build and release type
 * labels, application and group identifiers, version numbers, channel, build time, commit hash and
 * a debug switch. Every field is a compile-time constant, so javac copies its value into each
 * class that reads it, and changing one means recompiling those callers too.
 */
package com.dalveren.sz.mediasdk;

public final class BuildInfo {
    public static final String ENVIRONMENT = "dev";
    public static final String UAT_ENVIRONMENT = "uat";
    public static final String FLAVOR = "dev-bank";
    public static final String BUILD_TYPE = "release";
    public static final String RELEASE_TYPE = "release";
    public static final String TEST_TYPE = "test";
    public static final String APPLICATION_ID = "com.dalveren.sz.mediasdk";

    /**
     * Holds the same value as APPLICATION_ID, and compilers warn wherever it is used.
     */
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "com.dalveren.sz.mediasdk";

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.1";
    public static final String CHANNEL = "patch";
    public static final String BUILD_TIME = "2023-10-07 16:12:03.829";
    public static final String SDK_VERSION = "1.15.31-bank";
    public static final String GIT_COMMIT = "44294ac955ab7197e75f35cae5233155966a3e6d";
    public static final String MODULE_NAME = "mediasdk";
    public static final String GROUP_ID = "com.dalveren.sz";
    public static final String PATCH_TAG = "patch";
    public static final boolean DEBUG = false;
    public static final String EXTRA_SUFFIX = "";
    public static final String BANK_FLAVOR = "dev-bank";
}
