package com.dalveren.iv.aurora.regionmodels;

/**
 * Build constants of this library.
 */
public final class RegionModelsBuildConfig {
  /**
   * Debug build type.
   */
  public static final boolean DEBUG = false;
  /**
   * Android library or application package name.
   */
  public static final String LIBRARY_PACKAGE = "com.dalveren.iv.aurora.regionmodels";
  
  /**
   * The name of the build type.
   */
  public static final String BUILD_TYPE = "release";
  /**
   * The version code of the artifact.
   */
  public static final int VERSION_CODE = 1;
  /**
   * The version name of the artifact.
   */
  public static final String VERSION_NAME = "1.0";
}
