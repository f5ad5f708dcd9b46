/*
 * Compile-time constants naming the library package and marking a non-debug release build.
 */
package com.dalveren.sz.snnsdk;

public final class SnnSdkBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.sz.snnsdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
