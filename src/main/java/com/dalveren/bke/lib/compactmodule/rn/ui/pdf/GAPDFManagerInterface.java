/*
 * Typed setter and command that GAPDFManagerDelegate forwards the "params" prop and "clearFiles"
 * command to.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface GAPDFManagerInterface<T extends View> {
    void setParams(T view, @Nullable ReadableMap value);
    void clearFiles(T view);
}
