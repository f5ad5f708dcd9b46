/*
 * Groups fixed SDK-wide values: a debug switch, the package name and the build type.
 */
package com.dalveren.web.sdk;

public final class SdkConstants {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.dalveren.web.sdk";
    public static final String BUILD_TYPE = "release";

}
