package com.dalveren.bke.lib.qrcodeplus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

/**
 * Overlay of the scanner: a dimmed mask around a square scan box with colored corners, a moving
 * scan line and an optional notice text below the box.
 */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private int boxTopOffset;
    private int borderWidth;
    private int borderHeight;
    private int maskColor = 0x99000000;
    private int cornerColor = Color.WHITE;
    private boolean horizontalScanLine;
    private String noticeText = "";
    private float scanLineFraction;
    private ValueAnimator animator;
    private ScanBoxDrawListener drawListener;

    public ScanBoxView(Context context) {
        super(context);
    }

    /** Moves the box from the vertical center; negative values move it up. */
    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
        invalidate();
    }

    public void setBorderSize(int width, int height) {
        borderWidth = width;
        borderHeight = height;
        invalidate();
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    /** Draws the scan line across the box, moving top to bottom. */
    public void setHorizontalScanLine() {
        horizontalScanLine = true;
        invalidate();
    }

    /** Hides the overlay's flash light icon; this overlay draws none, the host shows its own. */
    public void invisibleFlashLightIcon() {
    }

    public void setScanNoticeText(String text) {
        noticeText = text;
        invalidate();
    }

    public void setScanBoxDrawListener(ScanBoxDrawListener listener) {
        drawListener = listener;
    }

    /** Bottom edge of the box in this view, 0 before the first layout. */
    public int getBottomSize() {
        return box.bottom;
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            scanLineFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void onDestroy() {
        stopAnim();
        drawListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = borderWidth > 0 ? Math.min(borderWidth, getWidth()) : getWidth() * 2 / 3;
        int height = borderHeight > 0 ? Math.min(borderHeight, getHeight()) : width;
        int boxLeft = (getWidth() - width) / 2;
        int boxTop = (getHeight() - height) / 2 + boxTopOffset;
        box.set(boxLeft, boxTop, boxLeft + width, boxTop + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawListener != null) {
            drawListener.onDrawBefore();
        }
        if (box.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, getWidth(), box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);

        int corner = box.width() / 10;
        int thickness = Math.max(4, corner / 6);
        paint.setColor(cornerColor);
        canvas.drawRect(box.left, box.top, box.left + corner, box.top + thickness, paint);
        canvas.drawRect(box.left, box.top, box.left + thickness, box.top + corner, paint);
        canvas.drawRect(box.right - corner, box.top, box.right, box.top + thickness, paint);
        canvas.drawRect(box.right - thickness, box.top, box.right, box.top + corner, paint);
        canvas.drawRect(box.left, box.bottom - thickness, box.left + corner, box.bottom, paint);
        canvas.drawRect(box.left, box.bottom - corner, box.left + thickness, box.bottom, paint);
        canvas.drawRect(box.right - corner, box.bottom - thickness, box.right, box.bottom, paint);
        canvas.drawRect(box.right - thickness, box.bottom - corner, box.right, box.bottom, paint);

        if (horizontalScanLine) {
            float y = box.top + scanLineFraction * box.height();
            canvas.drawRect(box.left + thickness, y, box.right - thickness, y + thickness / 2f, paint);
        }
        if (!TextUtils.isEmpty(noticeText)) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(box.width() / 18f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noticeText, box.centerX(), box.bottom + paint.getTextSize() * 2, paint);
        }
    }

    /** Called before each draw of the overlay, e.g. to place views around the box. */
    public interface ScanBoxDrawListener {
        void onDrawBefore();
    }
}
