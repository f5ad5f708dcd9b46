package com.dalveren.bke.lib.commonui.widget.datePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A wheel picker of the values minValue..maxValue: the selected value sits in the middle row,
 * neighbours above and below (wheelCount rows in all); dragging moves one value per row height.
 */
public class SeaBankNumberPicker extends View {

    /**
     * Turns a value into the text shown for it.
     */
    public interface Formatter2 {
        String format(int value);
    }

    public interface ValueChangedListener {
        void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal);
    }

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private int wheelCount = 5;
    private Formatter2 formatter;
    private ValueChangedListener listener;
    private float lastY;
    private float dragOffset;

    public SeaBankNumberPicker(Context context) {
        this(context, null);
    }

    public SeaBankNumberPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        wheelPaint.setTextAlign(Paint.Align.CENTER);
        wheelPaint.setColor(Color.GRAY);
        wheelPaint.setTextSize(14 * density);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextSize(16 * density);
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * The value is kept inside the new range.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValue(value, false);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValue(value, false);
    }

    public int getValue() {
        return value;
    }

    /**
     * Selects the value (clamped to the range), telling the listener when notify is set and the
     * value changed.
     */
    public void setValue(int value, boolean notify) {
        int newValue = Math.max(minValue, Math.min(maxValue, value));
        int oldValue = this.value;
        this.value = newValue;
        if (notify && oldValue != newValue && listener != null) {
            listener.onValueChange(this, oldValue, newValue);
        }
        invalidate();
    }

    public void setFormatter(Formatter2 formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        this.listener = listener;
    }

    public void setWheelCount(int wheelCount) {
        this.wheelCount = Math.max(1, wheelCount);
        requestLayout();
    }

    /**
     * Text size of the other rows, in pixels.
     */
    public void setWheelTextSize(int size) {
        wheelPaint.setTextSize(size);
        invalidate();
    }

    /**
     * Text size of the selected row, in pixels.
     */
    public void setCurrentTextSize(int size) {
        currentPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    /**
     * The text shown for the selected value.
     */
    public String getCurrentDisplay() {
        return display(value);
    }

    private String display(int v) {
        return formatter != null ? formatter.format(v) : Integer.toString(v);
    }

    private float rowHeight() {
        return currentPaint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * wheelCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int half = wheelCount / 2;
        for (int i = -half; i <= half; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) {
                continue;
            }
            Paint paint = i == 0 ? currentPaint : wheelPaint;
            float baseline = centerY + i * row + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(display(v), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each full row dragged moves the selection by one (down shows smaller values).
                int rows = (int) (dragOffset / rowHeight());
                if (rows != 0) {
                    dragOffset -= rows * rowHeight();
                    setValue(value - rows, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
