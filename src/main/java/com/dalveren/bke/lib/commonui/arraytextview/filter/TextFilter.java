package com.dalveren.bke.lib.commonui.arraytextview.filter;

/**
 * Rewrites the text an ArrayTextView is about to show; returns null to leave it unchanged.
 */
public interface TextFilter {
    CharSequence apply(CharSequence text);
}
