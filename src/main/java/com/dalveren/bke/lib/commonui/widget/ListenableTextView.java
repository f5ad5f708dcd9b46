/*
 * A TextView subclass that reports every setVisibility call to one optional listener, passing true
 * only when the new value is VISIBLE.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/*
   one purpose of the class is to notify TextView visibility change events.
 */
public class ListenableTextView extends TextView {
    /**
     * The callback gets false for both INVISIBLE and GONE, so it cannot tell those two apart.
     */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Holds at most one listener; a later setter call replaces it, and null turns reporting off.
     */
    private OnVisibilityChangedListener mListener;

    public ListenableTextView(Context context) {
        super(context);
    }

    public ListenableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListenableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // The parent call runs first, so the view already has its new visibility when the listener
        // runs; the listener fires on each call, even when the value is unchanged.
        super.setVisibility(visibility);

        if (mListener != null) {
            mListener.onVisibilityChanged(visibility == VISIBLE);
        }
    }
}
