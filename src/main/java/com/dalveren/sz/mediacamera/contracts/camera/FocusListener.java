/*
 * Reports either the focus rectangle or an error string for a focus request.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

import android.graphics.Rect;

public interface FocusListener {
    void onFocusArea(Rect area);

    void onError(String error);
}
