package com.dalveren.bke.lib.commonui.arraytextview;

/**
 * Marks a clickable range of rich text; the value (the item's uid) is reported when it is tapped.
 */
public class ClickSpan {

    private final String value;

    public ClickSpan(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
