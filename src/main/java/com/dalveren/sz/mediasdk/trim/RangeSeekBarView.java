/*
 * Draws a video trim selector: a shaded area outside two frame thumbs, top and bottom border bars
 * between them, and a play line that sits between the frames' inner edges. Positions are stored as
 * fractions of the view width (normalizedMinValue, normalizedMaxValue, normalizedLineValue) and
 * are turned into pixels by normalizedToPixel when drawing and hit testing. A touch picks a thumb
 * in evalPressedThumb, and moveThumb then turns each move into new fractions through
 * calculateThumbValue or calculateLineValue. The thumb math also updates selectedMinRatio and
 * selectedMaxRatio, which the getters turn into absolute values for the
 * OnRangeSeekBarChangeListener. A linear ValueAnimator, or updatePlayProgress, drives the line
 * fraction across the selection. Each onDraw reports the current progress to the listener.
 */
package com.dalveren.sz.mediasdk.trim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.trim.utils.TimeFormatter;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;

import java.lang.ref.WeakReference;

public class RangeSeekBarView extends View {

    /**
     * Invalid pointer id.
     */
    public static final int INVALID_POINTER_ID = 255;

    /**
     * Compared directly against pixel distances in calculateThumbValue: a drag more than 20 px
     * past the allowed limit sets overshootRight.
     */
    private static final double MAX_OVERSHOOT_DP = 20;
    /**
     * Same bit layout as the platform's pointer index bits, e.g. an ACTION_POINTER_UP (6) for
     * pointer index 1 arrives as 0x0106, and masking and shifting gives 1.
     */
    public static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00;
    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
    private static final String TAG = "RangeSeekBarView";
    private final float zeroOffset = 0f;
    private final Paint leftTextPaint = new Paint();
    private final Paint rightTextPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    /**
     * Shortest selection allowed, in the same units as absoluteMinValue and absoluteMaxValue;
     * calculateThumbValue converts it to a pixel gap (lineTravel) that the two frames must keep.
     */
    private long minShootTime = 3 * 1000;
    /**
     * Fraction of the width at the left edge of the min frame; kept within 0 and
     * normalizedMaxValue by the setters and moveThumb.
     */
    private double normalizedMinValue = 0d;
    /**
     * Fraction of the width at the right edge of the max frame; drawThumb draws the right frame
     * ending at this pixel.
     */
    private double normalizedMaxValue = 1d;
    /**
     * Fraction of the width at the play line's left edge; clampLineValue keeps it between the
     * frames' inner edges.
     */
    private double normalizedLineValue = 0d;
    /**
     * Only read by drawTimeLabels, which formats these two whole-second values.
     */
    private long startSeconds = 0;
    private long endSeconds = 0;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; ACTION_CANCEL leaves it set until the next
     * ACTION_DOWN replaces it.
     */
    private Thumb pressedThumb = null;
    /**
     * Gates the onRangeChanged calls made on every ACTION_MOVE.
     */
    private boolean notifyWhileDragging = false;

    private int textColor = getContext().getResources().getColor(R.color.white);
    /**
     * When false, releasing a thumb does not reconfigure the animator, and a resumed play state
     * only redraws.
     */
    private boolean playStateWhenDrag = true;
    /**
     * While true, onTouchEvent hands every event to the base View, so the bar ignores touches.
     */
    private boolean touchDown;
    /**
     * When false, onDraw skips the play line and pins normalizedLineValue to the left inner edge.
     */
    private boolean linePlaying = true;
    private boolean touching = false;
    /**
     * Make an overshoot notification fire once per gesture; both are cleared on ACTION_UP and
     * ACTION_CANCEL.
     */
    private boolean notifiedLeft;
    private boolean notifiedRight;
    private Bitmap lineBitmap;
    private Bitmap leftFrameBitmap;
    private Bitmap rightFrameBitmap;
    private Bitmap leftFrameDisplay;
    /**
     * Frame width in px (11 dp), also used as the offset between a frame's outer and inner edge.
     */
    private int thumbWidth;
    /**
     * Width in px of the play line bitmap (4 dp); it is subtracted wherever the line has to stay
     * left of the right frame.
     */
    private int rightThumbWidth;
    private int touchSlop;
    private int textY;
    /**
     * Set by calculateThumbValue when a frame is dragged more than MAX_OVERSHOOT_DP past its
     * limit; reset after each move's notification.
     */
    private boolean overshootRight;
    /**
     * Set when a move brings the selection back to the full 0..1 range from some other range.
     */
    private boolean overshootEnd;
    /**
     * Values at the previous move, compared to detect the change that sets overshootEnd.
     */
    private double lastMinValue = 0d;
    private double lastMaxValue = 1d;

    private OnRangeSeekBarChangeListener listener;

    private Paint bitmapPaint;

    private float lastTouchX;

    private int activePointerId = INVALID_POINTER_ID;
    private boolean dragging;
    /**
     * Filled by integer division in init, so an odd width such as 33 px gives 16.
     */
    private float halfThumbWidth;
    private float halfRightThumbWidth;
    /**
     * Animates a float from the left inner edge fraction to the right inner edge fraction; its
     * update listener writes that value into normalizedLineValue.
     */
    private ValueAnimator animator;
    private Paint linePaint;
    /**
     * Ratios that getSelectedMinValue and getSelectedMaxValue map to absolute values; outside
     * instance restore, only calculateThumbValue changes them.
     */
    private double selectedMinRatio = 0d;
    private double selectedMaxRatio = 1d;
    private float lineOffsetY = 0;
    /**
     * Pixel length equal to minShootTime, recomputed on each frame drag.
     */
    private double lineTravel = 1.f;
    /**
     * Chooses the fixed frame drawables in init and makes resetDragFlags clear the overshoot flags
     * before each notification.
     */
    private boolean fixedFrame;
    private double absoluteMinValue;
    private double absoluteMaxValue;
    /**
     * Vertical inset (10 dp) shared by both frames and both border bars.
     */
    private int framePaddingY;
    private int lineThickness;

    /**
     * Stores the absolute range before init so the bar converts positions with it; init needs no
     * range of its own.
     */
    public RangeSeekBarView(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        setFocusable(true);
        setFocusableInTouchMode(true);
        init();
    }

    public RangeSeekBarView(Context context, long absoluteMinValue, long absoluteMaxValue,
                            boolean fixedFrame) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        // Must be assigned before init, which picks the frame drawables from it.
        this.fixedFrame = fixedFrame;
        setFocusable(true);
        setFocusableInTouchMode(true);
        init();
    }

    /**
     * Leaves the absolute range at 0, so setSelectedMinValue and setSelectedMaxValue take their
     * zero-range branches and the selected value getters return 0.
     */
    public RangeSeekBarView(Context context) {
        super(context);
        init();
    }

    public RangeSeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeSeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle written by onSaveInstanceState with the same keys; the play line
        // fraction is not stored, so it is clamped or pinned again on the next draw.
        Bundle bundle = (Bundle) state;
        Parcelable parcelable = bundle.getParcelable("SUPER");
        super.onRestoreInstanceState(parcelable);
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
        selectedMinRatio = bundle.getDouble("MIN_TIME");
        selectedMaxRatio = bundle.getDouble("MAX_TIME");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        bundle.putDouble("MIN_TIME", selectedMinRatio);
        bundle.putDouble("MAX_TIME", selectedMaxRatio);
        return bundle;
    }

    /**
     * The animator's start, end and duration are pixel-based, so they are recomputed from the left
     * inner edge whenever the width changes.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.i(TAG, "onSizeChanged...");

        resetAnimValues(true);
        resetAnimDuration(true);
    }

    /**
     * Sets the animator's range as width fractions. Example: width 1000, no padding, thumbWidth
     * 33, rightThumbWidth 12, min 0, max 1 gives left (0 + 33) / 1000 = 0.033 and right (1000 - 12
     * - 33) / 1000 = 0.955. With fromMin false, the run starts from the line's current fraction
     * instead.
     */
    private void resetAnimValues(boolean fromMin) {
        float leftValue;

        if (fromMin) {
            leftValue = (normalizedToPixel(normalizedMinValue) + thumbWidth) / (1.f * getWidth());
        } else {
            leftValue = (float) normalizedLineValue;
        }

        float rightValue = (normalizedToPixel(normalizedMaxValue) - rightThumbWidth - thumbWidth) / (1.f * getWidth());
        animator.setFloatValues(leftValue, rightValue);
        Log.i(TAG, "resetAnimValues : left = " + leftValue + "   rightValue = " + rightValue);
    }

    /**
     * Scales the absolute range by the pixel span still to travel over the usable track. Example:
     * range 10000, span 955 - 33 = 922, track 1000 - 66 - 12 = 922, so the duration is 10000.
     * Math.max keeps it at least 1 when the span is zero or negative.
     */
    private void resetAnimDuration(boolean resetLeft) {
        float dStartSeconds;
        if (resetLeft) {
            dStartSeconds = normalizedToPixel(normalizedMinValue) + thumbWidth;
        } else {
            dStartSeconds = normalizedToPixel(normalizedLineValue);
        }
        float dEndSeconds = normalizedToPixel(normalizedMaxValue) - thumbWidth - rightThumbWidth;

        long length = Math.max(1, (long) ((absoluteMaxValue - absoluteMinValue) * (dEndSeconds - dStartSeconds)
            / (1.f * (getWidth() - thumbWidth * 2 - rightThumbWidth))));
        animator.setDuration(length);

        Log.i("test", "resetAnimDuration : duration = " + length + "absoluteMinValuePrim = " + absoluteMinValue
            + "absoluteMaxValuePrim = " + absoluteMaxValue);

        Log.i(TAG, "resetAnimDuration : duration = " + length);
    }

    private float normalizedToPixel(double normalizedValue) {

        // Maps 0 to the left padding and 1 to the width minus the right padding.
        return (float) (getPaddingLeft() + normalizedValue * (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() {
        return getWidth() - thumbWidth * 2;
    }

    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    public void setPlayStateWhenDrag(boolean playStateWhenDrag) {
        this.playStateWhenDrag = playStateWhenDrag;
    }

    /**
     * Set the OnRangeSeekBarChangeListener listener.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Set the min value from an absolute value.
     */
    public void setSelectedMinValue(long value) {
        // Otherwise the value is normalized and then clamped to the 0..normalizedMaxValue range by
        // setNormalizedMinValue.
        if (0 == (absoluteMaxValue - absoluteMinValue)) {  //prevent division by zero, simply return 0.
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * Set the min value in the range. Will be clamped to 0 - normalized(Max value).
     */
    public void setNormalizedMinValue(double value) {
        // Example: value 1.2 with max 0.8 gives min(1.2, 0.8) = 0.8, so the min never passes the
        // max.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * Set the max value from an absolute value.
     */
    public void setSelectedMaxValue(long value) {

        //prevent division by zero, simply use 1.
        if (0 == (absoluteMaxValue - absoluteMinValue)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Set the max value in the range. Will be clamped to normalized(Min value) - 1.
     */
    public void setNormalizedMaxValue(double value) {
        // Example: value -0.1 with min 0.2 gives max(-0.1, 0.2) = 0.2, so the max never falls
        // below the min.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * Assigns both values without clamping or ordering, so the caller must pass 0 <= startValue <=
     * startPos <= 1; the second argument becomes the max.
     */
    public void setNormalizedRange(double startValue, double startPos) {
        normalizedMinValue = startValue;
        normalizedMaxValue = startPos;
        invalidate();
    }

    /**
     * Set the line value. Will be clamped to the area between the two thumbs.
     */
    public void setNormalizedLineValue(double value) {
        normalizedLineValue = value;
        clampLineValue();
        invalidate();
    }

    /**
     * Converts a normalized value to an absolute value in the range (absoluteMinValue..absoluteMaxValue)
     */
    private long normalizedToValue(double normalized) {
        // Example: range 0..10000 and 0.25 gives 2500; the cast truncates toward zero.
        return (long) (absoluteMinValue + (normalized * (absoluteMaxValue - absoluteMinValue)));
    }

    /**
     * Converts the absolute value to a normalized double
     */
    private double valueToNormalized(long value) {
        if (0 == (absoluteMaxValue - absoluteMinValue)) {
            return 0d;
        }
        // The divisor is a float, so the result has float precision; e.g. 2500 in 0..10000 gives
        // 0.25.
        return (value - absoluteMinValue) / (1f * (absoluteMaxValue - absoluteMinValue));
    }

    /**
     * Returns the normalized value (from 0 to 1) of the currently selected minimum (left part)
     */
    public double getNormalizedMinValue() {
        return normalizedMinValue;
    }

    /**
     * Returns the normalized value (from 0 to 1) of the currently selected maximum (right part)
     */
    public double getNormalizedMaxValue() {
        return normalizedMaxValue;
    }

    /**
     * Returns the normalized value (from 0 to 1) of the play line
     */
    public double getNormalizedLineValue() {
        return normalizedLineValue;
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on certain events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch is passed to the base View while touchDown is set, while more than one pointer
        // is down, or returns false when the view is disabled.
        if (touchDown) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            return false;
        }

        int pointerIndex;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                lastTouchX = event.getX(pointerIndex);

                // A press outside every thumb returns the base View's handling and leaves dragging
                // off.
                pressedThumb = evalPressedThumb(lastTouchX);
                // Only handle thumb presses.
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }

                // Pressing a frame hides the play line; onDraw then pins it to the left inner edge
                // until ACTION_UP.
                if (isMaxThumbPressed() || isMinThumbPressed()) {
                    linePlaying = false;
                }
                setPressed(true);
                // startTracking sets dragging here, so later moves in the gesture go straight to
                // moveThumb.
                startTracking();
                touching = true;
                requestParentNoIntercept();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Remember where the motion event started
                pointerIndex = event.getPointerCount() - 1;
                lastTouchX = event.getX(pointerIndex);
                activePointerId = event.getPointerId(pointerIndex);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (dragging) {
                        moveThumb(event);
                    } else {
                        // Start dragging once the touch has moved beyond the touch slop
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            setPressed(true);
                            Log.e(TAG, "没有拖住最大最小值");
                            invalidate();
                            startTracking();

                            moveThumb(event);
                            requestParentNoIntercept();
                        }
                    }

                    // Chooses between a one-time overshoot notice and a notice on every move.
                    // Reaching the full range from another range reports once per gesture through
                    // notifiedLeft; an overshoot past a limit reports once through notifiedRight;
                    // any other move reports each time. The action argument is always 2 here.
                    if (notifyWhileDragging && listener != null) {
                        if (normalizedMinValue == 0d && normalizedMaxValue == 1d && (normalizedMaxValue != lastMaxValue
                            || normalizedMinValue != lastMinValue)) {
                            overshootEnd = true;
                        }

                        if (overshootEnd) {
                            if (!notifiedLeft) {
                                resetDragFlags();
                                listener.onRangeChanged(this, getSelectedMinValue(),
                                    getSelectedMaxValue(), 2, overshootRight, overshootEnd, pressedThumb);
                            }
                            notifiedLeft = true;
                        } else if (overshootRight) {
                            if (!notifiedRight) {
                                resetDragFlags();
                                listener.onRangeChanged(this, getSelectedMinValue(),
                                    getSelectedMaxValue(), 2, overshootRight, overshootEnd, pressedThumb);
                            }
                            notifiedRight = true;
                        } else {
                            resetDragFlags();
                            listener.onRangeChanged(this, getSelectedMinValue(),
                                getSelectedMaxValue(), 2, overshootRight, overshootEnd, pressedThumb);
                        }
                        // Cleared after every move so the next move's flags come only from its own
                        // calculateThumbValue call.
                        overshootEnd = false;
                        overshootRight = false;
                        lastMinValue = normalizedMinValue;
                        lastMaxValue = normalizedMaxValue;
                    }
                }
                break;
            // Ends the drag without a final position report; linePlaying and pressedThumb are left
            // as they are.
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (dragging) {
                    stopTracking();
                    setPressed(false);
                }
                invalidate();
                clearDragFlags();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (listener != null) {
                    // Sent before the final moveThumb, so it carries the values from the previous
                    // move event, with isUp true.
                    listener.onProgressChanged(getSelectLineValue(), getSelectedMinValue(), getSelectedMaxValue(), pressedThumb, true);
                }

                if (dragging) {
                    moveThumb(event);
                    stopTracking();
                    setPressed(false);
                }

                linePlaying = true;
                invalidate();
                pressedThumb = null;
                clearDragFlags();
                break;
            default:
                break;
        }
        return true;
    }

    private void clearDragFlags() {
        notifiedLeft = false;
        notifiedRight = false;
    }

    /**
     * Only with fixedFrame are the overshoot flags cleared, so a listener on a fixed-frame bar
     * always receives false for both.
     */
    private void resetDragFlags() {
        if (this.fixedFrame) {
            overshootRight = false;
            overshootEnd = false;
        }
    }

    public boolean isTouching() {
        return touching;
    }

    /**
     * Keeps a scrolling parent from taking over the gesture once a thumb is held.
     */
    private void requestParentNoIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public float getMinPosValue() {
        Log.i("test", "normalizedMinValue = " + normalizedMinValue);
        return normalizedToPixel(normalizedMinValue);
    }

    public float getMaxPosValue() {
        // Example: width 1000 and max 1 gives 1000 - (66 + 12) = 922, the right frame's outer edge
        // less both frames and the line.
        return normalizedToPixel(normalizedMaxValue) - (thumbWidth * 2 + rightThumbWidth);
    }

    public float getLinePosValue() {
        return normalizedToPixel(normalizedLineValue) - thumbWidth;
    }

    /**
     * Called from every onDraw, so the listener receives isUp false on each redraw, including
     * redraws driven by the animator.
     */
    private void notifyProgressChanged() {
        if (listener != null) {
            listener.onProgressChanged(getSelectLineValue(), getSelectedMinValue(), getSelectedMaxValue(), pressedThumb, false);
        } else {
            Log.e("mIsDragging", "mIsDragging is : " + dragging);
        }
    }

    public long getSelectLineValue() {
        // Uses the line's pixel fraction, which includes the left frame offset; e.g. fraction
        // 0.033 over 0..10000 returns 330.
        return normalizedToValue(normalizedLineValue);
    }

    public long getSelectedMinValue() {
        // Reads the ratio computed during drags, not normalizedMinValue, so setters and restore do
        // not change it except for the saved ratio itself.
        return normalizedToValue(selectedMinRatio);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(selectedMaxRatio);
    }

    /**
     * The index comes from the action's pointer index bits; if the active pointer left, the other
     * of two pointers becomes active.
     */
    private void handlePointerUp(MotionEvent event) {
        final int pointerIndex = (event.getAction() &
            ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = event.getX(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * Tests the distance from the value's pixel; with scale 3 and halfThumbWidth 16, touches up to
     * 48 px away count.
     */
    private boolean isInMinTouchRange(float touchX, double normalizedThumbValue, double scale) {
        return Math.abs(touchX - normalizedToPixel(normalizedThumbValue))
                <= halfThumbWidth * scale;
    }

    /**
     * Measures from one frame width right of the value's pixel, the inner edge of a left frame
     * drawn there.
     */
    private boolean isInMaxTouchRange(float touchX, double normalizedThumbValue, double scale) {
        return Math.abs(touchX - normalizedToPixel(normalizedThumbValue) - thumbWidth)
                <= halfThumbWidth * scale;
    }

    /**
     * Measures from the line's center. evalPressedThumb passes 3 * halfThumbWidth /
     * halfRightThumbWidth, so the tolerance is 3 * halfThumbWidth, the same as for the frames.
     */
    private boolean isInLineTouchRange(float touchX, double scale) {
        return Math.abs(touchX - (normalizedToPixel(normalizedLineValue)
                + halfRightThumbWidth)) <= halfRightThumbWidth * scale;
    }

    /**
     * Measures from one line width right of the value's pixel; calculateLineValue uses it with
     * scale 0.5 to ignore touches near that point.
     */
    private boolean isNearLineRight(float touchX, double normalizedThumbValue, double scale) {
        return Math.abs(touchX - normalizedToPixel(normalizedThumbValue) - rightThumbWidth)
                <= halfRightThumbWidth * scale;
    }

    /**
     * Sets touchDown state.
     *
     * @param touchDown if touching is disabled
     */
    public void setTouchDown(boolean touchDown) {
        this.touchDown = touchDown;
    }

    /**
     * Tests the touch against all three targets, each with a tolerance of three half frame widths.
     * The max target is tested around the right frame's outer edge. Each hit records the distance
     * to its own point: the min frame's center, the max frame's center, or the line's left edge.
     * The nearest of the hits wins.
     */
    private Thumb evalPressedThumb(float touchX) {
        boolean inMinTouchRange = isInMinTouchRange(touchX, normalizedMinValue, 3.0);
        boolean inMaxTouchRange = isInMinTouchRange(touchX, normalizedMaxValue, 3.0);
        boolean inLineTouchRange = isInLineTouchRange(touchX, 3 * halfThumbWidth / halfRightThumbWidth);

        Thumb result = null;
        // Targets that were not hit keep Float.MAX_VALUE, so they never win a comparison.
        float minPressSlop = Float.MAX_VALUE;
        float maxPressSlop = Float.MAX_VALUE;
        float linePressSlop = Float.MAX_VALUE;
        if (inMinTouchRange) {
            minPressSlop = Math.abs(touchX - (normalizedToPixel(normalizedMinValue) + halfThumbWidth));
            result = Thumb.MIN;
            Log.i(TAG, "evalPressedThumb minPressSlop " + minPressSlop);
        }
        if (inMaxTouchRange) {
            maxPressSlop = Math.abs(touchX - (normalizedToPixel(normalizedMaxValue) - halfThumbWidth));
            result = Thumb.MAX;
            Log.i(TAG, "evalPressedThumb maxPressSlop " + maxPressSlop);
        }
        if (inLineTouchRange) {
            linePressSlop = Math.abs(touchX - normalizedToPixel(normalizedLineValue));
            Log.i(TAG, "evalPressedThumb linePressSlop " + linePressSlop);
            result = Thumb.LINE;
        }
        // Between two hits, equal distances go to the second one checked (MAX over MIN, LINE over
        // either).
        if (inMinTouchRange && inMaxTouchRange) {
            if (minPressSlop < maxPressSlop) {
                result = Thumb.MIN;
            } else {
                result = Thumb.MAX;
            }
        } else if (inMinTouchRange && inLineTouchRange) {
            if (minPressSlop < linePressSlop) {
                result = Thumb.MIN;
            } else {
                result = Thumb.LINE;
            }
        } else if (inMaxTouchRange && inLineTouchRange) {
            if (maxPressSlop < linePressSlop) {
                result = Thumb.MAX;
            } else {
                result = Thumb.LINE;
            }
        }
        // With all three hit, only a strict smallest distance overrides the pairwise choice, so a
        // tie for the smallest keeps the min-versus-max result.
        if (inMinTouchRange && inMaxTouchRange && inLineTouchRange) {
            if (minPressSlop < maxPressSlop && minPressSlop < linePressSlop) {
                result = Thumb.MIN;
            }
            if (maxPressSlop < minPressSlop && maxPressSlop < linePressSlop) {
                result = Thumb.MAX;
            }
            if (linePressSlop < minPressSlop && linePressSlop < maxPressSlop) {
                result = Thumb.LINE;
            }
        }
        if (result != null) {
            Log.i(TAG, "evalPressedThumb choose " + result.toString() + " : " + touchX);
        } else {
            Log.i(TAG, "evalPressedThumb choose None" + " : " + touchX);
        }
        return result;
    }

    /**
     * Converts a touch position into the normalized position of the min thumb (offset 0) or the max thumb
     * (any other offset) and updates the matching selected time ratio.
     */
    private double calculateThumbValue(float touchX, int offset) {
        double result;
        int width = getWidth();
        if (width <= 0) {
            return 0;
        } else {
            // Cleared on every call so the flag only describes this move.
            overshootRight = false;

            double current_width = touchX;
            double currentThumbToOriginMiddle;
            float maxValue = normalizedToPixel(normalizedMaxValue);
            float minValue = normalizedToPixel(normalizedMinValue);
            lineTravel = minShootTime / (absoluteMaxValue - this.absoluteMinValue) * (width - thumbWidth * 2 - rightThumbWidth);
            if (offset == 0) {
                // A touch within a quarter frame width of the min frame's inner edge leaves the
                // value unchanged.
                if (isInMaxTouchRange(touchX, normalizedMinValue, 0.5)) {
                    return normalizedMinValue;
                }
                // Gap between the max frame's outer edge and the view's right edge, floored at 0.
                float rightEdgeToCurmRightEdge = getWidth() - maxValue >= 0 ? getWidth() - maxValue : 0;
                double limit = getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() - (rightEdgeToCurmRightEdge + lineTravel + rightThumbWidth);
                currentThumbToOriginMiddle = minValue;
                if (current_width > currentThumbToOriginMiddle) {
                    current_width = currentThumbToOriginMiddle + (current_width - currentThumbToOriginMiddle);
                } else if (current_width <= currentThumbToOriginMiddle) {
                    current_width = currentThumbToOriginMiddle - (currentThumbToOriginMiddle - current_width);
                }
                if (current_width > limit) {
                    double goingFurther = current_width - limit;
                    Log.i(TAG, "Right Going Further by: " + goingFurther);
                    if (goingFurther > MAX_OVERSHOOT_DP) {
                        overshootRight = true;
                    }
                } else {
                    limit = current_width;
                }

                // The limit (or the touch when it is within the limit) becomes both the stored
                // ratio and the returned pixel position.
                selectedMinRatio = Math.min(1d, Math.max(0d, limit / (1 * width)));
                result = limit;
            } else {
                // A touch within a quarter frame width of the max frame's outer edge leaves the
                // value unchanged.
                if (isInMinTouchRange(touchX, normalizedMaxValue, 0.5)) {
                    return normalizedMaxValue;
                }

                // The limit here is the largest allowed distance from the view's right edge. With
                // the min at 0 it is 934 - 288.6 = 645.4; a touch at 300 (distance 700) is held at
                // 354.6 and is 54.6 px over.
                double limit = getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() - (minValue + lineTravel + rightThumbWidth);
                currentThumbToOriginMiddle = maxValue;
                if (current_width > currentThumbToOriginMiddle) {
                    current_width = currentThumbToOriginMiddle + (current_width - currentThumbToOriginMiddle);
                } else if (current_width <= currentThumbToOriginMiddle) {
                    current_width = currentThumbToOriginMiddle - (currentThumbToOriginMiddle - current_width);
                }

                double rightLength = getWidth() - current_width;

                if (rightLength > limit) {
                    current_width = getWidth() - limit;
                    double goingFurther = rightLength - limit;
                    Log.i(TAG, "Left Going Further by: " + goingFurther);
                    if (goingFurther > MAX_OVERSHOOT_DP) {
                        overshootRight = true;
                    }
                } else {
                    limit = rightLength;
                }

                // Within two thirds of a frame width of the right edge (22 px for 33) the max
                // snaps to the full width and the ratio to 1.
                if (limit < thumbWidth * 2 / 3) {
                    current_width = getWidth();
                    limit = 0;
                }

                selectedMaxRatio = Math.min(1d, Math.max(0d, 1 - (limit / (1.f * width))));
                result = current_width;
            }
        }
        // Turns the pixel result into a width fraction clamped to 0..1.
        return Math.min(1, Math.max(0, (result - 0) / ((width - 0) / 1.f)));
    }

    /**
     * Returns the line's new left edge as a width fraction. Touches past the right inner edge (max
     * pixel less a frame and the line) are held there; touches within two thirds of a frame width
     * of x = 0 snap to 0. The lower bound is applied later by clampLineValue. Example: width 1000
     * and max 1 hold the line at 955.
     */
    private double calculateLineValue(float touchX) {
        double result;
        int width = getWidth();
        if (width <= 0) {
            return 0;
        } else {
            double current_width = touchX;
            if (isNearLineRight(touchX, normalizedLineValue, 0.5)) {
                return normalizedLineValue;
            }
            double maxValue = normalizedToPixel(normalizedMaxValue);
            double minValue = normalizedToPixel(normalizedMinValue);
            double currentThumbToOriginMiddle = minValue;

            double maxLimit = maxValue - thumbWidth - rightThumbWidth;

            if (current_width > currentThumbToOriginMiddle) {
                current_width = currentThumbToOriginMiddle + (current_width - currentThumbToOriginMiddle);
            } else if (current_width <= currentThumbToOriginMiddle) {
                current_width = currentThumbToOriginMiddle - (currentThumbToOriginMiddle - current_width);
            }

            if (current_width > maxLimit) {
                current_width = maxLimit;
            }

            if (current_width < thumbWidth * 2 / 3) {
                current_width = 0;
            }

            result = current_width;
        }
        Log.i(TAG, "calculate line value : screenCord = " + touchX + "   current_width = " + result + "   " + "maxValue = " + normalizedToPixel(normalizedMaxValue));

        return Math.min(1, Math.max(0, (result - 0) / ((width - 0) / 1.f)));
    }


    /**
     * Applies the move to the pressed thumb only; during multi-touch no move is applied.
     */
    private void moveThumb(MotionEvent event) {

        if (event.getPointerCount() > 1) {
            return;
        }
        int pointerIndex = event.findPointerIndex(activePointerId);
        float x;
        // findPointerIndex gives -1 when the active pointer is gone, and getX then throws, so the
        // move is dropped.
        try {
            x = event.getX(pointerIndex);
        } catch (Exception e) {
            return;
        }

        if (Thumb.MIN.equals(pressedThumb)) {
            double newMinValue = calculateThumbValue(x, 0);
            // Clamped so the min frame never passes the max frame.
            normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(newMinValue, normalizedMaxValue)));

            // Moves the line to the dragged frame's side before redrawing.
            updateLineForThumb();
        } else if (Thumb.MAX.equals(pressedThumb)) {
            double newMaxValue = calculateThumbValue(x, 1);
            normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(newMaxValue, normalizedMinValue)));

            updateLineForThumb();
        } else if (Thumb.LINE.equals(pressedThumb)) {
            double newValue = calculateLineValue(x);
            setNormalizedLineValue(newValue);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED dimension falls back to 300 by 120 px; any other mode takes the spec size
        // as given.
        int width = 300;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = 120;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @SuppressLint({"DrawAllocation"})
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These are x coordinates: the view's right content edge, the min frame's inner edge, and
        // the max frame's inner edge.
        float dX = getWidth() - getPaddingRight();
        float dY = normalizedToPixel(normalizedMinValue) + thumbWidth;
        float dX2 = normalizedToPixel(normalizedMaxValue) - thumbWidth;
        // The shade covers everything left of the min inner edge and right of the max inner edge;
        // the frames are drawn on top of it.
        Rect leftRect = new Rect(0, 0, (int) dY, getHeight());
        Rect rightRect = new Rect((int) dX2, 0, (int) dX, getHeight());
        canvas.drawRect(leftRect, shadowPaint);
        canvas.drawRect(rightRect, shadowPaint);

        // Top and bottom border bars span only the selection, inset by framePaddingY and
        // lineThickness thick.
        canvas.drawRect(dY, lineOffsetY + framePaddingY, dX2, lineOffsetY + lineThickness + framePaddingY, linePaint);
        canvas.drawRect(dY, getHeight() - framePaddingY - lineThickness, dX2, getHeight() - framePaddingY, linePaint);
        drawThumb(normalizedToPixel(normalizedMinValue), false, canvas, true);
        drawThumb(normalizedToPixel(normalizedMaxValue), false, canvas, false);

        if (linePlaying) {
            drawLine(canvas);
        } else {
            // Same left inner edge fraction that resetAnimValues(true) starts from.
            normalizedLineValue = (normalizedToPixel(normalizedMinValue) + thumbWidth) / (1.f * getWidth());
        }

        notifyProgressChanged();
    }

    private void drawLine(Canvas canvas) {
        // Clamped before drawing so values from the animator or callers stay between the frames.
        clampLineValue();
        int yOffset = DensityUtils.dp2px(getContext(), 2);
        Rect src = new Rect(0, 0, lineBitmap.getWidth(), lineBitmap.getHeight());
        RectF dst = new RectF((normalizedToPixel(normalizedLineValue)), yOffset, (normalizedToPixel
            (normalizedLineValue)) + lineBitmap.getWidth(), getHeight() - yOffset);
        canvas.drawBitmap(lineBitmap, src, dst, bitmapPaint);
    }

    /**
     * Keeps the line between the frames' inner edges, e.g. 0.033..0.955 for a 1000 px view with
     * the full range. If the frames are so close that the lower bound exceeds the upper, the lower
     * bound wins.
     */
    private void clampLineValue() {
        double minValue = (normalizedToPixel(normalizedMinValue) + thumbWidth) / (1.f * getWidth());
        double maxValue = (normalizedToPixel(normalizedMaxValue) - thumbWidth - rightThumbWidth) / (1.f * getWidth());
        normalizedLineValue = Math.max(minValue, Math.min(normalizedLineValue, maxValue));
    }

    private void drawThumb(float x, boolean pressed, Canvas canvas, boolean left) {
        // Both frames use the left bitmap's size as the source rect, which holds because both were
        // scaled with the same matrix.
        Rect src = new Rect(0, 0, leftFrameBitmap.getWidth(), leftFrameBitmap.getHeight());
        RectF dst;
        if (left) {
            dst = new RectF(x, framePaddingY, x + leftFrameBitmap.getWidth(), getHeight() - framePaddingY);
        } else {
            // The right frame is drawn from x - thumbWidth, so it ends at x, the max pixel.
            dst = new RectF((x - thumbWidth), framePaddingY, (x - thumbWidth) + rightFrameBitmap.getWidth(), (getHeight() - framePaddingY));
        }
        canvas.drawBitmap(left ? leftFrameBitmap : rightFrameBitmap, src, dst, bitmapPaint);
    }

    /**
     * 0 and 1 are extremes that clampLineValue, run on the next draw, pins to the left or right
     * inner edge; pressedThumb must be non-null.
     */
    private void updateLineForThumb() {
        if (pressedThumb.equals(Thumb.MIN)) {
            normalizedLineValue = 0d;
        } else if (pressedThumb.equals(Thumb.MAX)) {
            normalizedLineValue = 1d;
        }
        invalidate();
    }

    /**
     * Runs from every constructor. Frames are scaled to 11x55 dp and
     * the line to 4x70 dp. thumbWidth and rightThumbWidth come from those sizes.
     */
    private void init() {
        // Touch slop is read once and decides when a move counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (this.fixedFrame) {
            leftFrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.media_trim_fixed_frame_left);
            rightFrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.media_trim_fixed_frame_right);
        } else {
            leftFrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.media_trim_frame_left);
            rightFrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.media_trim_frame_right);
        }
        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.media_trim_frame_line);
        textY = DensityUtils.dp2px(getContext(), 7);
        framePaddingY = DensityUtils.dp2px(getContext(), 10);
        lineThickness = DensityUtils.dp2px(getContext(), 2);

        int thumbDrawableWidth = leftFrameBitmap.getWidth();
        int thumbDrawableHeight = leftFrameBitmap.getHeight();
        int displayWidth = DensityUtils.dp2px(getContext(), 11);
        int displayHeight = DensityUtils.dp2px(getContext(), 55);

        Matrix matrix = new Matrix();
        // Example: a 22 by 110 px drawable shown at 33 by 165 px scales by 1.5 on both axes.
        float scaleX = displayWidth * 1.f / thumbDrawableWidth;
        float scaleY = displayHeight * 1.f / thumbDrawableHeight;
        matrix.postScale(scaleX, scaleY);
        leftFrameBitmap = Bitmap.createBitmap(leftFrameBitmap, 0, 0, thumbDrawableWidth, thumbDrawableHeight,
            matrix, true);
        // Cut with the left drawable's width and height, so the right drawable must be at least
        // that large.
        rightFrameBitmap = Bitmap.createBitmap(rightFrameBitmap, 0, 0, thumbDrawableWidth, thumbDrawableHeight,
            matrix, true);
        leftFrameDisplay = leftFrameBitmap;
        // Taken from the dp size, not from the scaled bitmap, which may differ by a rounding
        // pixel.
        thumbWidth = displayWidth;
        halfThumbWidth = displayWidth / 2;

        int w2 = lineBitmap.getWidth();
        int h2 = lineBitmap.getHeight();

        int displayWidth2 = DensityUtils.dp2px(getContext(), 4);
        int displayHeight2 = DensityUtils.dp2px(getContext(), 70);

        Matrix matrix2 = new Matrix();
        // The line bitmap is scaled to 4 by 70 dp on its own matrix, separate from the frames.
        matrix2.postScale(displayWidth2 * 1.f / w2, displayHeight2 * 1.f / h2);

        lineBitmap = Bitmap.createBitmap(lineBitmap, 0, 0, w2, h2, matrix2, true);

        rightThumbWidth = displayWidth2;
        halfRightThumbWidth = displayWidth2 / 2;


        int seekColor = getContext().getResources().getColor(R.color.shadow_color);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(seekColor);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(textColor);

        leftTextPaint.setStrokeWidth(3f);
        // setColor below replaces this ARGB color, so both text paints end up in textColor.
        leftTextPaint.setARGB(255, 51, 51, 51);
        leftTextPaint.setTextSize(28);
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setColor(textColor);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        rightTextPaint.setStrokeWidth(3f);
        rightTextPaint.setARGB(255, 51, 51, 51);
        rightTextPaint.setTextSize(28);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setColor(textColor);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        // Starts with no values; onSizeChanged sets them once the width is known. The linear
        // interpolator keeps the line's speed constant.
        animator = new ValueAnimator();

        AnimatorStateListener animatorStateListener = new AnimatorStateListener(this);
        AnimatorUpdateListenerImpl updateListener = new AnimatorUpdateListenerImpl(this);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(animatorStateListener);
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Takes effect at the next frame drag, when calculateThumbValue recomputes lineTravel.
     */
    public void setMinShootTime(long minShootTime) {
        this.minShootTime = minShootTime;
    }

    public void setStartEndSeconds(long start, long end) {
        // Integer division truncates, e.g. 65999 gives 65.
        startSeconds = start / 1000;
        endSeconds = end / 1000;
    }

    /**
     * The start label is left-aligned at the min frame and the end label right-aligned at the max
     * frame's outer edge, on the textY baseline (7 dp).
     */
    private void drawTimeLabels(Canvas canvas) {
        String startTimeStr = TimeFormatter.formatTime(startSeconds);
        String endTimeStr = TimeFormatter.formatTime(endSeconds);

        canvas.drawText((startTimeStr), normalizedToPixel(normalizedMinValue), textY, leftTextPaint);
        canvas.drawText((endTimeStr), normalizedToPixel(normalizedMaxValue), textY, rightTextPaint);
    }

    public void onPlayStateChanged(int state) {
        // Play state changes are ignored mid-drag so they do not restart the line under the
        // finger.
        if (dragging) {
            return;
        }

        // A state of 0 lets the play line run again, any other state pauses it.
        if (state != 0) {
            linePlaying = false;
            pauseAnim();
            invalidate();
        } else {
            linePlaying = true;
            if (playStateWhenDrag) {
                resumeAnim(true);
            } else {
                invalidate();
            }
        }
    }

    /**
     * Marks the drag, tells the listener which thumb is held, and stops the line animation. A held
     * frame also moves the line to its own side.
     */
    public void startTracking() {
        Log.i(TAG, "onStartTrackingTouch...");

        dragging = true;

        if (listener != null) {
            listener.onStartTrackingThumb(this.pressedThumb);
        }

        cancelAnim();

        if (isMinThumbPressed() || isMaxThumbPressed()) {
            updateLineForThumb();
        }
    }

    /**
     * Ends the drag and sets up how playback continues. Without playStateWhenDrag, only releasing
     * the max frame moves the line to the end and calls onLinePlaybackStopped. Otherwise a
     * released line resumes from its own position, and a released frame restarts from the left
     * inner edge and calls onPlayRestart(true). Any running animation is cancelled at the end.
     */
    public void stopTracking() {
        Log.i(TAG, "onStopTrackingTouch...");

        dragging = false;

        if (listener != null) {
            listener.onStopTrackingThumb(this.pressedThumb);
        }

        if (!playStateWhenDrag) {
            if (listener == null) {
                return;
            }
            if (isMaxThumbPressed()) {
                updateLineForThumb();
                listener.onLinePlaybackStopped();
            }
            return;
        }

        if (isLineThumbPressed()) {
            Log.i(TAG, "onStopTrackingTouch resetAnimValues false");
            resetAnimValues(false);
            resetAnimDuration(false);
            animator.setRepeatCount(ValueAnimator.INFINITE);

        } else if (isMinThumbPressed() || isMaxThumbPressed()) {
            Log.i(TAG, "onStopTrackingTouch resetAnimValues true");
            resetAnimValues(true);
            resetAnimDuration(true);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            if (listener != null) {
                listener.onPlayRestart(true);
            }
        }

        if (animator.isRunning()) {
            // pause needs API 19 (KITKAT), so older versions only cancel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
            animator.cancel();
        }

        Log.i(TAG, "startAnimAfterStop...");
    }

    private boolean isMinThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.MIN);
    }

    private boolean isMaxThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.MAX);
    }

    private boolean isLineThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.LINE);
    }

    public boolean isPlayStateWhenDrag() {
        return playStateWhenDrag;
    }

    public boolean isNotifyWhileDragging() {
        return notifyWhileDragging;
    }

    private void cancelAnim() {
        if (animator != null && animator.isRunning()) {
            Log.i(TAG, "cancelAnim...");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
            animator.cancel();
        }
    }

    public void pauseAnim() {
        if (animator != null && animator.isRunning()) {
            Log.i(TAG, "pauseAnim...");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
            animator.cancel();
        }
    }

    public void stopAnim() {
        cancelAnim();
    }

    /**
     * Reconfigures the animator from the left inner edge or from the line, but only when it is not
     * running.
     */
    public void resumeAnim(boolean resumeLeft) {
        if (animator != null && !animator.isRunning()) {
            Log.i(TAG, "resumeAnim...");
            resetAnimValues(resumeLeft);
            resetAnimDuration(resumeLeft);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    /**
     * As an inner class it works on the outer view's animator and listener directly. A repeat
     * re-aligns the run to the current frames and cancels the animator.
     */
    public class AnimatorStateListener implements Animator.AnimatorListener {
        private WeakReference<RangeSeekBarView> viewRef;

        public AnimatorStateListener(RangeSeekBarView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Log.i(TAG, "onAnimationEnd = " + animator.getDuration());
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            Log.i(TAG, "repeat anim value = " + animator.getDuration());

            // The frames may have moved during the run, so each repeat recomputes the range and
            // duration from the left inner edge.
            resetAnimValues(true);
            resetAnimDuration(true);

            RangeSeekBarView.this.animator.setRepeatCount(ValueAnimator.INFINITE);

            if (RangeSeekBarView.this.animator.isRunning()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    RangeSeekBarView.this.animator.pause();
                }
                RangeSeekBarView.this.animator.cancel();
            }

            // Tells the listener one pass over the selection has completed.
            if (listener != null) {
                listener.onLoop();
            }
        }
    }

    /**
     * Copies each animated fraction into the outer view's line value; drawLine clamps it at the
     * next draw.
     */
    public class AnimatorUpdateListenerImpl implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<RangeSeekBarView> viewRef;

        public AnimatorUpdateListenerImpl(RangeSeekBarView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (viewRef != null) {
                RangeSeekBarView view = viewRef.get();
                float value = (Float) animation.getAnimatedValue();
                if (view != null) {
                    normalizedLineValue = value;
                    // postInvalidate schedules the redraw from any thread.
                    view.postInvalidate();
                }
            }
        }
    }

    /**
     * Maps a playback position linearly between the inner edges and seeks the animator to the same
     * offset. Example: start 0, end 10000, current 2500 with edges 0.033 and 0.955 gives 0.033 +
     * 0.25 * 0.922 = 0.2635. endPosition must differ from startPosition.
     */
    public void updatePlayProgress(long currentPosition, long startPosition, long endPosition) {
        float value1 = (normalizedToPixel(normalizedMinValue) + thumbWidth) / (1.f * getWidth());
        float value2 = (normalizedToPixel(normalizedMaxValue) - rightThumbWidth - thumbWidth) / (1.f * getWidth());

        animator.setCurrentPlayTime(currentPosition - startPosition);
        normalizedLineValue = value1 + ((float) (currentPosition - startPosition) / (endPosition - startPosition)) * (value2 - value1);
        postInvalidate();
    }

    /**
     * Thumb constants (min, max and line).
     */
    public enum Thumb {
        /**
         * The labels come back through toString and appear in the pressed-thumb log lines.
         */
        MIN("Thumb.Min"),
        MAX("Thumb.Max"),
        LINE("Thumb.Line");
        private String name;

        Thumb(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Interface for listening to change events.
     */
    public interface OnRangeSeekBarChangeListener {

        /**
         * isUp is true only for the report on ACTION_UP; reports made from onDraw pass false.
         */
        public void onProgressChanged(long playTime, long startTime, long endTime, Thumb pressedThumb, boolean isUp);

        /**
         * action is always 2 in this view; overTop receives overshootRight and overBottom receives
         * overshootEnd.
         */
        public void onRangeChanged(RangeSeekBarView bar, long minValue, long maxValue, int action, boolean overTop, boolean overBottom, Thumb pressedThumb);

        public void onStartTrackingThumb(Thumb thumb);

        public void onStopTrackingThumb(Thumb thumb);

        /**
         * Called with true after a frame is released while playStateWhenDrag is set.
         */
        public void onPlayRestart(boolean isDrag);

        /**
         * Called after the max frame is released while playStateWhenDrag is off.
         */
        public void onLinePlaybackStopped();

        /**
         * Called on each animator repeat, after the animator is re-aligned and cancelled.
         */
        public void onLoop();
    }

}
