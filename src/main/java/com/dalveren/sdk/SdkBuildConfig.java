/*
 * Constants naming the application id, the release build type and a disabled debug flag.
 */
package com.dalveren.sdk;

public final class SdkBuildConfig {
  public static final String APPLICATION_ID = "com.dalveren.sdk";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
