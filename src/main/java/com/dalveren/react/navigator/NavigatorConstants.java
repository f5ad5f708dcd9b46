package com.dalveren.react.navigator;

/**
 * Compile-time constants: javac inlines them into any class that reads them.
 */
public final class NavigatorConstants {
    /**
     * Whether debug mode is enable.
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final String BUILD_TYPE = "release";

    /**
     * the shopee navigator package name
     */
    public static final String PACKAGE_NAME = "com.dalveren.react.navigator";
}
