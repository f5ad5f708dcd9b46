/*
 * Draws a round capture button made of an outer ring, a progress arc split into segments and a
 * filled centre, and reports presses, releases and the end of the ring animation to an
 * ActionCallback. The host sets mode, state, progress and marks through setters, then calls
 * redraw(). onDraw picks one of three drawing routines from the mode, and all of them share the
 * same paints, rects and size fields. onSizeChanged derives every size from the smaller side, so
 * sizes and animator values mean something only after the first layout. Three ValueAnimators write
 * animated sizes back through weakly held listeners that post redraws.
 */
package com.dalveren.sz.mediasdk.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.util.AnimatorScaleUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 拍照和录像按钮
 */
public class CameraButton extends View {

    public static final String TAG = "CameraButton";

    /**
     * Duration in milliseconds for the ring and inner-size animators; the pulse animator sets its
     * own 300 ms.
     */
    private static final long ANIMATION_DURATION = 200;

    /**
     * Null until setActionCallback; every use checks for null, so without a callback touches and
     * animation ends report nothing.
     */
    private ActionCallback actionCallback = null;
    /**
     * Fill paint for the centre shape. Each draw routine sets its colour and shader every frame,
     * so no routine can rely on what another left behind.
     */
    private Paint idlePaint = new Paint();

    /**
     * Stroke paint for the outer ring. Its width matches the progress and pause paints, so the
     * arcs lie exactly on the ring.
     */
    private Paint outerRingPaint = new Paint();

    /**
     * Smaller view side rounded down to an even number; it stays zero before the first layout, and
     * updateSizes then does nothing.
     */
    private float widthSize;
    /**
     * Equals widthSize after layout and is the end value of the expand animation, where the ring
     * reaches the view edge.
     */
    private float fullSize;
    /**
     * Resting ring size, set to maxRadius. Shrink animates back to it and resetRadius restores it.
     */
    private float startRadius;
    /**
     * Current ring size, used as a diameter: circles are drawn with (currentRadius -
     * progressBorderWidth) / 2 as their radius. RadiusListener writes it during animations.
     */
    private float currentRadius;
    /**
     * 0.8 of widthSize, so a width of 200 gives 160, and the resting ring has a radius of (160 -
     * border) / 2.
     */
    private float maxRadius;
    private Paint pausePaint = new Paint();
    private Paint progressPaint = new Paint();
    /**
     * Side of the inner square and diameter of the inner circle, 0.311 of widthSize (62.2 for a
     * width of 200).
     */
    private float innerSize;
    /**
     * Written by InnerSizeListener and used as the start value of the next shrink.
     */
    private float animatedInnerSize;
    /**
     * Stroke width shared by the ring, progress and pause paints. updateProgressRect also uses it
     * to inset the arc bounds.
     */
    private float progressBorderWidth;
    /**
     * Bounds for the progress arcs, recomputed from currentRadius before each draw so the arcs
     * follow the animated ring.
     */
    private RectF progressRect = new RectF();

    /**
     * Driven by pulseAnimator. Only drawRingsOnly reads it, so the pulse is visible only in the
     * unset mode or an unknown mode.
     */
    private float animatedOuterSize;
    /**
     * Target of the inner-size animation and the value resetAnimatedState restores; layout sets it
     * to maxRadius.
     */
    private float innerSizeTarget;
    /**
     * Centred square of side innerSize, drawn as a rounded rect while recording and not animating.
     */
    private RectF innerRect = new RectF();
    private float innerRectRadius;

    /**
     * Progress values where recorded segments end. drawProgress sorts the list in place, and
     * addProgressMark skips duplicates.
     */
    public ArrayList<Integer> progressMarks = new ArrayList<>();

    private int cameraState = CameraState.STATE_IDLE;
    /**
     * Starts unset, so before setCameraMode the button draws only the pulse circle and the ring.
     */
    private int cameraMode = CameraMode.MODE_UNSET;
    /**
     * Scale for progressToAngle: a progress equal to this value maps to a full 360 degree arc.
     */
    private int maxProgress = 100;
    private int currentProgress = 0;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP, so onStop fires only for a gesture whose press
     * began during recording or was allowed by canStart.
     */
    private boolean startRecording = false;
    /**
     * Animates currentRadius. updateSizes, startExpand and startShrink each replace its values.
     */
    private ValueAnimator radiusAnimator;
    private RadiusListener radiusListener;
    /**
     * Animates animatedOuterSize from maxRadius down to half and back up.
     */
    private ValueAnimator pulseAnimator;
    private ValueAnimator innerSizeAnimator;

    private int photoInnerColor;
    private int photoOuterRingColor;
    private int videoRecordingColor;
    private int videoOuterRingColor;
    private int videoOuterSolidColor;
    private int pauseSegmentColor;
    private int videoInnerEndColor;
    private int videoInnerStartColor;

    /**
     * Vertical gradient over innerRect, from videoInnerEndColor at the top to videoInnerStartColor
     * at the bottom. It is built on the first layout with a non-zero width and kept through later
     * size changes.
     */
    private LinearGradient idleGradient;

    public CameraButton(Context context) {
        this(context, null);
    }

    public CameraButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads each colour and the corner radius from attributes. The fallbacks are white, red,
        // two resource colours and 4 dp.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CameraButton, defStyleAttr, defStyleAttr
        );

        photoInnerColor = a.getColor(R.styleable.CameraButton_cvb_photo_inner_color, Color.WHITE);
        photoOuterRingColor = a.getColor(R.styleable.CameraButton_cvb_photo_outer_ring_color,
                Color.WHITE);
        pauseSegmentColor = a.getColor(R.styleable.CameraButton_cvb_pause_segment_color, Color.WHITE);
        videoRecordingColor = a.getColor(R.styleable.CameraButton_cvb_video_recording_color,
                Color.RED);
        videoOuterRingColor = a.getColor(R.styleable.CameraButton_cvb_video_outer_ring_color,
                Color.WHITE);
        videoOuterSolidColor = a.getColor(R.styleable.CameraButton_cvb_video_outer_solid_color,
                Color.WHITE);
        videoInnerEndColor = a.getColor(R.styleable.CameraButton_cvb_video_inner_end_color,
                ContextCompat.getColor(context, R.color.media_sdk_pick_main_color));
        videoInnerStartColor = a.getColor(R.styleable.CameraButton_cvb_video_inner_start_color,
                ContextCompat.getColor(context, R.color.media_sdk_ee722d));
        innerRectRadius = a.getDimension(R.styleable.CameraButton_cvb_inner_rect_radius,
                ScreenUtils.dip2px(context, 4.0F));

        progressPaint.setColor(videoRecordingColor);

        // The typed array must not be read after recycle; initPaints uses only the fields copied
        // above.
        a.recycle();
        initPaints();
    }

    /**
     * Sets up the four paints and builds the three animators once. The animators start with no
     * values and get real ones only when sizes are known.
     */
    private void initPaints() {
        AnimatorScaleUtils.resetAnimatorDurationScale();
        progressBorderWidth = LocalizedResourceUtil.getDimension(R.dimen.media_sdk_pick_cvb_border_width);

        idlePaint.setAntiAlias(true);
        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(videoOuterSolidColor);

        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStrokeWidth(progressBorderWidth);
        outerRingPaint.setColor(videoOuterSolidColor);

        pausePaint.setAntiAlias(true);
        pausePaint.setDither(true);
        pausePaint.setColor(pauseSegmentColor);
        pausePaint.setStrokeWidth(progressBorderWidth);
        pausePaint.setStyle(Paint.Style.STROKE);

        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(videoRecordingColor);
        progressPaint.setStrokeWidth(progressBorderWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // The update listener moves currentRadius, and the lifecycle listener reports finish or
        // cancel when a run ends.
        radiusAnimator = ValueAnimator.ofFloat();
        radiusAnimator.setInterpolator(new AccelerateInterpolator());
        radiusAnimator.setDuration(ANIMATION_DURATION);
        radiusListener = new RadiusListener(this);
        radiusAnimator.addUpdateListener(radiusListener);
        radiusAnimator.addListener(radiusListener);

        pulseAnimator = ValueAnimator.ofFloat();
        pulseAnimator.setInterpolator(new AccelerateInterpolator());
        pulseAnimator.setDuration(300);
        pulseAnimator.addUpdateListener(new OuterSizeListener(this));

        innerSizeAnimator = ValueAnimator.ofFloat();
        innerSizeAnimator.setDuration(ANIMATION_DURATION);
        // No interpolator is set, so ValueAnimator's default accelerate-decelerate curve applies.
        innerSizeAnimator.addUpdateListener(new InnerSizeListener(this));
    }

    /**
     * 将进度值换算为圆环上的角度
     *
     * @param progress 进度值
     */
    private float progressToAngle(int progress) {
        // Rounds up to a whole degree: with maxProgress 100, a progress of 33 gives 118.8 and is
        // drawn as 119.
        return (float) Math.ceil((progress * 360f) / maxProgress);
    }

    /**
     * Stops every animator so that only one animation writes sizes at a time. Cancelling a running
     * ring animation still reaches RadiusListener.onAnimationEnd, which then chooses onFinished or
     * onCancelled.
     */
    private void cancelAnimators() {
        radiusAnimator.cancel();
        innerSizeAnimator.cancel();
        pulseAnimator.cancel();
    }

    /**
     * Static accessors that the nested listener classes use to read and write the animated fields;
     * each setter returns the value it stored.
     */
    public static float setAnimatedOuterSize(CameraButton button, float outerSize) {
        button.animatedOuterSize = outerSize;
        return outerSize;
    }

    public static float setAnimatedInnerSize(CameraButton button, float innerSize) {
        button.animatedInnerSize = innerSize;
        return innerSize;
    }

    public static float getCurrentRadius(CameraButton button) {
        return button.currentRadius;
    }

    public static float setCurrentRadius(CameraButton button, float currentRadius) {
        button.currentRadius = currentRadius;
        return currentRadius;
    }

    public static ActionCallback getActionCallback(CameraButton button) {
        return button.actionCallback;
    }

    public static float getFullSize(CameraButton button) {
        return button.fullSize;
    }

    public static int getCameraModeOf(CameraButton button) {
        return button.cameraMode;
    }

    /**
     * Builds a square of side currentRadius - progressBorderWidth centred at fullSize / 2,
     * matching the ring's stroke circle. With fullSize 200, currentRadius 160 and a border of 4,
     * right is 40 and the rect spans 22 to 178: 156 wide, a radius of 78, the same as the ring.
     */
    private void updateProgressRect() {
        float right = fullSize - currentRadius;
        progressRect.set(
                (right + progressBorderWidth) / 2,
                (right + progressBorderWidth) / 2,
                (right - progressBorderWidth) / 2 + currentRadius,
                currentRadius + (right - progressBorderWidth) / 2
        );
    }

    private void updateSizes() {
        // Skipped until a layout gives a non-zero width, which leaves every size field at zero.
        if (widthSize == 0) {
            return;
        }
        // Sets every size field back to its resting value, so reset also undoes a finished expand.
        fullSize = widthSize;
        startRadius = maxRadius;
        currentRadius = maxRadius;
        innerSizeTarget = maxRadius;
        animatedInnerSize = maxRadius;
        animatedOuterSize = maxRadius;
        // The pulse runs from full size down to half and back up, for example 160, 80, 160.
        pulseAnimator.setFloatValues(maxRadius, maxRadius / 2, maxRadius);

        updateProgressRect();
        radiusAnimator.setFloatValues(startRadius, fullSize);

        // Centres innerRect: with widthSize 200 and innerSize 62.2, left is 68.9 and the square
        // spans 68.9 to 131.1.
        float left = (widthSize - innerSize) / 2;
        innerRect.set(left, left, left + innerSize, innerSize + left);

        // Created only once, so a later size change keeps the gradient coordinates of the first
        // layout.
        if (idleGradient == null) {
            idleGradient = new LinearGradient(widthSize / 2f, left, widthSize / 2f, innerSize + left, videoInnerEndColor, videoInnerStartColor, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept on every event, so a scrolling or paging parent cannot
        // take over a press and ACTION_UP still reaches onTouchEvent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Photo and dual modes use drawIdle, video and burst use drawRecording, and the unset mode
        // or any other value falls back to drawRingsOnly.
        switch (cameraMode) {
            case CameraMode.MODE_PHOTO:
            case CameraMode.MODE_DUAL:
                drawIdle(canvas);
                break;
            case CameraMode.MODE_VIDEO:
            case CameraMode.MODE_BURST:
                drawRecording(canvas);
                break;
            case CameraMode.MODE_UNSET:
            default:
                drawRingsOnly(canvas);
                break;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the smaller side and drops an odd pixel: a 201 by 250 view gives 200, then
        // maxRadius 160 and innerSize 62.2.
        widthSize = Math.min(w, h);
        widthSize -= widthSize % 2;
        maxRadius = 0.8f * widthSize;
        innerSize = 0.311f * widthSize;
        updateSizes();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button still consumes every event but never calls the callback.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While recording, canStart is not asked. Otherwise a missing callback or a false
                // answer blocks both onStart and the matching onStop.
                startRecording = isRecording() || (actionCallback != null && actionCallback.canStart(cameraMode));
                // A press during any animation skips onStart but still sets startRecording, so the
                // release can still report onStop.
                if (actionCallback != null && startRecording && !isAnimating()) {
                    actionCallback.onStart(cameraMode, cameraState);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (actionCallback != null && startRecording) {
                    actionCallback.onStop(cameraMode, cameraState);
                }
                break;
            default:
                break;
        }
        // Returning true keeps this view as the target for the rest of the gesture, including
        // ACTION_UP; only DOWN and UP reach the callback.
        return true;
    }

    /**
     * Draws a filled circle sized by the pulse value and a ring at the resting size, using photo
     * colours and no shader.
     */
    private void drawRingsOnly(Canvas canvas) {
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setColor(photoOuterRingColor);
        idlePaint.setColor(photoInnerColor);

        idlePaint.setShader(null);
        idlePaint.setColor(photoInnerColor);

        // With animatedOuterSize 160 and a border of 4, the fill radius is 78 - 4 = 74, leaving a
        // gap inside the ring; at the pulse low point of 80 it drops to 34.
        canvas.drawCircle(
                widthSize / 2f,
                widthSize / 2f,
                (animatedOuterSize - progressBorderWidth) / 2 - progressBorderWidth,
                idlePaint
        );
        canvas.drawCircle(
                widthSize / 2f,
                widthSize / 2f,
                (startRadius - progressBorderWidth) / 2,
                outerRingPaint
        );
    }

    /**
     * 分割好的录制片段进度条
     */
    private void drawProgress(Canvas canvas) {
        // Without marks, one arc runs clockwise from twelve o'clock (-90 degrees) over the whole
        // progress.
        if (progressMarks.isEmpty()) {
            canvas.drawArc(
                    progressRect,
                    -90f,
                    progressToAngle(currentProgress),
                    false,
                    progressPaint
            );
        } else {
            // Sorting keeps segments in ascending order, so once a mark exceeds currentProgress,
            // every later mark is skipped too.
            Collections.sort(progressMarks);
            float currentStartAngle = 0f;
            float space;
            // Example with maxProgress 100, marks 25 and 50 and progress 60: each of the two
            // segments spans 90 degrees, drawn as 88 of progress and 2 of gap, and the last 36
            // degrees up to 216 are drawn after the loop.
            for (int i : progressMarks) {
                if (i > currentProgress) {
                    continue;
                }
                float currentAngle = progressToAngle(i) - currentStartAngle;
                // Each segment ends in a pause-coloured gap of 2 degrees, or half the segment when
                // it spans 4 degrees or less, so short segments still show some progress colour.
                if (currentAngle <= 4) {
                    space = currentAngle / 2;
                } else {
                    space = 2f;
                }
                canvas.drawArc(
                        progressRect,
                        -90f + currentStartAngle,
                        currentAngle - space,
                        false,
                        progressPaint
                );
                canvas.drawArc(
                        progressRect,
                        -90f + currentStartAngle + currentAngle - space,
                        space,
                        false,
                        pausePaint
                );
                currentStartAngle += currentAngle;
            }
            // Draws the part recorded after the last mark, if any angle remains.
            if (progressToAngle(currentProgress) - currentStartAngle > 0) {
                canvas.drawArc(
                        progressRect,
                        -90f + currentStartAngle,
                        progressToAngle(currentProgress) - currentStartAngle,
                        false,
                        progressPaint
                );
            }
        }
    }

    private void drawRecording(Canvas canvas) {
        // Recomputed each frame because currentRadius changes during the ring animations.
        updateProgressRect();

        if (isRecording()) {
            outerRingPaint.setColor(videoOuterRingColor);
            outerRingPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    widthSize / 2f,
                    widthSize / 2f,
                    (currentRadius - progressBorderWidth) / 2,
                    outerRingPaint
            );

            drawProgress(canvas);

            idlePaint.setShader(idleGradient);
            idlePaint.setColor(videoInnerEndColor);
            // While any animation runs the centre stays a circle; once still, it becomes the
            // rounded square of innerRect.
            if (isAnimating()) {
                canvas.drawCircle(
                        widthSize / 2f,
                        widthSize / 2f,
                        innerSize / 2,
                        idlePaint
                );
            } else {
                canvas.drawRoundRect(innerRect, innerRectRadius, innerRectRadius, idlePaint);
            }
        } else {
            outerRingPaint.setColor(videoOuterRingColor);
            outerRingPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    widthSize / 2f,
                    widthSize / 2f,
                    (currentRadius - progressBorderWidth) / 2,
                    outerRingPaint
            );

            // Idle and paused states show the gradient; finished, and any other state that is not
            // recording, shows a solid fill in the ring colour.
            if (cameraState == CameraState.STATE_IDLE || cameraState == CameraState.STATE_PAUSED) {
                idlePaint.setShader(idleGradient);
                idlePaint.setColor(videoInnerEndColor);
            } else {
                idlePaint.setShader(null);
                idlePaint.setColor(videoOuterRingColor);
            }
            // Recorded progress stays visible while paused or finished but not while idle.
            if (cameraState == CameraState.STATE_PAUSED || cameraState == CameraState.STATE_FINISHED) {
                drawProgress(canvas);
            }
            float finalInnerSize = innerSize;
            canvas.drawCircle(
                    widthSize / 2f,
                    widthSize / 2f,
                    finalInnerSize / 2,
                    idlePaint
            );
        }
    }

    private void drawIdle(Canvas canvas) {
        // Uses the same ring and progress rules as drawRecording, but the centre stays a circle in
        // every state.
        updateProgressRect();

        idlePaint.setShader(idleGradient);
        idlePaint.setColor(videoInnerEndColor);

        if (isRecording()) {
            outerRingPaint.setColor(videoOuterRingColor);
            outerRingPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    widthSize / 2f,
                    widthSize / 2f,
                    (currentRadius - progressBorderWidth) / 2,
                    outerRingPaint
            );

            drawProgress(canvas);

            canvas.drawCircle(widthSize / 2f, widthSize / 2f, innerSize / 2, idlePaint);
        } else {
            outerRingPaint.setColor(videoOuterRingColor);
            outerRingPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    widthSize / 2f,
                    widthSize / 2f,
                    (currentRadius - progressBorderWidth) / 2,
                    outerRingPaint
            );
            if (cameraState == CameraState.STATE_PAUSED || cameraState == CameraState.STATE_FINISHED) {
                drawProgress(canvas);
            }
            // Only a finished photo switches to a solid fill; dual mode keeps the gradient.
            if (cameraMode == CameraMode.MODE_PHOTO && cameraState == CameraState.STATE_FINISHED) {
                idlePaint.setShader(null);
                idlePaint.setColor(videoOuterRingColor);
            }
        }
        float finalInnerSize = innerSize;
        canvas.drawCircle(
                widthSize / 2f,
                widthSize / 2f,
                finalInnerSize / 2,
                idlePaint
        );
    }

    /**
     * 设置拍摄模式
     *
     * @param mode {@link CameraMode}
     */
    public void setCameraMode(@CameraMode int mode) {
        // Only stores the mode; the change shows after the next invalidate, for example through
        // redraw().
        cameraMode = mode;
    }

    public void setCameraState(@CameraState int state) {
        cameraState = state;
    }

    /**
     * 设置最大拍摄进度
     *
     * @param max 最大进度
     */
    public void setMaxProgress(int max) {
        // Changes the scale of every angle, including marks already stored; it takes effect on the
        // next draw.
        maxProgress = max;
    }

    /**
     * 设置当前进度
     *
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        // Not clamped and no redraw is requested; marks above this value are not drawn.
        currentProgress = progress;
    }

    /**
     * 重置所有拍摄标志和状态标志
     */
    public void reset() {
        // Clears progress, marks and state, restores the resting sizes and repaints; the mode and
        // the callback are kept.
        setProgress(0);
        progressMarks.clear();
        setCameraState(CameraState.STATE_IDLE);
        updateSizes();
        invalidate();
    }

    public void redraw() {
        invalidate();
    }

    public void addProgressMark() {
        // Records the current progress as a segment end; a value already in the list is ignored,
        // so repeated calls at the same progress add one mark.
        if (!progressMarks.contains(currentProgress)) {
            progressMarks.add(currentProgress);
        }
    }

    public void removeProgressMark(int index) {
        // The index is a list position, not a progress value, because an int argument selects
        // ArrayList.remove(int); an index at or past the end is ignored.
        if (progressMarks.isEmpty() || index >= progressMarks.size()) {
            return;
        }
        progressMarks.remove(index);
        // Progress rolls back to the last mark in list order, which after a draw is the largest:
        // removing the last of 20, 45 and 70 sets progress to 45, and an empty list sets it to 0.
        if (!progressMarks.isEmpty()) {
            currentProgress = progressMarks.get(progressMarks.size() - 1);
        } else {
            currentProgress = 0;
        }
    }

    public void removeLastProgressMark() {
        // On an empty list the index is -1, and the isEmpty check turns the call into a no-op.
        removeProgressMark(progressMarks.size() - 1);
    }

    public void startPulseAnimation() {
        // The other animations are cancelled first so their listeners stop writing sizes.
        cancelAnimators();
        pulseAnimator.start();
    }

    public void startExpand() {
        cancelAnimators();
        // Grows the ring from its current size to the full width.
        radiusAnimator.setFloatValues(currentRadius, fullSize);
        // Set after cancelAnimators, so a cancelled earlier run is reported with the flag it had.
        radiusListener.setFinishOnEnd(true);
        radiusAnimator.start();
    }

    /**
     * Blocks onStart on press and keeps the recording centre circular.
     */
    public boolean isAnimating() {
        return radiusAnimator.isRunning() || innerSizeAnimator.isRunning()
                || pulseAnimator.isRunning();
    }

    public boolean isRecording() {
        return cameraState == CameraState.STATE_RECORDING;
    }

    /**
     * Brings both animated sizes back to their resting values; because finishOnEnd is false, the
     * end of this run always reports onCancelled.
     */
    public void startShrink() {
        cancelAnimators();
        innerSizeAnimator.setFloatValues(animatedInnerSize, innerSizeTarget);
        innerSizeAnimator.start();

        radiusAnimator.setFloatValues(currentRadius, startRadius);
        radiusListener.setFinishOnEnd(false);
        radiusAnimator.start();
    }

    public void resetRadius() {
        // Jumps the ring back without cancelling animators, so a running ring animation overwrites
        // it on its next frame.
        currentRadius = startRadius;
        redraw();
    }

    public void resetAnimatedState() {
        // Stops all animations before restoring sizes so that no later frame overwrites them; the
        // cancel can still fire a RadiusListener report.
        cancelAnimators();
        animatedInnerSize = innerSizeTarget;
        currentRadius = startRadius;
        redraw();
    }

    public void setActionCallback(ActionCallback callback) {
        // The view keeps this callback; passing null turns off every report.
        this.actionCallback = callback;
    }

    /**
     * Int constants for setCameraMode; with source retention the annotation is dropped at compile
     * time, and only the constants remain at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraMode {

        int MODE_UNSET = -1;
        int MODE_PHOTO = 0;
        int MODE_VIDEO = 1;
        int MODE_DUAL = 2;
        int MODE_BURST = 3;
    }

    /**
     * States set by the host; only STATE_RECORDING makes isRecording true, which changes touch
     * handling and drawing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraState {

        int STATE_IDLE = 0;
        int STATE_RECORDING = 1;
        int STATE_PAUSED = 2;
        int STATE_FINISHED = 3;
    }

    /**
     * Copies the pulse value into animatedOuterSize and posts a redraw; the button is held weakly,
     * so updates after it is collected do nothing.
     */
    public static class OuterSizeListener implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<CameraButton> cameraButtonWeakRef;

        public OuterSizeListener(CameraButton button) {
            this.cameraButtonWeakRef = new WeakReference<>(button);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cameraButtonWeakRef != null) {
                CameraButton button = cameraButtonWeakRef.get();
                if (button != null) {
                    setAnimatedOuterSize(button, (float) animation.getAnimatedValue());
                    button.postInvalidate();
                }
            }
        }
    }

    /**
     * Drives currentRadius and, when a run ends, chooses the callback: onFinished only when
     * finishOnEnd is set and the final radius equals fullSize, otherwise onCancelled.
     */
    public static class RadiusListener extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<CameraButton> cameraButtonWeakRef;

        private boolean finishOnEnd = false;

        public RadiusListener(CameraButton button) {
            this.cameraButtonWeakRef = new WeakReference<>(button);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (cameraButtonWeakRef != null) {
                CameraButton button = cameraButtonWeakRef.get();
                if (button == null) {
                    return;
                }
                ActionCallback callback = getActionCallback(button);
                // Exact float comparison: it holds only when the last update wrote a value equal
                // to fullSize, so an expand cancelled midway reports onCancelled.
                if (callback != null && finishOnEnd && getCurrentRadius(button) == getFullSize(button)) {
                    callback.onFinished(getCameraModeOf(button));
                } else if (callback != null) {
                    callback.onCancelled(getCameraModeOf(button));
                }
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cameraButtonWeakRef != null) {
                CameraButton button = cameraButtonWeakRef.get();
                if (button != null) {
                    setCurrentRadius(button, (float) animation.getAnimatedValue());
                    button.postInvalidate();
                }
            }
        }

        /**
         * startExpand sets this to true and startShrink sets it to false before each start.
         */
        public void setFinishOnEnd(boolean finishOnEnd) {
            this.finishOnEnd = finishOnEnd;
        }
    }

    /**
     * Copies inner-size animation values into animatedInnerSize and posts a redraw, with the
     * button held weakly.
     */
    public static class InnerSizeListener implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<CameraButton> cameraButtonWeakRef;

        public InnerSizeListener(CameraButton button) {
            this.cameraButtonWeakRef = new WeakReference<>(button);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (cameraButtonWeakRef != null) {
                CameraButton button = cameraButtonWeakRef.get();
                if (button != null) {
                    setAnimatedInnerSize(button, (float) animation.getAnimatedValue());
                    button.postInvalidate();
                }
            }
        }
    }

    /**
     * canStart is asked only on ACTION_DOWN when not recording; onStart and onStop come from touch
     * events, and onFinished and onCancelled come from the end of the ring animation.
     */
    public interface ActionCallback {

        /**
         * 判断当前模式是否可以进入录像状态
         *
         * @param mode 当前的模式
         * @return 是否可以录像
         */
        boolean canStart(@CameraMode int mode);

        /**
         * 按下按钮时回调
         *
         * @param mode  当前的模式
         * @param state 当前的状态
         */
        void onStart(@CameraMode int mode, @CameraState int state);

        /**
         * 抬起按钮时回调
         *
         * @param mode  当前的模式
         * @param state 当前的状态
         */
        void onStop(@CameraMode int mode, @CameraState int state);

        /**
         * 扩展动画结束且外环达到最大尺寸时回调
         */
        void onFinished(@CameraMode int mode);

        /**
         * 其余情况下外环动画结束时回调
         */
        void onCancelled(@CameraMode int mode);
    }
}
