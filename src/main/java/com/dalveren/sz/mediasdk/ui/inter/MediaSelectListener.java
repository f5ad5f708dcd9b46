/*
 * Callbacks for a media selection outcome: scene result, cancellation, or chosen path.
 */
package com.dalveren.sz.mediasdk.ui.inter;

public interface MediaSelectListener {
    void onResult(String scene, boolean isResult);

    void onCancel();

    void onPathSelected(String path);
}
