package com.dalveren.bke.lib.commonui.arraytextview.filter;

import com.dalveren.bke.lib.commonui.arraytextview.StringWrapper;

/**
 * A filter that keeps or drops characters one by one, building the result in a char array.
 */
abstract class CharFilter implements TextFilter {

    /**
     * Whether c, at index in the kept text so far, stays; seenDot tells if a '.' was kept.
     */
    abstract boolean keep(char c, int index, boolean seenDot);

    @Override
    public CharSequence apply(CharSequence text) {
        // Password text reads as dots only, so it is left as typed.
        if (text == null || (text instanceof StringWrapper && ((StringWrapper) text).isPasswordMode())) {
            return null;
        }
        char[] kept = new char[text.length()];
        int count = 0;
        boolean seenDot = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (keep(c, count, seenDot)) {
                seenDot |= c == '.';
                kept[count++] = c;
            }
        }
        if (count == text.length()) {
            java.util.Arrays.fill(kept, '0');
            return null;
        }
        char[] result = java.util.Arrays.copyOf(kept, count);
        java.util.Arrays.fill(kept, '0');
        // The wrapper copies the chars and wipes the array passed in.
        return new StringWrapper(result);
    }
}
