/*
 * Draws a square ring progress indicator: a full base circle in ringColor and, over it, an arc in
 * ringProgressColor that starts at twelve o'clock and sweeps progress/maxProgress of 360 degrees
 * clockwise. Colors, stroke width and the starting progress come from XML attributes, with
 * defaults of half-white, white, 3dp and 0. onMeasure records the measured width as the side
 * length used for drawing, and setProgress triggers a redraw.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalveren.sz.mediasdk.R;

/**
 * 圆环进度框
 */

public class SSZMediaRingProgressView extends View {

  // 环的颜色
  private int ringColor = Color.GREEN;
  // 环形进度条的颜色
  private int ringProgressColor = Color.RED;
  // 环形进度条的宽度
  private int ringWidth;
  // 当前进度
  private int progress;
  // 最大进度
  private int maxProgress;
  // view的大小（正方形）
  private int viewSize;

  /**
   * A single RectF is reused by every onDraw call instead of being allocated on each frame.
   */
  private RectF ringBounds = new RectF();
  // 画笔
  private Paint paint;

  public SSZMediaRingProgressView(Context context) {
    this(context, null);
  }

  public SSZMediaRingProgressView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SSZMediaRingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // get attributes
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SSZMediaRingProgressView);
    ringColor = ta.getColor(R.styleable.SSZMediaRingProgressView_ringColor,
        ContextCompat.getColor(getContext(), R.color.white_50));

    ringProgressColor =
        ta.getColor(R.styleable.SSZMediaRingProgressView_ringProgressColor,
            ContextCompat.getColor(getContext(), R.color.white));

    // The default is 3dp converted to pixels, so at density 2 the stroke is 6px; the value is
    // truncated to int.
    ringWidth = (int) ta.getDimension(R.styleable.SSZMediaRingProgressView_ringWidth,
        dpToPx(3));

    progress =
        ta.getInt(R.styleable.SSZMediaRingProgressView_currentProgress, 0);

    maxProgress = ta.getColor(R.styleable.SSZMediaRingProgressView_maxProgress, 100);

    ta.recycle();

    // init paint
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(ringWidth);
  }

  private int dpToPx(int dp) {
    // Adding 0.5 before truncation rounds positive values to the nearest pixel: 3dp at density
    // 2.625 gives 7.875 + 0.5 = 8.375, so 8.
    return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
  }

  public int getMaxProgress() {
    return maxProgress;
  }

  public void setMaxProgress(int maxProgress) {
    this.maxProgress = maxProgress;
  }

  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 底环大小
    float centerCircle = viewSize >> 1;
    // The radius is inset by half the stroke because the stroke is centered on the path. With
    // viewSize 100 and ringWidth 6, the center is 50, the radius is 47 and the outer edge reaches
    // exactly 100.
    float radius = centerCircle - (ringWidth >> 1);
    // 底环颜色
    paint.setColor(ringColor);
    canvas.drawCircle(viewSize >> 1, viewSize >> 1, radius, paint);

    // 圆弧大小
    ringBounds.left = (ringWidth >> 1);
    ringBounds.right = viewSize - (ringWidth >> 1);
    ringBounds.top = (ringWidth >> 1);
    ringBounds.bottom = viewSize - (ringWidth >> 1);
    // 圆弧颜色
    paint.setColor(ringProgressColor);
    // -90 degrees is twelve o'clock, and a positive sweep runs clockwise; progress 25 of 100 gives
    // a 90-degree arc ending at three o'clock.
    canvas.drawArc(ringBounds, -90, progress * 360f / maxProgress, false, paint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height is ignored: drawing assumes a square whose side is the measured width.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 获取宽高
    viewSize = getMeasuredWidth();
  }
}
