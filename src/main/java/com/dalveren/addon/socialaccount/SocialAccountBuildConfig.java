/*
 * Release build constants for the social-account add-on: package identifiers, an empty flavor, and
 * a version code and name.
 */
package com.dalveren.addon.socialaccount;

public final class SocialAccountBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.addon.socialaccount";
  @Deprecated public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.addon.socialaccount";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0-SNAPSHOT";
}
