package com.dalveren.sz.mediasdk.ui.util;

/**
 * Text checks for folder and file names.
 */
public final class StringCheckUtils {

    private StringCheckUtils() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
