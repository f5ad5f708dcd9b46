/*
 * Receives the Bitmap produced by a captureScreenshot call.
 */
package com.dalveren.sz.player.api;

import android.graphics.Bitmap;

/**
 * 播放器截图回调。
 */
public interface ScreenshotCallback {
    void onScreenshot(Bitmap bitmap);
}
