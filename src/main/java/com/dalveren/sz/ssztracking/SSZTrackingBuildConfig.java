/*
 * Compile-time constants for the tracking library: package and library names, build type and debug
 * flag, version numbers, channel and environment labels, and source and build stamps. Because they
 * are static final primitives and strings, they are inlined into any code that reads them, so a
 * change takes effect there only after that code is recompiled.
 */
package com.dalveren.sz.ssztracking;

public final class SSZTrackingBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.sz.ssztracking";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String VERSION_SUFFIX = "";
  public static final String BUILD_CHANNEL = "patch";
  public static final String ENV_RELEASE = "release";
  public static final String ENV_DEV = "dev";
  public static final String ENV_TEST = "test";
  public static final String ENV_UAT = "uat";
  public static final String PATCH_CHANNEL = "patch";
  public static final String VERSION = "1.6.17";
  public static final String GROUP_NAME = "com.dalveren.sz";
  public static final String LIBRARY_NAME = "ssztracking";
  public static final String GIT_COMMIT = "11200530f2771a1cb21c13ce30b2731c79da4750";
  public static final String GIT_BRANCH = "master";
  public static final String BUILD_TIME = "2020-12-30 17:04:51.933";
  public static final String RELEASE_BRANCH = "master";
}
