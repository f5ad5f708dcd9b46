/*
 * A FrameLayout that adds its own measure and layout pass to each requestLayout, run on React's
 * DISPATCH_UI frame callback. This happens only after setAllowRequestLayoutHack(true) and only
 * while the context is a ThemedReactContext. Requests that arrive while a pass is queued are
 * logged and dropped. The pass keeps the view's current size and position by re-measuring with
 * EXACTLY specs and laying out at the existing bounds.
 */
package com.dalveren.bke.lib.react.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class DBBaseView extends FrameLayout {
    private static final String TAG = "DBBaseView";

    private boolean hasRequestLayoutHack = false;
    private boolean allowRequestLayoutHack = false;

    public DBBaseView(@NonNull Context context) {
        this(context, null);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // Inside a React context, measure and lay out this view itself on the next UI dispatch frame,
        // keeping at most one such pass pending at a time.
        if (getContext() instanceof ThemedReactContext && allowRequestLayoutHack) {
            if (hasRequestLayoutHack) {
                AdapterCore.getLogHandler().log(TAG, "skip for has requested");
                return;
            }
            // Set before posting and cleared first thing in doFrame, so requests are dropped only
            // until the queued frame starts running.
            hasRequestLayoutHack = true;
            ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    hasRequestLayoutHack = false;
                    // Reuses the last measured size as EXACTLY specs: a 300x200 view is measured
                    // again at exactly 300x200, and its children are fitted inside that.
                    measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
                    layout(getLeft(), getTop(), getRight(), getBottom());
                }
            });
        }
    }

    public void setAllowRequestLayoutHack(boolean allow) {
        AdapterCore.getLogHandler().log(TAG, "--setAllowRequestLayoutHack-- " + allow);
        allowRequestLayoutHack = allow;
    }
}
