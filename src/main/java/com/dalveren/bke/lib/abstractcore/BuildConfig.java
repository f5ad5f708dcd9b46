package com.dalveren.bke.lib.abstractcore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(true?"true":"false");
  public static final String APPLICATION_ID = "com.dalveren.bke.lib.abstractcore";
  public static final String BUILD_TYPE = "release";
}
