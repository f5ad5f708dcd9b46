package com.dalveren.bke.lib.toolkit.util;

/**
 * The directory, relative to the app's data directory, where downloaded certificates are kept.
 */
public final class CerPathUtil {
    private static volatile String cerDir;

    private CerPathUtil() {
    }

    public static void setCerDir(String dir) {
        cerDir = dir;
    }
}
