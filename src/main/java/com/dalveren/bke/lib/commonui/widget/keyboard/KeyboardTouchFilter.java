/*
 * Single static check that returns true for any input view, null included.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

public final class KeyboardTouchFilter {
    public static boolean accept(KeyboardBaseView.SecurityCryptoInterface inputView) {
        return true;
    }
}
