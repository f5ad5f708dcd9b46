package com.dalveren.bke.lib.commonui.arraytextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A selection handle of an {@link ArrayTextView}: it keeps the text offset it stands at and the
 * line it is drawn on, and reports drags to its listener (a null handle when the drag ends).
 */
@SuppressLint("ViewConstructor")
public class HandleView extends View {

    /**
     * Told of handle drags in raw screen coordinates; a null handle marks the end of a drag.
     */
    public interface SelectionHandleListener {
        void onHandleMove(@Nullable HandleView handle, float rawX, float rawY);
    }

    private static final int HANDLE_SIZE_DP = 22;

    private final ArrayTextView textView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SelectionHandleListener listener;
    private int offset;
    private boolean visible;

    public HandleView(@NonNull Context context, @NonNull ArrayTextView textView) {
        super(context);
        this.textView = textView;
        paint.setColor(textView.shadowColor | 0xFF000000);
    }

    public void setListener(SelectionHandleListener listener) {
        this.listener = listener;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        visible = true;
        invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    /**
     * Top of the text line the handle stands on, in the text view's layout coordinates.
     */
    public int getLineTop() {
        return getTop();
    }

    public int getLineBottom() {
        return getBottom();
    }

    public float getPositionX() {
        return getX();
    }

    /**
     * Measures the handle at its fixed size.
     */
    public void measure() {
        int size = (int) (HANDLE_SIZE_DP * getResources().getDisplayMetrics().density);
        measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    /**
     * Redraws the handle after its text view moved or scrolled.
     */
    public void updatePosition() {
        if (visible) {
            textView.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (visible) {
            float radius = getMeasuredWidth() / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                listener.onHandleMove(this, event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onHandleMove(null, event.getRawX(), event.getRawY());
                return true;
            default:
                return false;
        }
    }
}
