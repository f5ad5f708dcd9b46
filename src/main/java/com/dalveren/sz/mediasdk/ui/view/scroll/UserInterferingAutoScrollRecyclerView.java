package com.dalveren.sz.mediasdk.ui.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that may scroll itself to an item, but not while the user is touching or flinging it.
 */
public class UserInterferingAutoScrollRecyclerView extends RecyclerView {

    private boolean userTouching;

    public UserInterferingAutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public UserInterferingAutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            userTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            userTouching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** True when the user is neither touching nor flinging the list. */
    public boolean canAutoScroll() {
        return !userTouching && getScrollState() != SCROLL_STATE_SETTLING;
    }
}
