/*
 * Lists the keyboard props that GANumKeyboardManagerDelegate forwards, one typed setter per prop,
 * with defaults already applied for null numbers and booleans.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface GANumKeyboardManagerInterface<T extends View> {
    void setConfirmKeyEnable(T view, boolean value);
    void setConfirmKeyTextType(T view, int value);
    void setEndKeyText(T view, @Nullable String value);
    void setType(T view, int value);
    void setConfirmKeyText(T view, @Nullable String value);
    void setVisible(T view, @Nullable ReadableMap value);
    void setAutoHide(T view, boolean value);
}
