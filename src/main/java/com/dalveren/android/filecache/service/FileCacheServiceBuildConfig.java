/*
 * Release build metadata for the file-cache service module: identifiers, library version, source,
 * branch, commit, build time and the names of its release, beta and dev channels. These static
 * final primitives and strings are compile-time constants inlined into callers, so a change here
 * only takes effect in code that is recompiled.
 */
package com.dalveren.android.filecache.service;

public final class FileCacheServiceBuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.android.filecache.service";
  public static final String BUILD_TYPE = "release";
  public static final String MODULE_NAME = "hamster-filecache-service";
  public static final String LIBRARY_VERSION = "1.0.4";
  public static final String SOURCE = "pods";
  public static final String GROUP_ID = "com.dalveren.hamster";
  public static final String BRANCH = "release-1.0";
  public static final String COMMIT_HASH = "a96e7138d41c64dd403b23b57b2b0e24a50263eb";
  public static final String RELEASE_CHANNEL = "release";
  public static final String BETA_CHANNEL = "beta";
  public static final String DEV_CHANNEL = "dev";
  public static final String BUILD_TIME = "2021-04-07 14:09:58.816";
  public static final String APPLICATION_ID = "com.dalveren.android.filecache.service";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String RELEASE_TARGET = "release";
}
