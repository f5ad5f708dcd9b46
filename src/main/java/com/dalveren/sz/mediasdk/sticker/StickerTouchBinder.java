/*
 * Installs a touch listener on the sticker host's parent container that feeds every event to a
 * scale and rotate gesture tracker. When multi-touch is enabled and a touch target exists, it also
 * forwards events with two or more pointers to the delete-zone listener. The tracker's listener
 * turns each scale step into a scale factor plus an angle measured from the previous pointer
 * vector, and hands both to the sticker instance. Gesture begin and end notify the host layer of
 * the touch state.
 */
package com.dalveren.sz.mediasdk.sticker;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.mediasdk.sticker.framwork.common.ScaleGestureTracker;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Vector2D;
import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.DeleteZoneTouchListener;

public class StickerTouchBinder {

  private ScaleGestureTracker scaleDetector = null;
  private StickerInstance component;
  private ViewGroup container;

  public StickerTouchBinder(StickerInstance component, ViewGroup container) {
    this.component = component;
    this.container = container;
    initTouch();
  }

  private void initTouch() {
    container.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {

        // The tracker is assigned only after this listener is installed, so the field is
        // null-checked before use.
        if (scaleDetector != null) {
          scaleDetector.onTouchEvent(v, event);
        }
        int pointerCount = event.getPointerCount();

        DeleteZoneTouchListener deleteZoneTouchListener = component.getDeleteZoneTouchListener();
        if (deleteZoneTouchListener != null && component.isMultiTouchEnabled()) {
          if (component.getTouchTarget() != null) {
            // forward multi-pointer gestures to the current sticker
            if (pointerCount >= 2) {
              deleteZoneTouchListener.handleTouch(component.getTouchTarget(), event, true);
            }
          }
        }

        // Returning true consumes every event, including the first down, so the container keeps
        // receiving the rest of each gesture.
        return true;
      }
    });
    scaleDetector = new ScaleGestureTracker(new ScaleListener());
  }

  public class ScaleListener extends ScaleGestureTracker.NoOpScaleListener {

    /**
     * Pointer vector from the last accepted scale step; each new angle is measured relative to it.
     */
    private Vector2D lastPoint = new Vector2D();

    private ScaleListener() {
    }

    @Override
    public boolean onScale(View view, ScaleGestureTracker scaleGestureTracker) {
      com.ixtefen.android.appkit.logging.AppLogger.info("StickerTouchBinder", "db onScale " + scaleGestureTracker.getScaleFactor());
      // Angle between the stored vector and the current one, i.e. the rotation since the last
      // accepted step.
      float currentAngle = Vector2D.getAngle(lastPoint, scaleGestureTracker.getCurrVector());
      boolean b = component.applyScaleAndRotation(scaleGestureTracker.getScaleFactor(), currentAngle);
      // The reference vector advances only when the instance accepts the change, so a rejected
      // step's rotation is carried into the next angle.
      if (b) {
        lastPoint.set(scaleGestureTracker.getCurrVector());
      }
      return b;
    }

    @Override
    public void onScaleEnd(View view, ScaleGestureTracker scaleGestureTracker) {
      component.stickerManager.getStickerHost().getLayer().onTouchStateChanged(false);
      super.onScaleEnd(view, scaleGestureTracker);
    }

    @Override
    public boolean onScaleBegin(View view, ScaleGestureTracker scaleGestureTracker) {
      component.stickerManager.getStickerHost().getLayer().onTouchStateChanged(true);
      // Seeds the reference vector so the first onScale angle is relative to where the gesture
      // started.
      lastPoint.set(scaleGestureTracker.getCurrVector());
      return true;
    }
  }
}
