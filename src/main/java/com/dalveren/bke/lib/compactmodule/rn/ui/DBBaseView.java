/*
 * Provides a FrameLayout base for React Native views that can re-measure and re-lay out themselves
 * on request. When enabled and the view's context is a ThemedReactContext, a requestLayout
 * schedules one measure and layout at the current size on the next DISPATCH_UI frame. A pending
 * flag collapses repeated requests before that frame into a single callback.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.lib.log.SLog;

public class DBBaseView extends FrameLayout {

    /**
     * Set while a frame callback is pending and cleared when it runs, so repeated requestLayout
     * calls before the next frame post only one callback.
     */
    private boolean hasRequestLayoutHack = false;
    /**
     * Off by default; until setAllowRequestLayoutHack(true) is called, requestLayout behaves like
     * FrameLayout's.
     */
    private boolean allowRequestLayoutHack = false;
    private static final String TAG = "DBBaseView";

    public DBBaseView(@NonNull Context context) {
        this(context, null);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The normal request always goes through first; the extra pass is only added on top.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        // Only views whose context is a ThemedReactContext, as React Native supplies to its
        // managed views, take the extra pass.
        if (getContext() instanceof ThemedReactContext) {

            if (allowRequestLayoutHack) { //如果开启了hack,hack请求
                if (!hasRequestLayoutHack) { //没有请求的时候才请求
                    hasRequestLayoutHack = true;

                    // 我们在这里hack，下一帧重新measure layout
                    ReactChoreographer.getInstance()
                            .postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
                                @Override
                                public void doFrame(long l) {

                                    //下一帧重置为false，进行下一次hack
                                    hasRequestLayoutHack = false;

                                    // Measuring with EXACTLY specs at the last measured size keeps
                                    // the view's own size fixed while its children are measured
                                    // again; a 300x200 view is re-measured as exactly 300x200.
                                    DBBaseView.this.measure(
                                            MeasureSpec.makeMeasureSpec(DBBaseView.this.getMeasuredWidth(), MeasureSpec.EXACTLY),
                                            MeasureSpec.makeMeasureSpec(DBBaseView.this.getMeasuredHeight(), MeasureSpec.EXACTLY));
                                    // Laying out at the current bounds applies the new child
                                    // positions without moving the view itself.
                                    layout(getLeft(), getTop(), getRight(), getBottom());
                                }
                            });
                } else {
                    SLog.verbose(TAG, "skip for has requested");
                }
            }
        }
    }

    /**
     * Can be toggled at any time; turning it off does not cancel a callback already posted.
     */
    public void setAllowRequestLayoutHack(boolean allowRequestLayoutHack) {
        SLog.verbose(TAG, "--setAllowRequestLayoutHack-- " + allowRequestLayoutHack);
        this.allowRequestLayoutHack = allowRequestLayoutHack;
    }
}
