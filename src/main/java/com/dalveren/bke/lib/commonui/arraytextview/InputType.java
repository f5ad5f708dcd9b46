/*
 * Maps an integer code to an input type: 2 gives textPassword, and every other code, 1 included,
 * gives text.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import androidx.annotation.NonNull;

public enum InputType {
    text,
    textPassword;

    public static InputType getValue(int code) {
        switch (code) {
            case 1:
            default:
                return text;
            case 2:
                return textPassword;
        }
    }

    public static boolean isPasswordType(@NonNull InputType inputType) {
        return inputType == textPassword;
    }
}
