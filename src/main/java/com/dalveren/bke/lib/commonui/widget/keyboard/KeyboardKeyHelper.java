/*
 * Stateless class of static methods that each take a KeyboardBaseView.KeyCallback (setKeyText also
 * takes a label), and that return at once without acting on it.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

public final class KeyboardKeyHelper {
    public static void setKeyText(KeyboardBaseView.KeyCallback keyCallback, String keyText) {
    }

    public static void highlightKey(KeyboardBaseView.KeyCallback keyCallback) {
    }

    public static void resetKey(KeyboardBaseView.KeyCallback keyCallback) {
    }

    public static void pressKey(KeyboardBaseView.KeyCallback keyCallback) {
    }

    public static void releaseKey(KeyboardBaseView.KeyCallback keyCallback) {
    }

    public static void clearKey(KeyboardBaseView.KeyCallback keyCallback) {
    }
}
