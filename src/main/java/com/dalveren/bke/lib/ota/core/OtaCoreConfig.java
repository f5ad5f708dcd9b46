/*
 * Compile-time constants: a debug flag, the package name and a unit-test flavor name.
 */
package com.dalveren.bke.lib.ota.core;

public final class OtaCoreConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib.ota.core";
    public static final String FLAVOR_UNIT_TEST = "unitTest";
}
