package com.dalveren.iv.datatracker;

/**
 * Build constants of this library.
 */
public final class DataTrackerBuildConfig {
  /**
   * Debug build type.
   */
  public static final boolean DEBUG = false;
  /**
   * Android library or application package name.
   */
  public static final String LIBRARY_PACKAGE = "com.dalveren.iv.datatracker";
  
  /**
   * The name of the build type.
   */
  public static final String BUILD_TYPE = "release";
}
