package com.dalveren.livenesscheckaurora;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalveren.livenesscheckaurora";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bank";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "8.0.0";
}
