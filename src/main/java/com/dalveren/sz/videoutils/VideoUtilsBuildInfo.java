/*
 * Holds build metadata as compile-time constants: channel and flavor names, group, module and
 * package identifiers, version values, a debug flag and build provenance strings. Because every
 * field is a static final literal, javac inlines the values into the classes that read them, so
 * changing one requires recompiling those classes. Some names share a value, so a comparison
 * cannot tell them apart.
 */
package com.dalveren.sz.videoutils;

public final class VideoUtilsBuildInfo {
  public static final String BUILD_PATCH = "patch";
  public static final String BUILD_RELEASE = "release";
  public static final String BUILD_RELEASE_CHANNEL = "release";
  public static final String BUILD_TEST = "test";
  public static final String BUILD_TIME = "2023-10-07 16:10:23.216";
  public static final String EMPTY_SUFFIX = "";
  public static final String FLAVOR_BANK_BUILD = "dev-bank";
  public static final String FLAVOR_BANK_DEV = "dev-bank";
  public static final String FLAVOR_DEV = "dev";
  public static final String FLAVOR_UAT = "uat";
  public static final String GIT_COMMIT = "44294ac955ab7197e75f35cae5233155966a3e6d";
  public static final String GROUP_ID = "com.dalveren.sz";
  public static final boolean IS_DEBUG = false;
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.dalveren.sz.videoutils";
  public static final String MODULE_NAME = "videoutils";
  public static final String PACKAGE_NAME = "com.dalveren.sz.videoutils";
  public static final String PUBLISH_PATCH = "patch";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_TAG = "1.131.6";
}
