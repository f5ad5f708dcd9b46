/*
 * Freehand drawing overlay, hidden until brush mode is turned on. In that mode each touch gesture
 * builds a Path smoothed with quadratic segments. On lift the stroke is drawn into an off-screen
 * bitmap canvas and pushed onto drawnPaths with a copy of its Paint, and onDraw replays every
 * stored stroke and then the one in progress. Undo and redo move strokes between two stacks, and
 * brush and eraser share one Paint, told apart by stroke width and by SRC_OVER versus CLEAR.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.Stack;

public class BrushDrawingView extends View {

    /**
     * A move shorter than this many pixels on both axes is ignored, which filters jitter out of
     * the path.
     */
    private static final float MOVE_TOLERANCE = 4;

    private Paint paint;
    private Path currentPath;

    private Canvas bitmapCanvas;
    private float lastX, lastY;

    // Once this many strokes are drawn, further touches only notify the listener
    public static int maxStrokeCount = 5;

    private float brushSize = 25;
    private float eraserSize = 50;
    private boolean eraserMode;

    private BrushDrawingListener viewChangeListener;

    private int opacity = 255;
    private boolean brushDrawingMode;

    public boolean getBrushDrawingMode() {
        return brushDrawingMode;
    }

    /**
     * drawnPaths holds finished strokes oldest first and is what onDraw replays; undonePaths holds
     * strokes removed by undo, newest on top.
     */
    private Stack<DrawnPath> drawnPaths = new Stack<>();
    private Stack<DrawnPath> undonePaths = new Stack<>();

    public int getBrushColor() {
        return paint.getColor();
    }

    public float getBrushSize() {
        return brushSize;
    }

    public float getEraserSize() {
        return eraserSize;
    }

    public int getLinePathLength() {
        return drawnPaths.size();
    }

    /**
     * Returns the live stack, so any change a caller makes to it changes what is drawn.
     */
    public Stack<DrawnPath> getmDrawnPaths() {
        return drawnPaths;
    }


    public class DrawnPath {
        private Paint paint;
        private Path path;

        /**
         * Copies both, so later changes to the shared paint and path leave this stroke as it was.
         */
        public DrawnPath(Path path, Paint paint) {
            this.paint = new Paint(paint);
            this.path = new Path(path);
        }

        public Paint getPaint() {
            return paint;
        }

        public Path getPath() {
            return path;
        }
    }


    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BrushDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // Gives the view its own layer, so CLEAR strokes erase only this view's pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        paint = new Paint();
        currentPath = new Path();

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setAlpha(opacity);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        this.setVisibility(GONE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Strokes are replayed oldest first, so an eraser stroke clears only what was drawn before
        // it.
        for (DrawnPath drawnPath : drawnPaths) {
            canvas.drawPath(drawnPath.getPath(), drawnPath.getPaint());
        }
        canvas.drawPath(currentPath, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap on each size change drops earlier content; onDraw never draws this bitmap,
        // which only receives finished strokes.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (brushDrawingMode) {

            float x = event.getX();
            float y = event.getY();


            // At the limit only ACTION_DOWN reaches the listener, and moves and lifts are consumed
            // without drawing.
            if (drawnPaths.size() >= maxStrokeCount) {
                if (viewChangeListener != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        viewChangeListener.onDrawingCleared();
                    }
                }
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startPath(x, y);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        continuePath(x, y);
                        break;

                    case MotionEvent.ACTION_UP:
                        finishPath();
                        break;
                }
            }

            invalidate();
            // Returning true claims the gesture, so the MOVE and UP events that follow come to
            // this view.
            return true;
        }
        return false;
    }

    private void continuePath(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= MOVE_TOLERANCE || dy >= MOVE_TOLERANCE) {
            // The last point is the control point and the midpoint is the end: from (0,0), a move
            // to (10,4) passes the tolerance, curves to (5,2), and (10,4) becomes the new last
            // point.
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    private void startPath(float x, float y) {
        // A new stroke discards the redo history.
        undonePaths.clear();

        currentPath.reset();
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;

        if (viewChangeListener != null) {
            // The listener hears onDrawingStopped as a stroke begins, and onDrawingStarted with
            // onViewAttached when finishPath ends it.
            viewChangeListener.onDrawingStopped();
        }
    }

    private void finishPath() {
        // Offsetting the end by 0.1 gives a tap with no movement a short segment, which the round
        // cap draws as a dot.
        lastX += 0.1f;
        lastY += 0.1f;
        currentPath.lineTo(lastX, lastY);
        // bitmapCanvas is created in onSizeChanged, so the view must have been sized before a
        // stroke can finish.
        bitmapCanvas.drawPath(currentPath, paint);
        drawnPaths.push(new DrawnPath(currentPath, paint));
        currentPath = new Path();

        if (viewChangeListener != null) {
            viewChangeListener.onDrawingStarted();
            viewChangeListener.onViewAttached(this);
        }
    }

    public void setBrushViewChangeListener(BrushDrawingListener brushViewChangeListener) {
        this.viewChangeListener = brushViewChangeListener;
    }


    /**
     * Sizes of 0 or less get 1 added, so 0 becomes 1 and -0.5 becomes 0.5. The eraser is reset to
     * twice the brush width, and the paint takes the new width only when setBrushDrawingMode(true)
     * runs.
     */
    public void setBrushSize(float size, boolean brushActive) {
        if (size <= 0)
            size += 1;
        brushSize = size;
        eraserSize = brushSize * 2;
        if (brushActive) {
            setBrushDrawingMode(true);
        }
    }

    /**
     * The paint takes this width only in enableEraser.
     */
    public void setEraserSize(float size, boolean applyColor) {
        eraserSize = size;
        if (applyColor) {
            setBrushDrawingMode(true);
        }
    }

    /**
     * Changes only the shared paint, so finished strokes keep their own colours. Paint.setColor
     * also sets alpha, which overrides the opacity until configurePaint runs again.
     */
    public void applyBrushColor(@ColorInt int color, boolean applyColor) {
        paint.setColor(color);
        if (applyColor) {
            setBrushDrawingMode(true);
        }
    }

    public void setBrushColor(@ColorInt int color, boolean applyColor) {
        paint.setColor(color);
        if (applyColor) {
            setBrushDrawingMode(true);
        }
    }

    /**
     * Restores brush drawing with brushSize as the width, opacity as alpha and SRC_OVER, which
     * undoes enableEraser, and starts a fresh empty path; the colour is left alone.
     */
    private void configurePaint() {
        brushDrawingMode = true;
        currentPath = new Path();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setAlpha(opacity);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }


    /**
     * Turning the mode off only clears the flag: the view stays visible and stops handling
     * touches. Turning it on reapplies the eraser or brush settings according to eraserMode.
     */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        if (brushDrawingMode) {
            this.setVisibility(View.VISIBLE);
            if (eraserMode) {
                enableEraser();
            } else {
                configurePaint();
            }
        }
    }

    /**
     * Returns whether any strokes remain; the listener hears onViewDetached even when there was
     * nothing to undo.
     */
    public boolean undo() {
        if (!drawnPaths.empty()) {
            undonePaths.push(drawnPaths.pop());
            invalidate();
        }

        if (viewChangeListener != null)
            viewChangeListener.onViewDetached(this);
        return !drawnPaths.empty();
    }


    /**
     * Returns whether more strokes remain to redo.
     */
    public boolean redo() {
        if (!undonePaths.empty()) {
            drawnPaths.push(undonePaths.pop());
            invalidate();
        }

        if (viewChangeListener != null)
            viewChangeListener.onViewAttached(this);
        return !undonePaths.empty();
    }

    /**
     * Both stacks are emptied, so a clear cannot be undone.
     */
    public void clearCanvas() {
        drawnPaths.clear();
        undonePaths.clear();
        if (bitmapCanvas != null) {
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    /**
     * Goes through configurePaint, which puts the paint into brush mode even when eraserMode is
     * set.
     */
    public void setOpacity(@IntRange(from = 0, to = 255) int opacity) {
        this.opacity = opacity;
        configurePaint();
    }

    public void setEraser(boolean eraser) {
        eraserMode = eraser;
    }

    public void enableBrush() {
        eraserMode = false;
        this.setVisibility(View.VISIBLE);
        configurePaint();
    }

    /**
     * Sets only the width and CLEAR mode; colour and alpha stay as they were.
     */
    public void enableEraser() {
        brushDrawingMode = true;
        this.setVisibility(View.VISIBLE);
        eraserMode = true;
        paint.setStrokeWidth(eraserSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
