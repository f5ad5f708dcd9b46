/*
 * Extends FrameLayout so that, inside a React Native ThemedReactContext and only once enabled,
 * each layout request also schedules a manual measure and layout pass on React's next DISPATCH_UI
 * frame. requestLayout always runs the framework's version first. allowRequestLayoutHack gates the
 * extra pass. hasRequestLayoutHack keeps at most one callback pending at a time.
 */
package com.dalveren.bke.biz.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class DBBaseView extends FrameLayout {

    private static final String TAG = DBBaseView.class.getSimpleName();

    /**
     * Set to true when a frame callback is posted and cleared when it runs, so repeated
     * requestLayout calls within one frame collapse into a single pass.
     */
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
        if (!(getContext() instanceof ThemedReactContext)) {
            return;
        }

        if (!allowRequestLayoutHack) {
            return;
        }

        if (hasRequestLayoutHack) {
            AdapterCore.getLogHandler().log(TAG, "skip for has requested");
            return;
        }
        hasRequestLayoutHack = true;
        // Re-measure and re-layout this view on the next UI frame
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                hasRequestLayoutHack = false;
                // Exact specs built from the current measured size keep this view's size unchanged
                // while its children are measured again; layout then reuses the current bounds.
                DBBaseView.this.measure(
                        View.MeasureSpec.makeMeasureSpec(DBBaseView.this.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(DBBaseView.this.getMeasuredHeight(), View.MeasureSpec.EXACTLY)
                );
                DBBaseView.this.layout(DBBaseView.this.getLeft(), DBBaseView.this.getTop(), DBBaseView.this.getRight(), DBBaseView.this.getBottom());
            }
        });
    }

    /**
     * Defaults to false; turning it off stops new callbacks but not one already posted, since
     * doFrame does not check this flag.
     */
    public void setAllowRequestLayoutHack(boolean allow) {
        AdapterCore.getLogHandler().log(TAG, "--setAllowRequestLayoutHack-- " + allow);
        this.allowRequestLayoutHack = allow;
    }
}
