package com.ixtefen.android.uikit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixtefen.android.uikit";
  public static final String BUILD_TYPE = "release";
}
