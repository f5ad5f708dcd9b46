/*
 * Compile-time constants describing this player API build: package and artifact coordinates,
 * source-control identifiers, channel names and environment names. Being static final primitives
 * and strings, they are inlined into callers when those are compiled, so changing a value requires
 * recompiling the code that uses it.
 */
package com.dalveren.sz.player.api;

public final class PlayerBuildInfo {

    public static final String PACKAGE_NAME = "com.dalveren.sz.player.api";
    public static final String VERSION_SUFFIX = "";
    /**
     * SDK_BRANCH and SDK_BRANCH_NAME hold the same string.
     */
    public static final String SDK_BRANCH = "builder/v2.71_sdk_split";
    public static final int VERSION_CODE = 1;
    public static final String LIBRARY_VERSION = "1.0";
    public static final String GROUP_ID = "com.dalveren.sz";
    public static final boolean IS_DEBUG = false;
    public static final String ARTIFACT_ID = "player-api";
    public static final String GIT_COMMIT = "a7dd660fed89a68ad680e34039928727a624ba96";
    public static final String BUILD_TIMESTAMP = "2021-04-26 11:25:37.628";
    public static final String ENGINE_VERSION = "1.19.1";

    public static final String RELEASE_CHANNEL = "release";
    /**
     * HOTFIX_CHANNEL and PATCH_CHANNEL hold the same string, so a comparison against one also
     * matches the other.
     */
    public static final String HOTFIX_CHANNEL = "patch";
    public static final String PATCH_CHANNEL = "patch";
    public static final String SDK_BRANCH_NAME = "builder/v2.71_sdk_split";

    public static final String ENV_DEV = "dev";
    public static final String ENV_TEST = "test";
    public static final String ENV_UAT = "uat";
    public static final String ENV_RELEASE = "release";

}
