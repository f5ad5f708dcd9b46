package com.dalveren.bke.lib.commonui.arraytextview.filter;

/**
 * Number input filters: digits, with a leading '-' when signed and one '.' when decimal. One
 * instance per flag pair, so a filter can be removed by asking for it again.
 */
public class InputTypeFilterFactory {

    private static final TextFilter[] FILTERS = new TextFilter[4];

    public static synchronized TextFilter create(boolean signed, boolean decimal) {
        int index = (signed ? 2 : 0) | (decimal ? 1 : 0);
        if (FILTERS[index] == null) {
            FILTERS[index] = new CharFilter() {
                @Override
                boolean keep(char c, int position, boolean seenDot) {
                    return (c >= '0' && c <= '9')
                            || (signed && c == '-' && position == 0)
                            || (decimal && c == '.' && !seenDot);
                }
            };
        }
        return FILTERS[index];
    }
}
