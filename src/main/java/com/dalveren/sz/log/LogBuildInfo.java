/*
 * Compile-time constants recording the log module's build: version name and code, build type,
 * channel names, branch names, commit, build time, group, module and package names, SDK version,
 * debug flag and an extra tag. As constant expressions they are inlined into any class that reads
 * them, so changing a value requires recompiling those classes.
 */
package com.dalveren.sz.log;

public final class LogBuildInfo {

    public static final String versionName = "1.6.46";
    public static final int versionCode = 1;
    public static final String buildType = "patch";
    public static final String testChannel = "test";
    public static final String uatChannel = "uat";
    public static final String releaseChannel = "release";
    public static final String devChannel = "dev";
    public static final String patchChannel = "patch";
    public static final String releaseBuild = "release";
    public static final String gitBranch = "master";
    public static final String mainBranch = "master";
    public static final String commitHash = "d21c0879d9259ac9ea99bafe14db35e0881a9f64";
    public static final String buildTime = "2020-11-09 18:44:47.900";
    public static final String groupName = "com.dalveren.sz";
    public static final String moduleName = "log";
    public static final String packageName = "com.dalveren.sz.log";
    public static final String sdkVersion = "1.0";
    public static final boolean debugEnabled = false;
    public static final String extraTag = "";

}
