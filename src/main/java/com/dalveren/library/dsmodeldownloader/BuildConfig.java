package com.dalveren.library.dsmodeldownloader;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.library.dsmodeldownloader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "banking";
}
