/*
 * Draws a crop-frame overlay: a translucent mask covers everything outside a rectWidth ×
 * rectHeight window centred in the view, with corner brackets, optional hint text above the
 * window, a centred image, a corner overlay bitmap and an optional CanvasOverlayDrawer drawn on
 * top. Callers size the window through setCropSize, setCropPercent or setAspectRatio. Each onDraw
 * rebuilds the four mask rects from the current view size, and nothing is drawn while rectWidth is
 * not positive. The rect getters return the values from the latest draw and are null before the
 * first one.
 */
package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.imagepicker.widget.CanvasOverlayDrawer;

import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

/**
 * 照片视图，显示裁剪的区域
 * 增加文字提示功能，文字区域限制
 */
public class RectView extends View {

    /**
     * The four mask rects. Their inner edges (leftRect.right, topRect.bottom, rightRect.left,
     * bottomRect.top) bound the crop window that the draw methods and preview getters read.
     */
    private RectF topRect, leftRect, rightRect, bottomRect;
    /**
     * Crop window size in px. onDraw only runs while rectWidth is positive.
     */
    private int rectWidth, rectHeight;
    /**
     * 需要手动设置的宽高
     */
    private int imageWidth, imageHeight, sourceWidth, sourceHeight;
    /**
     * Overlay size and margins in view px, scaled from source units by setOverlayImage.
     */
    private int overlayWidth, overlayHeight, overlayMarginTop, overlayMarginRight;
    private Paint maskPaint, borderPaint, cornerPaint;

    private int cornerLength;
    private int cornerPaintColor = 0xff00ff00;// 四角的裁剪框颜色
    private int cropMargin;
    private float scalePercent;

    private TextPaint hintPaint;// 提示语的画笔
    private Bitmap previewBitmap, centerBitmap, overlayBitmap;
    /**
     * When nonzero, this replaces the view height for vertical centring in updateRects.
     */
    private int realRectHeight;
    private boolean isPreView;

    /**
     * 添加的自定义操作类
     */
    public CanvasOverlayDrawer rectViewProxy;

    public RectView(Context context) {
        super(context);
        init(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setPreview(Bitmap cache) {

    }

    private int maskColor = 0x77000000;
    private int cornerColor = 0xffffffff;
    private int hintColor = 0xffffffff;
    /**
     * Passed straight to setTextSize, and also used by drawHint as the per-line height estimate.
     */
    private int hintTextSize = 30;
    /**
     * Moves all rects down. bottomRect still ends at the full height, so the bottom mask gets
     * shorter.
     */
    private int topOffset = 0;

    /**
     * A null source rect means the whole bitmap is stretched into the window, whatever its aspect
     * ratio.
     */
    private void drawPreviewBitmap(Canvas canvas) {
        if (previewBitmap == null || rectWidth <= 0 || rectHeight <= 0) {
            return;
        }
        int left = (int) leftRect.right;
        int top = (int) topRect.bottom;
        RectF rect = new RectF(left, top, left + rectWidth, top + rectHeight);
        canvas.drawBitmap(previewBitmap, null, rect, null);
    }

    /**
     * The hint box spans the screen width minus 62dp on each side, with its bottom 28dp above the
     * window top, and it grows upward with each wrapped line.
     */
    private void drawHint(Canvas canvas) {
        if (!TextUtils.isEmpty(hint)) {
            int hintRectWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 62) * 2;
            int lines = countLines(hint, hintRectWidth, hintTextSize, 1);
            int hintTextHeight = hintTextSize;
            int marginBottom = DisplayUtils.dp2px(getContext(), 28);
            int marginLeft = DisplayUtils.dp2px(getContext(), 62);
            int marginRight = DisplayUtils.getScreenWidth(getContext()) - marginLeft;
            int lineSpace = DisplayUtils.dp2px(getContext(), 4);
            // Each extra line adds textSize + 10. For example, textSize 30 with 3 lines gives 2 ×
            // 40 + 30 = 110 px of height.
            float top = topRect.bottom - marginBottom - ((lines - 1) * (hintTextHeight + 10) + hintTextHeight);
            float bottom = topRect.bottom - marginBottom;
            RectF hintRect = new RectF(marginLeft, top, marginRight, bottom);

            // The proxy gets the hint bounds on every frame, before the text is drawn.
            if (rectViewProxy != null) {
                rectViewProxy.updateBounds(hintRect);
            }

            StaticLayout videoNameLayout = new StaticLayout(hint, hintPaint, (int) hintRect.width(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, lineSpace, true);

            canvas.save();

            hintPaint.setTextAlign(Paint.Align.CENTER);
            // The origin moves to the box's horizontal midpoint, where the CENTER paint alignment
            // centres each line. Vertically, the lines' font-metric height is centred in the box.
            canvas.translate(
                    hintRect.left + hintRect.width() / 2,
                    hintRect.top + (hintRect.height() - getTextHeight(hintPaint) * lines) / 2
            );
            videoNameLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Full glyph height from the lowest bottom to the highest top, used once per line.
     */
    private float getTextHeight(Paint paint) {
        Paint.FontMetrics m = paint.getFontMetrics();
        return m.bottom - m.top;
    }

    /**
     * For example, a 1080 × 1920 view with a 1000 × 500 window and no offset gives top y 0–710,
     * left x 0–40, right x 1040–1080 (both y 710–1210) and bottom y 1210–1920.
     */
    private void updateRects() {
        int realHeight = realRectHeight == 0 ? getHeight() : realRectHeight;
        topRect = new RectF(0, topOffset, getWidth(), (realHeight - rectHeight) / 2f + topOffset);// 上方矩形
        leftRect = new RectF(0, (realHeight - rectHeight) / 2f + topOffset, (getWidth() - rectWidth) / 2f, (rectHeight + realHeight) / 2f + topOffset);// 左侧矩形
        rightRect = new RectF((getWidth() + rectWidth) / 2f, (realHeight - rectHeight) / 2f + topOffset, getWidth(), (rectHeight + realHeight) / 2f + topOffset);// 右侧矩形
        bottomRect = new RectF(0, (rectHeight + realHeight) / 2f + topOffset, getWidth(), realHeight);// 下侧矩形
    }

    /**
     * Adding 0.5 before truncating rounds the result. For example, 100dp at density 2.625 gives
     * 262.5 + 0.5, which truncates to 263.
     */
    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f); // 四舍五入
    }

    private void drawMask(Canvas canvas) {
        canvas.drawRect(topRect, maskPaint);
        canvas.drawRect(leftRect, maskPaint);
        canvas.drawRect(rightRect, maskPaint);
        canvas.drawRect(bottomRect, maskPaint);
    }

    // 四角绘制
    private void drawCorners(Canvas canvas) {
        int corn = 20;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 左上角
        Path leftTop = new Path();
        leftTop.moveTo(leftRect.right + corn, leftRect.top);
        leftTop.lineTo(leftRect.right, leftRect.top);
        leftTop.lineTo(leftRect.right, leftRect.top + corn);
        canvas.drawPath(leftTop, cornerPaint);
        // 右上角
        Path rightTop = new Path();
        rightTop.moveTo(rightRect.left - corn, rightRect.top);
        rightTop.lineTo(rightRect.left, rightRect.top);
        rightTop.lineTo(rightRect.left, rightRect.top + corn);
        canvas.drawPath(rightTop, cornerPaint);
        // 左下角
        Path leftBottom = new Path();
        leftBottom.moveTo(leftRect.right + corn, leftRect.bottom);
        leftBottom.lineTo(leftRect.right, leftRect.bottom);
        leftBottom.lineTo(leftRect.right, leftRect.bottom - corn);
        canvas.drawPath(leftBottom, cornerPaint);
        // 右下角
        Path rightBottom = new Path();
        rightBottom.moveTo(rightRect.left - corn, rightRect.bottom);
        rightBottom.lineTo(rightRect.left, rightRect.bottom);
        rightBottom.lineTo(rightRect.left, rightRect.bottom - corn);
        canvas.drawPath(rightBottom, cornerPaint);
    }

    /**
     * Centres the image in the window. For example, a 600 × 300 image in a 1000 × 500 window at
     * (40, 710) lands at (240, 810). A larger image gets negative offsets and overhangs evenly.
     */
    private void drawCenterImage(Canvas canvas) {
        if (centerBitmap == null || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        int left = (int) ((rightRect.left - leftRect.right - imageWidth) / 2 + leftRect.right);
        int top = (int) ((bottomRect.top - topRect.bottom - imageHeight) / 2 + topRect.bottom);
        RectF rect = new RectF(left, top, left + imageWidth, top + imageHeight);
        // Drawing with maskPaint applies the mask colour's alpha to the bitmap.
        canvas.drawBitmap(centerBitmap, null, rect, maskPaint);
    }

    private String hint = "";

    private void init(Context context, AttributeSet attrs) {
        maskPaint = new Paint();// 半透明矩形的画笔
        maskPaint.setColor(maskColor); // 半透明的黑色
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);

        cornerPaint = new Paint();// 四角的裁剪框画笔
        cornerPaint.setColor(cornerPaintColor);
        cornerPaint.setStyle(Paint.Style.STROKE); // 只绘制边框
        cornerPaint.setStrokeWidth(4);
        cornerPaint.setAntiAlias(true);

        hintPaint = new TextPaint();
        hintPaint.setColor(hintColor);
        hintPaint.setAntiAlias(true);
        hintPaint.setTextSize(hintTextSize);
        // The typeface family name comes from a string resource.
        hintPaint.setTypeface(Typeface.create(getResources().getString(R.string.bke_regular), Typeface.NORMAL));
        hintPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint();
        borderPaint.setColor(cornerColor);
        borderPaint.setStyle(Paint.Style.STROKE); // 只绘制边框
        borderPaint.setStrokeWidth(2);

        maskPaint.setAntiAlias(true);// 消除锯齿
        cornerLength = DisplayUtils.dp2px(context, 5);
    }

    /**
     * The order sets the stacking: mask, preview inside the window, corners, hint, centre image,
     * overlay, and the proxy last on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rectWidth > 0) {// 避免取得的长度为0的读错
            updateRects();
            drawMask(canvas);
            drawPreviewBitmap(canvas);
            drawCorners(canvas);
            drawHint(canvas);
            drawCenterImage(canvas);
            drawOverlayBitmap(canvas);
            if (rectViewProxy != null) {
                rectViewProxy.drawOverlay(canvas);
            }
        }
    }

    /**
     * Recursively counts wrapped lines. breakText gives how many characters fit in the width, and
     * the rest is counted again. For example, 25 characters with 10 per line gives 10, 10, 5, so 3
     * lines.
     */
    private int countLines(String hint, int width, int textHeight, int line) {
        int linePos = hintPaint.breakText(hint, 0, hint.length(), true, width, null);
        String hint2 = hint.substring(linePos);
        int lineSpace = DisplayUtils.dp2px(getContext(), 4);
        if (hint2.length() > 0) {
            textHeight += hintTextSize + (lineSpace);
            return countLines(hint2, width, textHeight, line + 1);
        } else {
            return line;
        }
    }

    /**
     * Shown only without a preview bitmap and outside preview mode. It is anchored to the window's
     * top-right corner, inset by the scaled margins.
     */
    private void drawOverlayBitmap(Canvas canvas) {
        if (previewBitmap != null || isPreView || overlayBitmap == null || overlayWidth <= 0 || overlayHeight <= 0) {
            return;
        }
        int left = (int) (rightRect.left - overlayMarginRight - overlayWidth);
        int top = (int) (topRect.bottom + overlayMarginTop);
        RectF rect = new RectF(left, top, left + overlayWidth, top + overlayHeight);
        canvas.drawBitmap(overlayBitmap, null, rect, maskPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 设置矩形框的四边的颜色
     */
    public void setCornerColor(int rectCornerColor) {
        cornerColor = rectCornerColor;
        borderPaint.setColor(rectCornerColor);
        cornerPaint.setColor(rectCornerColor);
    }

    public void setIsPreView(boolean isPreView) {
        this.isPreView = isPreView;
        invalidate();
    }

    /**
     * The crop area is a square the width of the screen, flush with the left edge.
     */
    public int getCropLeft() {
        return 0;
    }

    /**
     * Centres that square vertically on the window. For example, window top 710, window height 500
     * and screen width 1080 give 710 − 290 = 420.
     */
    public int getCropTop() {
        int cropHeight = DisplayUtils.getScreenWidth(getContext());
        float visibleHeight = bottomRect.top - topRect.bottom;
        return (int) (cropHeight <= visibleHeight ? topRect.bottom - (cropHeight - visibleHeight) / 2 : topRect.bottom + (visibleHeight - cropHeight) / 2);
    }

    public int getCropWidth() {
        return DisplayUtils.getScreenWidth(getContext());
    }


    public int getCropHeight() {
        return DisplayUtils.getScreenWidth(getContext());
    }


    public void setShowError(boolean showError) {
    }

    /**
     * Takes effect on the next redraw, because nothing here invalidates.
     */
    public void setMaskColor(int color) {
        maskColor = color;
        maskPaint.setColor(color);
    }

    /**
     * Invalidates so that updateRects re-centres against the new height.
     */
    public void setRealRectHeight(int height) {
        realRectHeight = height;
        invalidate();
    }

    public void setRectViewProxy(CanvasOverlayDrawer proxy) {
        rectViewProxy = proxy;
    }

    /**
     * Window bounds from the last draw, truncated to int.
     */
    public int getPreviewCropLeft() {
        return (int) leftRect.right;
    }

    public int getPreviewCropTop() {
        return (int) topRect.bottom;
    }

    public int getPreviewWidth() {
        return (int) (rightRect.left - leftRect.right);
    }

    public int getPreviewHeight() {
        return (int) (bottomRect.top - topRect.bottom);
    }

    public RectF getTopRect() {
        return topRect;
    }

    public RectF getLeftRect() {
        return leftRect;
    }

    public RectF getRightRect() {
        return rightRect;
    }

    public RectF getBottomRect() {
        return bottomRect;
    }

    /**
     * No invalidate here, so the offset applies at the next draw.
     */
    public void setTopOffset(int offset) {
        topOffset = offset;
    }

    /**
     * Wide or square images fit the screen width minus padding, and tall ones fit the screen
     * height minus 100dp minus padding, keeping the ratio with integer math. For example, 4:3 with
     * a 1080 screen and padding 40 gives 1000 × 750.
     */
    public void setCenterImage(int resId, int width, int height, int padding) {
        centerBitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (width >= height) {
            imageWidth = DisplayUtils.getScreenWidth(getContext()) - padding * 2;
            imageHeight = imageWidth * height / width;
        } else {
            imageHeight = DisplayUtils.getSystemScreenHeight() - dpToPx(100) - padding * 2;
            imageWidth = imageHeight * width / height;
        }
        invalidate();
    }

    /**
     * Converts source units to px by the ratio of the window to the source size. For example,
     * source width 2000, window width 1000 and overlay width 200 give 100. It returns without
     * effect unless setCropSize has set sourceWidth.
     */
    public void setOverlayImage(int resId, int width, int height, int top, int right) {
        if (sourceWidth <= 0) {
            return;
        }
        overlayBitmap = BitmapFactory.decodeResource(getResources(), resId);
        overlayWidth = rectWidth * width / sourceWidth;
        overlayHeight = rectHeight * height / sourceHeight;
        overlayMarginRight = rectWidth * right / sourceWidth;
        overlayMarginTop = rectHeight * top / sourceHeight;
        invalidate();
    }

    /**
     * No invalidate. The new size also changes the line-height estimate in drawHint.
     */
    public void setHint(String hint, int textSize, int color) {
        this.hint = hint;
        this.hintTextSize = textSize;
        hintPaint.setTextSize(hintTextSize);
        hintPaint.setColor(color);
    }

    /**
     * Fits the window like setCenterImage and records the source size for setOverlayImage. For
     * example, 1600 × 900 with a 1080 screen and margin 40 gives 1000 × 562 (562.5 truncated).
     */
    public void setCropSize(int width, int height, int margin) {
        cropMargin = margin;
        sourceWidth = width;
        sourceHeight = height;
        if (width >= height) {
            rectWidth = DisplayUtils.getScreenWidth(getContext()) - margin * 2;
            rectHeight = rectWidth * height / width;
        } else {
            rectHeight = DisplayUtils.getSystemScreenHeight() - dpToPx(100) - margin * 2;
            rectWidth = rectHeight * width / height;
        }
        invalidate();
    }

    /**
     * Scales the screen dimension by percentage instead of subtracting margins. For example, 0.8
     * of 1080 gives 864, and 16:9 then gives 486. The source size is left unchanged.
     */
    public void setCropPercent(int width, int height, float percentage) {
        scalePercent = percentage;
        if (width >= height) {
            rectWidth = (int) (DisplayUtils.getScreenWidth(getContext()) * percentage);
            rectHeight = rectWidth * height / width;
        } else {
            rectHeight = (int) ((DisplayUtils.getSystemScreenHeight() - dpToPx(100)) * percentage);
            rectWidth = rectHeight * width / height;
        }
        invalidate();
    }

    /**
     * Keeps the current width and derives the height. For example, a width of 1000 at 4:3 gives
     * 750. An aspectX of zero throws ArithmeticException.
     */
    public void setAspectRatio(int aspectX, int aspectY) {
        rectHeight = rectWidth * aspectY / aspectX;
        invalidate();
    }

}
