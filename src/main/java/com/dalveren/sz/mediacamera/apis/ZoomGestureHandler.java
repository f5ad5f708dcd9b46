/*
 * Turns pinch gestures into camera zoom and taps into focus requests. The zoom level starts at 0
 * and onResume resets it. Each detected pinch lets PinchDetector adjust the current level, and the
 * camera is asked to zoom only when the level changes.
 */
package com.dalveren.sz.mediacamera.apis;

import android.content.Context;
import android.view.MotionEvent;

import com.dalveren.sz.mediacamera.contracts.camera.CameraSessionListener;
import com.dalveren.sz.mediacamera.contracts.viewhandler.TouchHandler;
import com.dalveren.sz.mediacamera.utils.PinchDetector;

public class ZoomGestureHandler implements TouchHandler {

    private CameraSessionListener cameraListener;
    private PinchDetector scaleDetector;
    private boolean enabled = true;

    public float zoomLevel;

    public ZoomGestureHandler(Context context, CameraSessionListener listener) {
        cameraListener = listener;
        scaleDetector = new PinchDetector(context);
    }

    @Override
    public void onResume() {
        zoomLevel = 0.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //处理两指缩放
        if (scaleDetector != null && enabled) {
            boolean detected = scaleDetector.onEvent(event);
            if (detected) {
                float level = zoomLevel;
                level = scaleDetector.adjust(level);
                // setZoom is skipped when the adjusted level equals the current one, and zoomLevel
                // is updated only after the camera call.
                if (level != zoomLevel) {
                    applyZoom(level);
                    zoomLevel = level;
                }
            }
        }
        return enabled;
    }

    @Override
    public void onDrag(float x, float y) {
        if (cameraListener != null) {
            // Coordinates arrive already divided by the view size; the first focusAt argument is
            // null.
            cameraListener.focusAt(null, x, y);
        }
    }

    public void applyZoom(float zoom) {
        if (cameraListener != null) {
            cameraListener.setZoom(zoom);
        }
    }
}
