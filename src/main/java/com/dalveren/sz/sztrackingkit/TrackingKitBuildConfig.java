/*
 * Generated build constants for the tracking kit library: build type, version, the names of the
 * known build types and channel, and module and source-control metadata.
 */
package com.dalveren.sz.sztrackingkit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class TrackingKitBuildConfig {
  // Fields from build type: release
  public static final boolean debugEnabled = false;
  /**
   * Build type string the library was packaged with; the named build-type constants below hold the
   * known values.
   */
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";

  public static final String releaseBuildType = "patch";
  public static final String testBuildType = "test";
  public static final String uatBuildType = "uat";
  public static final String devBuildType = "dev";
  public static final String patchBuildType = "patch";
  public static final String releaseChannel = "release";
  public static final String libraryPackageName = "com.dalveren.sz.sztrackingkit";

  /**
   * Module name, branch, revision, build time and library version, kept as plain strings.
   */
  public static final String moduleName = "sztrackingkit";
  public static final String gitBranch = "master";
  public static final String gitCommit = "881810fc0f8c9619bbfb88ba59d2866b1dd72873";
  public static final String buildTime = "2020-12-30 16:54:03.979";
  public static final String libraryVersion = "1.6.21";
  public static final String packagePrefix = "com.dalveren.sz";
  public static final String latestBranch = "master";
}
