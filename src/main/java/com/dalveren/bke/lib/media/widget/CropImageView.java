package com.dalveren.bke.lib.media.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows an image behind a centred focus frame that the user moves and pinches the image under;
 * {@link #saveCropped} writes the part inside the frame to a JPEG file.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Shape of the focus frame: a circle, or no mask (the frame stays a rectangle).
     */
    public enum Style {
        CIRCLE, NONE
    }

    /**
     * Told on the main thread when the cropped file is written, or could not be.
     */
    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File saveFile);

        void onBitmapSaveError(File saveFile);
    }

    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScaleGestureDetector scaleDetector;
    private Style style = Style.NONE;
    private int focusWidth = 250;
    private int focusHeight = 250;
    private Bitmap bitmap;
    private boolean matrixReady;
    private float lastX;
    private float lastY;
    private OnBitmapSaveCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        invalidate();
    }

    public void setFocusWidth(int width) {
        this.focusWidth = width;
        matrixReady = false;
        requestLayout();
    }

    public void setFocusHeight(int height) {
        this.focusHeight = height;
        matrixReady = false;
        requestLayout();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        matrixReady = false;
        super.setImageBitmap(bm);
        fitImage();
    }

    /**
     * A copy of the bitmap turned clockwise by degrees.
     */
    public Bitmap rotateBitmap(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The focus frame in view coordinates (centred, kept inside the view).
     */
    private RectF focusRect() {
        float w = Math.min(focusWidth, getWidth());
        float h = Math.min(focusHeight, getHeight());
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * Scales the image to cover the focus frame, centred on it.
     */
    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0 || matrixReady) {
            return;
        }
        RectF focus = focusRect();
        float scale = Math.max(focus.width() / bitmap.getWidth(), focus.height() / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(focus.centerX() - bitmap.getWidth() * scale / 2f,
                focus.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(imageMatrix);
        matrixReady = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitImage();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(imageMatrix);
        }
        // When the first finger lifts, the next move reports the finger left down at index 0.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF focus = focusRect();
        Path hole = new Path();
        if (style == Style.CIRCLE) {
            hole.addOval(focus, Path.Direction.CW);
        } else {
            hole.addRect(focus, Path.Direction.CW);
        }
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.op(hole, Path.Op.DIFFERENCE);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(hole, borderPaint);
    }

    /**
     * The part of the bitmap under the focus frame, in bitmap pixels.
     */
    private Bitmap cropFocus() {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF area = focusRect();
        inverse.mapRect(area);
        int left = Math.min(bitmap.getWidth() - 1, Math.max(0, Math.round(area.left)));
        int top = Math.min(bitmap.getHeight() - 1, Math.max(0, Math.round(area.top)));
        int right = Math.min(bitmap.getWidth(), Math.round(area.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /**
     * Writes the focus area, scaled to expectWidth x exactHeight (or kept at its own size when
     * isSaveRectangle is set), as a JPEG in folder, off the main thread.
     */
    public void saveCropped(File folder, int expectWidth, int exactHeight, boolean isSaveRectangle) {
        if (bitmap == null) {
            notifySaved(null, false);
            return;
        }
        Bitmap cropped = cropFocus();
        Bitmap output = isSaveRectangle ? cropped : Bitmap.createScaledBitmap(cropped, expectWidth, exactHeight, true);
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        new Thread(() -> {
            boolean ok = false;
            try {
                folder.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    ok = output.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (Exception e) {
                ok = false;
            }
            notifySaved(file, ok);
        }).start();
    }

    private void notifySaved(File file, boolean ok) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onBitmapSaveSuccess(file);
            } else {
                listener.onBitmapSaveError(file);
            }
        });
    }
}
