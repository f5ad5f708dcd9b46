package com.dalveren.sz.mediasdk.util;

/**
 * Short forms of texts for labels.
 */
public final class StringUtils {
    private static final String ELLIPSIS = "...";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The first maxLength characters followed by "..." when the text is longer.
     */
    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + ELLIPSIS;
    }
}
