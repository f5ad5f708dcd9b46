package com.dalveren.filepreview;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.filepreview";
  public static final String BUILD_TYPE = "release";
}
