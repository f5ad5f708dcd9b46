package com.dalveren.bke.lib.so.systemload;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dalveren.bke.lib.so.systemload";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
