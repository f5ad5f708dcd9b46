package com.dalveren.bke.biz.auth.auth_ktp;

/**
 * Build metadata for this module. Every field is a compile-time constant, so Java inlines the
 * values into any class that reads them. Code compiled against an older copy keeps its old values
 * until it is rebuilt.
 */
public final class AuthKtpBuildInfo {
    /**
     * The build system.
     */
    public final static String BUILD_SYSTEM = "pods";

    /**
     * The build name
     */
    public final static String VERSION_NAME = "2.2.0.20-SNAPSHOT";

    /**
     * The build time.
     */
    public final static String BUILD_TIME = "2024-01-08 11:41:08.065";

    /**
     * The build git branch.
     */
    public final static String GIT_BRANCH = "subtask/SPPHDB-40436_add_ePhilid";

    /**
     * The build commit hash
     */
    public final static String COMMIT_HASH = "92fa89efd66e02eb0f7758cac5e672348c9b24fe";

    /**
     * The build module name.
     */
    public final static String MODULE_NAME = "auth_ktp";

    /**
     * The build module package name.
     */
    public final static String PACKAGE_NAME = "com.dalveren.bke.biz.auth.auth_ktp";

    /**
     * The library package name.
     */
    public final static String LIBRARY_PACKAGE = "com.dalveren.bke.bizauth";

    /**
     * The release version.
     */
    public final static String RELEASE_CHANNEL = "release";

    /**
     * The alpha channel
     */
    public final static String ALPHA_CHANNEL = "alpha";

    /**
     * The alpha version
     */
    public final static String ALPHA_BUILD = "alpha";


    /**
     * The build mode.
     */
    public final static boolean IS_DEBUG = false;

    /**
     * The environment names are separate from the channel names. ENV_RELEASE and RELEASE_CHANNEL
     * hold the same text, but changing one does not change the other.
     */
    public final static String ENV_DEV = "dev";
    public final static String ENV_BETA = "beta";
    public final static String ENV_RELEASE = "release";
}
