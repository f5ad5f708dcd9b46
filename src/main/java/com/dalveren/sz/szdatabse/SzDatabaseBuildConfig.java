package com.dalveren.sz.szdatabse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class SzDatabaseBuildConfig {
  // Fields from build type: release
  public static final boolean debugEnabled = false;
  /**
   * Generated release-build values; the build writes this file, so edits here do not last.
   */
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";

  public static final String libraryPackageName = "com.dalveren.sz.szdatabse";
}
