package com.dalveren.sz.mediasdk.util;

/**
 * Parses ints from stored text, giving 0 for text that is no number.
 */
public final class IntParser {

    private IntParser() {
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
