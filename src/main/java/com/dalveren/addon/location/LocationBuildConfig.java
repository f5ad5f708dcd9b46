/*
 * Compile-time constants for the location add-on's release build: debug off, application ID and
 * build type.
 */
package com.dalveren.addon.location;

public final class LocationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.addon.location";
  public static final String BUILD_TYPE = "release";
}
