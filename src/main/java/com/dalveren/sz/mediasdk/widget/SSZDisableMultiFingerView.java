/*
 * Consumes every touch on this view and performs a click when a finger lifts, but only if the
 * whole gesture never had more than one pointer down. On each move it asks its parent not to
 * intercept, so the rest of the gesture stays with this view. The multiFingerTouched flag is set
 * in onTouchEvent and cleared on each ACTION_UP.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 用于屏蔽多指操作的View
 */

public class SSZDisableMultiFingerView extends View {
  private boolean multiFingerTouched = false;

  public SSZDisableMultiFingerView(Context context) {
    super(context);
  }

  public SSZDisableMultiFingerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SSZDisableMultiFingerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_MOVE) {
      // Asking on every move keeps an enclosing scroll container from taking over the gesture
      // partway through.
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return super.dispatchTouchEvent(event);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (event.getPointerCount() > 1) {
      multiFingerTouched = true;
    }

    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (!multiFingerTouched) {
        performClick();
      }
      // Cleared on every up, so each new gesture starts out as single-finger.
      multiFingerTouched = false;
    }
    // Returning true claims the gesture, so the later move and up events are delivered here.
    return true;
  }
}
