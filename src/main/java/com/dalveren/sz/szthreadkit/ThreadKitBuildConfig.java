/*
 * Generated build constants for the thread kit library: the build type and version it was packaged
 * with, the names of the known build types, and module and source-control metadata.
 */
package com.dalveren.sz.szthreadkit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ThreadKitBuildConfig {
  // Fields from build type: release
  public static final boolean debugEnabled = false;
  /**
   * buildType holds one of the strings named by the build-type constants below, here the release
   * one.
   */
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";

  public static final String releaseBuildType = "release";
  public static final String testBuildType = "test";
  public static final String uatBuildType = "uat";
  public static final String devBuildType = "dev";
  public static final String patchBuildType = "patch";
  public static final String releaseFlavor = "release";
  public static final String libraryPackageName = "com.dalveren.sz.szthreadkit";

  /**
   * Module name, branch, revision, build time and library version, kept as plain strings.
   */
  public static final String moduleName = "szthreadkit";
  public static final String gitBranch = "master";
  public static final String gitCommit = "52a0c2882bb9dd27d9958190f800e39fee252e85";
  public static final String buildTime = "2020-08-31 17:39:29.773";
  public static final String libraryVersion = "1.8.0";
  public static final String packagePrefix = "com.dalveren.sz";
  public static final String latestBranch = "master";
}
