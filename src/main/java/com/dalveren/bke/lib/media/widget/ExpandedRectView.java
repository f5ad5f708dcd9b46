/*
 * Draws a viewfinder overlay for capture screens. It paints a translucent mask with a square or
 * rounded hole over the capture area, then corner strokes or a rounded border, hint text with a
 * title above it, optional bitmaps and a looping Lottie animation. Setters such as setCropSize,
 * setCropPercent and setAspectRatio store the hole size in rectWidth2 and rectHeight2; nothing is
 * drawn while that width is not positive. Each onDraw rebuilds the four surrounding rects and the
 * crop rect from the current view size, then draws the layers in a fixed order. The crop getters
 * read those rects, so they need at least one onDraw to have run first. HintBox and RectConfig are
 * Gson-mapped settings measured in source-image pixels or dp.
 */
package com.dalveren.bke.lib.media.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.media.imagepicker.widget.CanvasOverlayDrawer;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExpandedRectView extends RectView {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BorderMode {
    }

    public static final int MODE_OUTER = 0;
    public static final int MODE_INNER = 1;

    private final static int NO_VALUE = -1;

    private Paint maskPaint2;
    private Paint borderPaint2;
    private Paint cornerPaint2;

    private int borderColor = 0xFF00FF00;

    private int maskColor2 = 0x77000000;

    private int cornerColor2 = 0xFFFFFFFF;

    private int defaultTextColor = 0xFFFFFFFF;

    private int cornerLength2; // 四边倒角的长度

    private Bitmap hintBitmap; // 取景框辅助图

    private Bitmap previewBitmap2; // 预览下的取景框图

    private Bitmap centerBitmap2; // 取景框中间的辅助图

    private Bitmap backArrowBitmap; // 顶部回退按钮

    private int hintWidth; // 取景框辅助图宽度

    private int hintHeight; // 取景框辅助图高度

    private int hintLeftMargin; // 取景框辅助图距右边的距离

    private int hintTopMargin; // 取景框辅助图上边距

    private int centerBitmapWidth; // 取景框中间图宽度

    private int centerBitmapHeight; // 取景框中间图高度

    /**
     * Added to the hole's vertical position and used as the top of the mask and of topRect2, so
     * the strip above it stays unmasked.
     */
    private int topOffset2 = 0; // top rect 以上偏移高度

    /**
     * The inner edges of the four side rects mark the hole: leftRect2.right is its left,
     * topRect2.bottom its top, rightRect2.left its right and bottomRect2.top its bottom; all are
     * null until the first onDraw.
     */
    private RectF leftRect2;

    private RectF topRect2;

    private RectF rightRect2;

    private RectF bottomRect2;

    private int rectWidth2; // 拍摄框宽度

    private int rectHeight2; // 拍摄框高度

    private int sourceWidth2; // 图片宽度

    private int sourceHeight2; // 图片高度

    /**
     * When nonzero, replaces the view height both for centring the hole and as the bottom of the
     * mask.
     */
    private int realRectHeight2; // 取景框本应该的高度

    private int margin; // 取景框外边距

    private RectF maskRect; // 遮罩图

    private RectF cropRect; // 拍摄区域

    private RectF hintRect; // 提示文案区域

    private String hintText = ""; // 提示文案内容

    private int hintTextSize2 = 30; // 提示文案大小

    private TextPaint hintPaint2; // 文本画笔

    private boolean isPreview; // 是否拍摄照片后预览状态

    private boolean showCornerLine = true; // 是否绘制四角辅助线

    private int hintTextColor = 0xFFFFFFFF; // 提示文案颜色

    private String hintTitle = ""; // 提示标题文案内容

    private int hintTitleSize = 36; // 提示标题文案大小

    private int hintTitleColor = 0xFFFFFFFF; // 提示标题文案颜色

    private boolean showBackArrow = false; // 是否显示回退动画

    private LottieDrawable backAnimDrawable;

    private boolean useRoundRect = false; // 默认使用直角矩形

    private float rectRadius = DisplayUtils.dp2px(5); // 圆角矩形圆角半径

    private float borderWidth = DisplayUtils.dp2px(2); // 描边宽度

    private int rectBorderMode = MODE_OUTER; // 描边样式 默认外描

    private float ratioPercent;

    public ExpandedRectView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandedRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Stretches previewBitmap2 into the hole, with its top-left at the inner edges of the left and
     * top rects; nothing is drawn while the hole has no positive size.
     */
    private void drawPreviewBitmap(Canvas canvas) {
        if (previewBitmap2 != null) {
            if (rectWidth2 <= 0 || rectHeight2 <= 0) {
                return;
            }
            int x = (int) leftRect2.right;
            int y = (int) topRect2.bottom;
            RectF rect = new RectF(x, y, x + rectWidth2, y + rectHeight2);
            canvas.drawBitmap(previewBitmap2, null, rect, null);
        }
    }

    /**
     * Stacks three layers upward from the hole: hint text, then the title above it, then the back
     * animation above that, each anchored on hintRect.
     */
    private void drawHint(Canvas canvas) {
        // Reset on every draw, so when there is no hint text the title, animation and back arrow
        // are skipped for this frame too.
        hintRect = null;
        // 绘制提示文案
        if (!TextUtils.isEmpty(hintText)) {
            int bottomMargin = DisplayUtils.dp2px(getContext(), 40);
            int leftMargin = DisplayUtils.dp2px(getContext(), 45);
            // An x coordinate rather than a margin, giving 45dp on both sides; for example a
            // 1080px screen with 45dp = 135px yields a column from 135 to 945, 810px wide.
            int rightMargin = DisplayUtils.getScreenWidth(getContext()) - leftMargin;
            int textInterval = DisplayUtils.dp2px(getContext(), 4);
            hintPaint2.setTextSize(hintTextSize2);
            hintPaint2.setColor(hintTextColor);
            int breakTextWidth = rightMargin - leftMargin;
            StaticLayout staticLayout = new StaticLayout(hintText, hintPaint2, breakTextWidth, Layout.Alignment.ALIGN_NORMAL, 1,
                    textInterval, true);
            int lineCount = staticLayout.getLineCount();
            int textHeight = hintTextSize2;
            float bottom = topRect2.bottom;
            // Estimates the block height as lineCount lines of textHeight with 10px between them,
            // ending bottomMargin above the hole; with 2 lines of 30px, hole top 600 and margin
            // 120, offset = 600 - 120 - 70 = 410.
            float offset = bottom - bottomMargin - ((lineCount - 1) * (textHeight + 10) + textHeight);
            RectF rect = new RectF(leftMargin, offset, rightMargin, bottom - bottomMargin);
            // Hands the hint text bounds to the proxy each time the text is laid out.
            if (rectViewProxy != null) {
                rectViewProxy.updateBounds(rect);
            }
            canvas.save();
            // Moves the origin to the rect's horizontal midpoint, which suits hintPaint2's CENTER
            // alignment, and centres the lines vertically using the full font-metric height per
            // line.
            canvas.translate(rect.left + (rect.width() / 2), rect
                    .top + (rect.height() - (getTextHeight(hintPaint2) * lineCount)) / 2);
            staticLayout.draw(canvas);
            canvas.restore();
            hintRect = rect;
        }
        // 绘制提示标题文案
        if (!TextUtils.isEmpty(hintTitle) && hintRect != null) {
            int bottomMargin = DisplayUtils.dp2px(getContext(), 24);
            int textInterval = DisplayUtils.dp2px(getContext(), 4);
            hintPaint2.setTextSize(hintTitleSize);
            hintPaint2.setColor(hintTitleColor);
            // The title is laid out across the full screen width rather than the inset column used
            // for the hint text.
            StaticLayout staticLayout = new StaticLayout(hintTitle, hintPaint2,
                    DisplayUtils.getScreenWidth(getContext()), Layout.Alignment.ALIGN_NORMAL, 1,
                    textInterval, true);
            int lineCount = staticLayout.getLineCount();
            int textHeight = hintTitleSize;
            float top = hintRect.top;
            float offset = top - bottomMargin - ((lineCount - 1) * (textHeight + 10) + textHeight);
            RectF rect = new RectF(0, offset, DisplayUtils.getScreenWidth(getContext()), hintRect.top - bottomMargin);
            canvas.save();
            // Re-applied here because hintPaint2 is shared with the hint text.
            hintPaint2.setTextAlign(Paint.Align.CENTER);
            canvas.translate(rect.left + (rect.width() / 2), rect
                    .top + (rect.height() - (getTextHeight(hintPaint2) * lineCount)) / 2);
            staticLayout.draw(canvas);
            canvas.restore();
            // The title rect replaces hintRect so the back animation sits above the title when one
            // is shown.
            hintRect = rect;
        }
        if (backAnimDrawable != null && showBackArrow && hintRect != null) {
            canvas.save();
            // Places a 100dp box, the width setShowBackArrow scales the animation to, centred
            // horizontally and ending at the top of hintRect.
            float offset = hintRect.top - DisplayUtils.dp2px(getContext(), 100);
            canvas.translate((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 100)) / 2, offset);
            backAnimDrawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Full line height from font metrics, which is taller than the text size; used per line when
     * centring text blocks.
     */
    private float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * Splits the band from topOffset2 to the height into the hole and four rects: full-width top
     * and bottom, with left and right only as tall as the hole. Example: view 1080x1920, hole
     * 960x540, no offset gives hole edges 60, 690, 1020, 1230.
     */
    private void updateRects() {
        // 取景框
        int height = realRectHeight2 == 0 ? getHeight() : realRectHeight2;
        int rectLeft,
                rectTop,
                rectRight,
                rectBottom;
        rectLeft = (int) ((getWidth() - rectWidth2) / 2f);
        rectTop = (int) ((height - rectHeight2) / 2f + topOffset2);
        rectRight = (int) ((getWidth() + rectWidth2) / 2f);
        rectBottom = (int) ((height + rectHeight2) / 2f + topOffset2);
        // 图片上部分
        topRect2 = new RectF(0, topOffset2, getWidth(), rectTop);
        // 图片左部分
        leftRect2 = new RectF(0, rectTop, rectLeft, rectBottom);
        // 图片右部分
        rightRect2 = new RectF(rectRight, rectTop, getWidth(), rectBottom);
        // 图片下部分
        bottomRect2 = new RectF(0, rectBottom, getWidth(), height);
        // 遮罩区域
        maskRect = new RectF(0, topOffset2, getWidth(), height);
        // 拍摄区域
        cropRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; 100dp at density 2.75 gives 275.5
     * and so 275.
     */
    private int dpToPx(float dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The DIFFERENCE clip excludes the hole, so the fill covers the mask rect everywhere except
     * the crop area; save and restore keep the clip from affecting later layers.
     */
    private void drawMask(Canvas canvas) {
        canvas.save();
        Path path = new Path(); // 创建Path
        if (useRoundRect) {
            path.addRoundRect(cropRect, rectRadius, rectRadius, Path.Direction.CW); // 圆角矩形
        } else {
            path.addRect(cropRect, Path.Direction.CW); // 正常直角矩形
        }
        // 镂空拍摄区域
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawRect(maskRect, maskPaint2);
        canvas.restore();
    }

    /**
     * In rounded mode the whole border is drawn instead. Otherwise it draws four L-shaped strokes
     * at the hole's corners, each arm cornerLength2 long, with borderPaint2.
     */
    private void drawCorners(Canvas canvas) {
        if (useRoundRect) {
            drawRoundCorners(canvas);
            return;
        }
        Path path = new Path();
        path.moveTo(leftRect2.right + cornerLength2, leftRect2.top);
        path.lineTo(leftRect2.right, leftRect2.top);
        path.lineTo(leftRect2.right, leftRect2.top + cornerLength2);
        canvas.drawPath(path, borderPaint2);

        Path path1 = new Path();
        path1.moveTo(rightRect2.left - cornerLength2, rightRect2.top);
        path1.lineTo(rightRect2.left, rightRect2.top);
        path1.lineTo(rightRect2.left, rightRect2.top + cornerLength2);
        canvas.drawPath(path1, borderPaint2);

        Path path3 = new Path();
        path3.moveTo(leftRect2.right + cornerLength2, leftRect2.bottom);
        path3.lineTo(leftRect2.right, leftRect2.bottom);
        path3.lineTo(leftRect2.right, leftRect2.bottom - cornerLength2);
        canvas.drawPath(path3, borderPaint2);

        Path path4 = new Path();
        path4.moveTo(rightRect2.left - cornerLength2, rightRect2.bottom);
        path4.lineTo(rightRect2.left, rightRect2.bottom);
        path4.lineTo(rightRect2.left, rightRect2.bottom - cornerLength2);
        canvas.drawPath(path4, borderPaint2);
    }

    /**
     * Centres the bitmap in the hole; a hole 960 wide starting at x 60 with an 800-wide image
     * gives left = (960 - 800) / 2 + 60 = 140. An image larger than the hole spills past its
     * edges.
     */
    private void drawCenterImage(Canvas canvas) {
        if (centerBitmap2 == null || centerBitmapWidth <= 0 || centerBitmapHeight <= 0) {
            return;
        }
        int tempLeft = (int) ((rightRect2.left - leftRect2.right - centerBitmapWidth) / 2f + leftRect2.right);
        int tempTop = (int) ((bottomRect2.top - topRect2.bottom - centerBitmapHeight) / 2f + topRect2.bottom);
        RectF rectF = new RectF(tempLeft, tempTop, tempLeft + centerBitmapWidth, tempTop
                + centerBitmapHeight);
        canvas.drawBitmap(centerBitmap2, null, rectF, maskPaint2);
    }

    /**
     * Run by every constructor before any setter, since several setters change these paints
     * directly.
     */
    private void init(Context context, AttributeSet attrs) {
        // 设置蒙版颜色
        maskPaint2 = new Paint();
        maskPaint2.setColor(maskColor2);
        maskPaint2.setStyle(Paint.Style.FILL);
        maskPaint2.setAntiAlias(true);
        // 设置取景框边框宽度与颜色
        borderPaint2 = new Paint();
        borderPaint2.setColor(borderColor);
        borderPaint2.setStyle(Paint.Style.STROKE);
        // Stroke width used for square corners; setUseRoundRect(true) or setRectBorderWidth in
        // rounded mode replaces it with borderWidth.
        borderPaint2.setStrokeWidth(DisplayUtils.dp2px(3.8f));
        borderPaint2.setAntiAlias(true);
        // 提示文案
        hintPaint2 = new TextPaint();
        hintPaint2.setColor(defaultTextColor);
        hintPaint2.setAntiAlias(true);
        hintPaint2.setTextSize(hintTextSize2);
        hintPaint2.setTypeface(Typeface.create("Regular", Typeface.NORMAL));
        hintPaint2.setTextAlign(Paint.Align.CENTER);
        // 设置边角辅助线颜色
        cornerPaint2 = new Paint();
        cornerPaint2.setColor(cornerColor2);
        cornerPaint2.setStyle(Paint.Style.STROKE);
        cornerPaint2.setStrokeWidth(2);
        maskPaint2.setAntiAlias(true);
        // 边角长度
        cornerLength2 = DisplayUtils.dp2px(20);
    }

    /**
     * Centres the arrow bitmap horizontally with its bottom 20dp above hintRect; this runs after
     * drawHint, so it follows the rect set in the same frame.
     */
    private void drawBackArrow(Canvas canvas) {
        int backAccountMargin = DisplayUtils.dp2px(getContext(), 20);
        if (hintRect != null && backArrowBitmap != null) {
            int left = DisplayUtils.getScreenWidth(getContext()) / 2 - backArrowBitmap.getWidth() / 2;
            int top = (int) (hintRect.top - backAccountMargin - backArrowBitmap.getHeight());
            RectF rectF = new RectF(left, top, left + backArrowBitmap.getWidth(), top
                    + backArrowBitmap.getHeight());
            canvas.drawBitmap(backArrowBitmap, null, rectF, maskPaint2);
        }
    }

    /**
     * 在取景框右上角绘制辅助图
     */
    private void drawOverlayBitmap(Canvas canvas) {
        // The guards limit this overlay to live framing: it is skipped when a preview bitmap
        // exists, in preview state, or when no sized hint bitmap is set.
        if (previewBitmap2 != null) {
            return;
        }
        if (isPreview) {
            return;
        }
        if (hintBitmap == null) {
            return;
        }
        if (hintWidth <= 0 || hintHeight <= 0) {
            return;
        }
        // Measured from the hole's right edge: hintLeftMargin holds the distance to the right, as
        // setOverlayImage and setHintBoxMargins compute it.
        int x = (int) (rightRect2.left - hintLeftMargin - hintWidth);
        int y = (int) (topRect2.bottom + hintTopMargin);
        RectF rect = new RectF(x, y, x + hintWidth, y + hintHeight);
        canvas.drawBitmap(hintBitmap, null, rect, maskPaint2);
    }

    /**
     * 绘制圆角矩形描边
     */
    private void drawRoundCorners(Canvas canvas) {
        // A stroke is centred on its path, so shifting the rect by half the border width puts the
        // stroke fully outside the hole (outer mode) or inside it (mode 1). The radius shifts by
        // the same amount to keep the curves concentric; width 6 and radius 15 in outer mode give
        // a rect 3px larger on each side with radius 18.
        Path borderPath = new Path();
        // Any mode value other than 1 is treated as outer.
        float borderMode = (1 == rectBorderMode) ? -(borderWidth / 2) : borderWidth / 2;
        RectF borderRectF = new RectF(leftRect2.right - borderMode,
                topRect2.bottom - borderMode,
                rightRect2.left + borderMode,
                bottomRect2.top + borderMode);
        float radius = rectRadius + borderMode;
        borderPath.addRoundRect(borderRectF, radius, radius, Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint2);
    }

    /**
     * Lottie update listener; invalidating on each frame makes onDraw repaint the animation.
     */
    private void onAnimationFrame(ValueAnimator valueAnimator) {
        // 刷新视图
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes on attach what onDetachedFromWindow paused, so the animation runs only while the
        // view is attached.
        if (backAnimDrawable != null && !backAnimDrawable.isAnimating()) {
            backAnimDrawable.resumeAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (backAnimDrawable != null) {
            backAnimDrawable.pauseAnimation();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns count plus one for each remaining piece: each call removes the longest prefix that
     * fits breakTextWidth and recurses on the rest. Starting at 1, text needing three lines
     * returns 3, and empty text returns count unchanged.
     */
    private int countLines(String testStr, int breakTextWidth, int staticLayoutHeight, int count, int textSize) {
        String content = testStr.substring(hintPaint2.breakText(testStr, 0, testStr.length(), true,
                breakTextWidth, null));
        int textInterval = DisplayUtils.dp2px(getContext(), 4);
        if (content.length() > 0) {
            staticLayoutHeight += (textSize + textInterval);
            count++;
            return countLines(content, breakTextWidth, staticLayoutHeight, count, textSize);
        } else {
            return count;
        }
    }

    @Override
    public int getPreviewCropLeft() {
        // The hole's left edge in view coordinates, truncated to int; reading it before the first
        // onDraw fails because the rects are still null.
        return (int) leftRect2.right;
    }

    @Override
    public int getPreviewCropTop() {
        return (int) topRect2.bottom;
    }

    @Override
    public int getPreviewWidth() {
        // Rebuilt from the rect edges, so it can differ from rectWidth2 by one pixel of rounding.
        return (int) (rightRect2.left - leftRect2.right);
    }

    @Override
    public int getPreviewHeight() {
        return (int) (bottomRect2.top - topRect2.bottom);
    }

    @Override
    public void setPreview(Bitmap bitmap) {

    }

    @Override
    public RectF getLeftRect() {
        // Returns the live object; onDraw assigns a new rect each time, so a held reference only
        // reflects the draw it came from.
        return leftRect2;
    }

    @Override
    public RectF getRightRect() {
        return rightRect2;
    }

    @Override
    public RectF getTopRect() {
        return topRect2;
    }

    @Override
    public RectF getBottomRect() {
        return bottomRect2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layer order matters: the mask comes first, drawHint must run before drawBackArrow
        // because it sets hintRect, and the proxy overlay sits above everything except the arrow.
        if (rectWidth2 > 0) {
            updateRects();
            drawMask(canvas);
            drawPreviewBitmap(canvas);
            if (showCornerLine) {
                drawCorners(canvas);
            }
            drawHint(canvas);
            drawCenterImage(canvas);
            drawOverlayBitmap(canvas);
            if (rectViewProxy != null) {
                rectViewProxy.drawOverlay(canvas);
            }
            drawBackArrow(canvas);
        }
    }


    /**
     * 获取拍摄区域左上角x坐标
     */
    @Override
    public int getCropLeft() {
        // The reported crop is a square, one screen width on a side, starting at x 0.
        return 0;
    }

    /**
     * 获取拍摄区域左上角y坐标
     */
    @Override
    public int getCropTop() {
        // Centres a square one screen width tall on the hole; both branches equal topRect2.bottom
        // + (viewHeight - side) / 2. With the hole at 700, 400 tall, and a 1080 screen width, the
        // result is 700 - 340 = 360.
        float rectHeight = DisplayUtils.getScreenWidth(getContext());
        float viewHeight = bottomRect2.top - topRect2.bottom;
        float yTop = 0;
        if (rectHeight > viewHeight) {
            yTop = topRect2.bottom - (rectHeight - viewHeight) / 2f;
        } else {
            yTop = topRect2.bottom + (viewHeight - rectHeight) / 2f;
        }
        return (int) yTop;
    }

    /**
     * 拍摄区域宽度
     */
    @Override
    public int getCropWidth() {
        return DisplayUtils.getScreenWidth(getContext());
    }

    /**
     * 拍摄区域高度
     */
    @Override
    public int getCropHeight() {
        // Same value as the width, which keeps the crop square.
        return DisplayUtils.getScreenWidth(getContext());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setBackArrowBitmap(Bitmap bitmap) {
        backArrowBitmap = bitmap;
        invalidate();
    }

    @Override
    public void setCornerColor(int color) {
        cornerColor2 = color;
        cornerPaint2.setColor(color);
        borderPaint2.setColor(color);
    }


    @Override
    public void setIsPreView(boolean isPreview) {
        this.isPreview = isPreview;
        invalidate();
    }

    @Override
    public void setMaskColor(int color) {
        // Like the other setters without invalidate, this takes effect at the next redraw.
        maskColor2 = color;
        maskPaint2.setColor(maskColor2);
    }

    @Override
    public void setRealRectHeight(int realHeight) {
        this.realRectHeight2 = realHeight;
        invalidate();
    }

    public void setRectBorderMode(int mode) {
        rectBorderMode = mode;
    }

    public void setRectBorderWidth(float width) {
        // Applied at once only in rounded mode; otherwise it is kept until setUseRoundRect(true)
        // applies it.
        borderWidth = width;
        if (useRoundRect) {
            borderPaint2.setStrokeWidth(borderWidth);
        }
    }

    public void setRectRadius(float radius) {
        rectRadius = radius;
    }

    @Override
    public void setRectViewProxy(CanvasOverlayDrawer proxy) {
        rectViewProxy = proxy;
    }

    public void setShowCornerLine(boolean showCornerLine) {
        this.showCornerLine = showCornerLine;
    }

    @Override
    public void setTopOffset(int offset) {
        topOffset2 = offset;
    }

    /**
     * 设置提示辅助框
     *
     * @param boxWidth     原图指定框宽度
     * @param boxHeight    原图指定框高度
     * @param marginLeft   原图指定框距左边的距离
     */
    public void setHintBoxMargins(int resId, int boxWidth, int boxHeight,
                                  int boxTopMargin, int marginLeft) {
        // Turns a left margin into a distance from the right: source width 1000, box 200 and left
        // 100 give 700. It needs setCropSize first, which sets sourceWidth2.
        setOverlayImage(resId, boxWidth, boxHeight, boxTopMargin,
                sourceWidth2 - boxWidth - marginLeft);
    }

    /**
     * 设置中间辅助框图片
     *
     * @param imgResId   图片id
     * @param imageWidth 图片宽度
     * @param imgHeight  图片高度
     * @param imgMargin  图片外边距(左右各多少)
     */
    @Override
    public void setCenterImage(int imgResId, int imageWidth, int imgHeight, int imgMargin) {
        // Landscape or square images span the screen width minus both margins; portrait images
        // span the real screen height minus 100dp and the margins. The other side keeps the aspect
        // ratio with integer division: screen 1080, margin 40 and 800x400 give 1000x500.
        centerBitmap2 = BitmapFactory.decodeResource(getResources(), imgResId);
        if (imageWidth >= imgHeight) { // 横向图片
            centerBitmapWidth = DisplayUtils.getScreenWidth(getContext()) - imgMargin * 2;
            centerBitmapHeight = centerBitmapWidth * imgHeight / imageWidth;
        } else { // 纵向图片
            centerBitmapHeight = DisplayUtils.getRealScreenHeight(AppProxy.getInstance().getContext()) - dpToPx(100) - imgMargin * 2;
            centerBitmapWidth = centerBitmapHeight * imageWidth / imgHeight;
        }
        invalidate();
    }

    /**
     * 设置取景框右上角辅助图
     *
     * @param boxWidth            原图指定框宽度
     * @param boxHeight           原图指定框高度
     * @param boxDistanceToRight  原图指定框距右边的距离
     */
    @Override
    public void setOverlayImage(int resId, int boxWidth, int boxHeight,
                                int boxTopMargin, int boxDistanceToRight) {
        // Avoids dividing by zero before setCropSize; the previous hint bitmap and sizes stay in
        // place.
        if (sourceWidth2 <= 0) {
            return;
        }
        hintBitmap = BitmapFactory.decodeResource(getResources(), resId);
        // Scales source-pixel sizes by the hole-to-source ratio: hole 960x540 over a 1920x1080
        // source turns a 200x100 box into 100x50. It uses the hole size at call time, so it must
        // follow the crop setters.
        hintWidth = rectWidth2 * boxWidth / sourceWidth2;
        hintHeight = rectHeight2 * boxHeight / sourceHeight2;
        hintLeftMargin = boxDistanceToRight * rectWidth2 / sourceWidth2;
        hintTopMargin = boxTopMargin * rectHeight2 / sourceHeight2;
        invalidate();
    }

    /**
     * 设置提示文案
     *
     * @param content       提示内容
     * @param textSize      字体大小，单位像素(px)
     * @param textColor     字体颜色
     */
    @Override
    public void setHint(String content, int textSize, int textColor) {
        // Stores only; the new text appears at the next redraw.
        hintText = content;
        hintTextSize2 = textSize;
        hintTextColor = textColor;
    }

    /**
     * 设置拍摄区
     *
     * @param sourceW   原图显示宽度
     * @param sourceH   原图显示高度
     * @param outMargin 拍摄框外边距
     */
    @Override
    public void setCropSize(int sourceW, int sourceH, int outMargin) {
        // Fits the source aspect into the screen area, which is the height less 100dp, inset by
        // the margin on both sides.
        margin = outMargin;
        sourceWidth2 = sourceW;
        sourceHeight2 = sourceH;
        int screenW = DisplayUtils.getScreenWidth(getContext());
        int screenH = DisplayUtils.getScreenHeight(getContext())
                - DisplayUtils.dp2px(getContext(), 100);
        float sourceWHRatio = sourceW / (float) sourceH;
        float screenWHRatio = screenW / (float) screenH;
        // True when the source is wider than the screen area relative to its height, so width
        // limits the fit. Screen 1080x1700, margin 48 and source 1600x900 give width 984 and
        // height 900 * 984 / 1600 = 553.
        boolean isWidth = (sourceWHRatio > screenWHRatio);
        if (isWidth) {
            rectWidth2 = screenW - margin * 2;
            rectHeight2 = sourceH * rectWidth2 / sourceW;
        } else {
            rectHeight2 = screenH - margin * 2;
            rectWidth2 = sourceW * rectHeight2 / sourceH;
        }
        invalidate();
    }

    @Override
    public void setCropPercent(int width, int height, float percent) {
        // Landscape or square ratios take percent of the screen width; portrait ratios take
        // percent of the real screen height less 100dp. A 4:3 ratio at 0.8 on a 1080 screen gives
        // 864x648.
        ratioPercent = percent;
        if (width >= height) {
            rectWidth2 = (int) (DisplayUtils.getScreenWidth(getContext()) * percent);
            rectHeight2 = rectWidth2 * height / width;
        } else {
            rectHeight2 = (int) ((DisplayUtils.getRealScreenHeight(AppProxy.getInstance().getContext()) - dpToPx(100)) * percent);
            rectWidth2 = rectHeight2 * width / height;
        }

        invalidate();
    }

    @Override
    public void setAspectRatio(int ratioWidth, int ratioHeight) {
        // Keeps the current width and derives the height; width 960 at 16:9 gives 540. A zero
        // ratioWidth throws ArithmeticException through integer division.
        rectHeight2 = rectWidth2 * ratioHeight / ratioWidth;
        invalidate();
    }

    @Override
    public void setShowError(boolean showError) {

    }

    public void setHintTitle(String content, int textSize, int textColor) {
        hintTitle = content;
        hintTitleSize = textSize;
        hintTitleColor = textColor;
    }

    public void setShowBackArrow(boolean showBackArrow) {
        // The drawable is created once and its composition loaded synchronously. It loops
        // indefinitely, is scaled so its width becomes 100dp to match drawHint's box, and uses
        // this view as callback. Turning the flag off leaves it running and only stops drawing it.
        this.showBackArrow = showBackArrow;
        if (showBackArrow) {
            if (backAnimDrawable == null) {
                backAnimDrawable = new LottieDrawable();
                backAnimDrawable.enableMergePathsForKitKatAndAbove(true);
                backAnimDrawable.setCallback(this);
                LottieResult<LottieComposition> task = LottieCompositionFactory.fromAssetSync(getContext().getApplicationContext(), "bke_turn_back_anim.json");
                backAnimDrawable.setComposition(task.getValue());
                backAnimDrawable.setRepeatCount(-1);
                // Skips scaling when the composition reports zero width, which avoids dividing by
                // zero.
                if (backAnimDrawable.getIntrinsicWidth() != 0) {
                    backAnimDrawable.setScale(DisplayUtils.dp2px(100) / (float) backAnimDrawable.getIntrinsicWidth());
                }
                backAnimDrawable.addAnimatorUpdateListener(this::onAnimationFrame);
                backAnimDrawable.start();
            }
        }
        invalidate();
    }

    public void setUseRoundRect(boolean useRoundRect) {
        // Enabling switches the stroke to borderWidth; disabling keeps whatever width is current.
        if (useRoundRect) {
            borderPaint2.setStrokeWidth(borderWidth);
        }
        this.useRoundRect = useRoundRect;
    }

    /**
     * Gson-mapped hint box in source-image pixels, matching the parameters of setHintBoxMargins.
     */
    public static class HintBox {
        @SerializedName("width")
        public int width; // 框的宽度   单位：原图像素

        @SerializedName("height")
        public int height; // 框的高度  单位：原图像素

        @SerializedName("leftMargin")
        public int leftMargin; // 距取景框左边的距离  单位：原图像素

        @SerializedName("topMargin")
        public int topMargin; // 距取景框顶部的距离  单位：原图像素

        @SerializedName("resId")
        public int resId;

        public HintBox(
                int width,
                int height,
                int leftMargin,
                int topMargin,
                int resId
        ) {
            this.width = width;
            this.height = height;
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.resId = resId;
        }
    }

    /**
     * Gson-mapped viewfinder configuration; the ratio fields are in source pixels, the others in
     * dp.
     */
    public static class RectConfig {
        @SerializedName("ratioWidth")
        public int ratioWidth; // 关键输入 框的宽度   单位：原图像素

        @SerializedName("ratioHeight")
        public int ratioHeight; // 关键输入 框的高度  单位：原图像素

        @SerializedName("marginDp")
        public int marginDp; // 关键输入 取景框在屏幕上的外边距  单位：dp

        @SerializedName("hintBox")
        public HintBox hintBox; // 非必输，不输则不显示

        @SerializedName("hintText")
        public String hintText; // 非必输，不输则不显示

        @SerializedName("hintTitle")
        public String hintTitle; // 非必输，不输则不显示

        @SerializedName("rectRadiusDp")
        public int rectRadiusDp; // 非必输 圆角矩形圆角半径

        @SerializedName("rectBorderMode")
        public int rectBorderMode; // 非必输 圆角矩形描边样式 0:向外扩散 1:向内收缩

        @SerializedName("rectBorderWidthDp")
        public int rectBorderWidthDp; // 非必输 描边宽度
    }
}
