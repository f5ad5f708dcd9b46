/*
 * Draggable container that turns raw touch events into drag callbacks while keeping taps working
 * as clicks. onTouchEvent records the screen position on down, reports the pixel delta of each
 * move to a FloatDragListener, and on up measures the total travel against the system touch slop.
 * The moved flag decides the return value. An up event that travelled at least the slop is
 * consumed here, and the ConstraintLayout click handling is skipped.
 */
package com.dalveren.sz.chatbot.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class FloatView extends ConstraintLayout
{
    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    private boolean moved;
    private boolean useStatusBarHeight = false;
    /**
     * Optional; with no listener set, drags are still tracked but nothing is reported.
     */
    private FloatDragListener positionListener;

    @Override
    public void onLayout(final boolean change, final int l, final int t, final int r, final int b) {
        super.onLayout(change, l, t, r, b);
    }

    public FloatView(@NonNull final Context context) {
        this(context, null);
    }

    public FloatView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources resources = context.getResources();
        final int resourceId = resources
                .getIdentifier("status_bar_height", "dimen", "android");
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // When the view is detached, the event goes to the default touch handling and no drag
        // state is recorded.
        if (getWindowToken() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Down resets both the start point used for the slop check and the last point used
                // for per-move deltas. It also clears moved, so the down event and the moves that
                // follow still reach the default handling.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are truncated to whole pixels, and lastRaw is then set to the exact
                // position, so fractions are not carried over; a move from raw x 300.0 to 310.7
                // reports dx 10.
                final int dx = (int) (event.getRawX() - lastRawX);
                final int dy = (int) (event.getRawY() - lastRawY);

                // The listener receives dx, dy, dx plus width and dy plus height; with a width of
                // 120, the move above gives 130 as the third argument.
                final int left = dx + getWidth();

                final int top = dy + getHeight();

                if (positionListener != null) {
                    positionListener.onViewDragged(dx, dy, left, top);
                }

                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                break;
            case MotionEvent.ACTION_UP:

                // 是否移动了
                final float rawUpX = event.getRawX();
                final float rawUpY = event.getRawY();
                // Straight-line distance from down to up: down at (100, 200) and up at (103, 204)
                // gives 5, which counts as a tap whenever the scaled slop is above 5.
                final double dXY = Math.sqrt(
                        Math.pow(Math.abs(rawUpX - downRawX), 2) + Math.pow(Math.abs(rawUpY - downRawY), 2));
                moved = dXY >= ViewConfiguration.get(getContext()).getScaledTouchSlop();

                // Raw x minus view-local x is the view's left edge in screen coordinates at
                // release.
                final int upX = (int) (event.getRawX() - event.getX());
                if (positionListener != null) {
                    positionListener.onDragEnded(upX, getWidth());
                }

                break;
        }

        // A moved release returns true without calling super, so no click fires after a drag.
        return moved || super.onTouchEvent(event);
    }

    public void setFloatViewPostionChangeListener(final FloatDragListener listener) {
        this.positionListener = listener;
    }

    public void setUseStatusBarHeight(final boolean use) {
        useStatusBarHeight = use;
    }

    public interface FloatDragListener
    {

        void onDragEnded(int x, int width);

        void onViewDragged(int left, int top, int right, int bottom);

    }

}
