package com.dalveren.hamster.mod.api;

/**
 * Build constants of this library.
 */
public final class HamsterModApiBuildConfig {

    /**
     * Compile-time constants: modules that read them inline the value, so edits reach those
     * modules only when they are recompiled.
     */
    public static final String LIBRARY_NAME = "hamster-module-interface";

    public static final String BUILD_SYSTEM = "pods";

    public static final String GROUP_ID = "com.dalveren.hamster";

    /**
     * Independent of VERSION_NAME and VERSION_CODE further down, which stay fixed while this
     * string changes per release.
     */
    public static final String LIBRARY_VERSION = "1.0.6";

    public static final String COMMIT_HASH = "adbe1f88441788f8793bd7d9d997f877b7dc1ea9";

    public static final String ENVIRONMENT = "dev";

    public static final String RELEASE_TAG = "release-1.0";

    public static final String CHANNEL = "beta";

    public static final String BUILD_TYPE = "release";

    public static final String BUILD_TIMESTAMP = "2021-04-21 14:59:40.072";

    public static final String RELEASE_MODE = "release";

    public static final String RELEASE_CHANNEL = "release";

    public static final String EXTRA = "";

    /** Android library or application package name. */
    public static final String LIBRARY_PACKAGE = "com.dalveren.hamster.mod.api";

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
