package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

/**
 * Sent to JS when the digital keyboard is first shown: its height.
 */
public class KbdResult {
    public int kbdHeight;
}
