package com.dalveren.bke.lib.commonui.arraytextview.filter;

/**
 * The filter that drops line breaks; always the same instance.
 */
public class SingleLineFilterFactory {

    private static final TextFilter SINGLE_LINE = new CharFilter() {
        @Override
        boolean keep(char c, int index, boolean seenDot) {
            return c != '\n' && c != '\r';
        }
    };

    public static TextFilter create() {
        return SINGLE_LINE;
    }
}
