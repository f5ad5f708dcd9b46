/*
 * Build metadata for the foody kit module, including its source branch and commit, channel names,
 * and tag strings for test, minor, major, patch and snap releases. VERSION_CODE is -1 here, so any
 * code that reads it as a real, positive version number must handle that value.
 */
package com.dalveren.android.foody.kit;

public final class FoodyKitBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.android.foody.kit";
  public static final String BUILD_TYPE = "release";
  public static final String MODULE_NAME = "kit";
  public static final String SOURCE = "pods";
  public static final String GROUP_ID = "com.dalveren.foody";
  public static final String BRANCH = "jdoe/feature/update-reminder";
  public static final String COMMIT_HASH = "a4688da4fc1461a14b1dedb7d1a9582ea23ee068";
  public static final String RELEASE_TAG = "";
  public static final String TEST_CHANNEL = "test";
  public static final String DEV_CHANNEL = "dev";
  public static final String BUILD_TIME = "2020-11-08 17:47:57.278";
  public static final String APPLICATION_ID = "com.dalveren.android.foody.kit";
  public static final String FLAVOR = "";
  public static final String PRE_RELEASE_TAG = "test";
  public static final String MINOR_RELEASE_TAG = "minorRelease";
  public static final String MAJOR_RELEASE_TAG = "majorRelease";
  public static final String PATCH_TAG = "patch";
  public static final String SNAP_TAG = "snap";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "1.0.3-test";
}
