package com.dalveren.hamster.netquality;

/**
 * Build constants of this library.
 */
public final class HamsterNetQualityBuildConfig {

    /**
     * Compile-time constants: readers in other modules inline the value and see an edit only after
     * being rebuilt.
     */
    public static final String LIBRARY_NAME = "hamster-net-quality";

    public static final String BUILD_SYSTEM = "pods";

    public static final String GROUP_ID = "com.dalveren.hamster";

    /**
     * This value differs from the core and module-interface libraries, so the hamster libraries do
     * not share one version. VERSION_NAME is set separately.
     */
    public static final String LIBRARY_VERSION = "1.0.3";

    public static final String COMMIT_HASH = "6a062a444264a5ce1f1d40f183e07ea604bc9a8e";

    public static final String ENVIRONMENT = "dev";

    public static final String RELEASE_TAG = "release-1.0";

    public static final String CHANNEL = "beta";

    public static final String BUILD_TYPE = "release";

    public static final String BUILD_TIMESTAMP = "2021-03-08 16:41:53.506";

    public static final String RELEASE_MODE = "release";

    public static final String RELEASE_CHANNEL = "release";

    public static final String EXTRA = "";

    /** Android library or application package name. */
    public static final String LIBRARY_PACKAGE = "com.dalveren.hamster.netquality";

    /** Same value as LIBRARY_PACKAGE. */
    @Deprecated
    public static final String APPLICATION_ID = LIBRARY_PACKAGE;

    /**
     * Debug build type.
     */
    public static final boolean DEBUG = false;

    /**
     * The version name of the artifact.
     */
    public static final String VERSION_NAME = "1.0";

    /**
     * The version code of the artifact.
     */
    public static final int VERSION_CODE = 1;
}
