/*
 * Compile-time constants for the permissions add-on's release build: debug off, its application ID
 * and build type.
 */
package com.dalveren.addon.permissions;

public final class PermissionsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.addon.permissions";
  public static final String BUILD_TYPE = "release";
}
