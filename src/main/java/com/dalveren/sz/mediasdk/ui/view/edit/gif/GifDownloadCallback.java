/*
 * Receives one download outcome: a success flag and, on success, the result object.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.gif;

public interface GifDownloadCallback {
    public void onResult(boolean success, Object result);
}
