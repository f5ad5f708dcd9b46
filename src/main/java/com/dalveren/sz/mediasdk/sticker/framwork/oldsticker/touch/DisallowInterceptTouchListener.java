/*
 * A MultiTouchListener that, on every event it handles, asks the touched view's parent not to
 * intercept touches before passing the event on, so ancestors cannot take over a sticker gesture.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class DisallowInterceptTouchListener extends MultiTouchListener {
    public DisallowInterceptTouchListener(@NonNull View rootView, View container, View deleteView, boolean isTextPinchZoomable) {
        super(rootView, container, deleteView, isTextPinchZoomable);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Repeated on each event, since a ViewGroup resets this request when a new gesture starts.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouch(v, event);
    }
}
