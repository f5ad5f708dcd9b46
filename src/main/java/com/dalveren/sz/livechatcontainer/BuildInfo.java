/*
 * Compile-time constants describing this module's build: its version name, build type, the channel
 * names, source branch and commit, build time, package and module names, debug flag and build
 * system. As constant expressions they are inlined into any class that reads them, so changing a
 * value requires recompiling those classes.
 */
package com.dalveren.sz.livechatcontainer;

public final class BuildInfo {

    public static final String versionName = "1.0.5";
    public static final String buildType = "patch";
    public static final String devChannel = "dev";
    public static final String testChannel = "test";
    public static final String uatChannel = "uat";
    public static final String releaseChannel = "release";
    public static final String zalphaChannel = "zalpha";
    public static final String internalChannel = "internal";
    public static final String rlChannel = "rl";
    public static final String bkeLibPackage = "com.dalveren.bke.lib";
    public static final String gitBranch = "master";
    public static final String commitHash = "f71bae2ee76418e6f2c27e10a7c0e64eaa19d911";
    public static final String buildTime = "2023-11-29 16:05:49.300";
    public static final String packageName = "com.dalveren.sz.livechatcontainer";
    public static final String moduleName = "livechatcontainer";
    public static final boolean debugEnabled = false;
    public static final String buildSystem = "pods";

    /**
     * Defined as rlChannel, so the two always hold the same string and change together.
     */
    public static final String rlVariant = rlChannel;

}
