/*
 * Page indicator that draws itemCount grey dots itself and moves a single white child dot,
 * IndicatorDotView, over them. Dot i is centered at x = padding + radius + i * (2 * radius +
 * padding). With spacing = 2 * radius + padding, the moving dot's left edge is spacing * (position
 * + offset) + padding. setPadding and setRadius keep spacing in step with the geometry, and every
 * setter requests layout. All sizes are in pixels.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalveren.sz.mediasdk.R;

/**
 * ViewPager指示器
 */

public class ViewPagerIndicator extends LinearLayout {
  /**
   * 默认指示器数量
   */
  private final static int DEFAULT_ITEM_COUNT = 5;

  /**
   * 默认指示器半径
   */
  private final static int DEFAULT_RADIUS     = 6;

  /**
   * 默认指示器间距
   */
  private final static int DEFAULT_PADDING    = 8;

  private int currentPosition = 0;
  /**
   * This is the fraction of the way toward the next page; position 1 with offset 0.5 places the
   * white dot halfway between dots 1 and 2.
   */
  private float positionOffset;
  private int itemCount = DEFAULT_ITEM_COUNT;
  private int padding = DEFAULT_PADDING;
  private int radius = DEFAULT_RADIUS;
  // 指示器间距
  private int spacing = DEFAULT_RADIUS * 2 + DEFAULT_PADDING;
  private View dotView;
  private Paint dotPaint;
  private Context context;

  public ViewPagerIndicator(Context context) {
    this(context, null);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  /**
   * Returns the outer radius for the inner dot view, which calls it with ViewPagerIndicator.this.
   */
  public static int getRadius(ViewPagerIndicator pagerIndicator) {
    return pagerIndicator.radius;
  }

  private void initView() {
    setOrientation(HORIZONTAL);
    // LinearLayout skips onDraw by default as a ViewGroup, so without this call the grey dots
    // would not be drawn.
    setWillNotDraw(false);

    dotPaint = new Paint();
    dotPaint.setAntiAlias(true);
    dotPaint.setColor(getContext().getResources().getColor(R.color.media_sdk_33FFFFFF));

    dotView = new IndicatorDotView(context);
    addView(dotView);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    for (int i = 0; i < itemCount; i++) {
      // With radius 6 and padding 8, the centers fall at x = 14, 34, 54 and so on, 20 apart, which
      // equals spacing.
      int x = radius + padding + i * radius * 2 + i * padding;
      canvas.drawCircle(x, radius + padding, radius, dotPaint);
    }
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // Position 1 with offset 0.5 gives left = 20 * 1.5 + 8 = 38 and right = 20 * 2.5 = 50. That is
    // 12px wide and centered at 44, halfway between the dots at 34 and 54.
    int left = (int) (spacing * (currentPosition + positionOffset) + padding);
    int right = (int) (spacing * (currentPosition + 1 + positionOffset));

    // The dot's box runs vertically from padding to 2 * radius + padding, 8 to 20 by default,
    // which lines up with the grey dots centered at radius + padding.
    dotView.layout(left, padding, right, radius * 2 + padding);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The measure specs are overridden: the defaults give a width of 8 + 20 * 5 = 108 and a height
    // of 8 + 12 + 8 = 28.
    setMeasuredDimension(padding + (radius * 2 + padding) * itemCount, padding + radius * 2 + padding);
  }

  public void setItemCount(int itemCount) {
    this.itemCount = itemCount;
    requestLayout();
  }

  public void setPadding(int padding) {
    this.padding = padding;
    spacing = radius * 2 + padding;
    requestLayout();
  }

  public void setRadius(int radius) {
    this.radius = radius;
    spacing = radius * 2 + padding;
    requestLayout();
  }

  public void setPositionOffset(int position, float offset) {
    currentPosition = position;
    positionOffset = offset;
    // The white dot is positioned in onLayout, so a layout pass is requested rather than just a
    // redraw.
    requestLayout();
  }

  public class IndicatorDotView extends View {

    /**
     * This paint shadows the outer grey paint; it is white and is used only for the moving dot.
     */
    private Paint dotPaint = new Paint();

    public IndicatorDotView(Context context) {
      super(context);

      dotPaint.setAntiAlias(true);
      dotPaint.setColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Centering at (r, r) with radius r fills the dot's 2r square.
      canvas.drawCircle(getRadius(ViewPagerIndicator.this), getRadius(ViewPagerIndicator.this),
          getRadius(ViewPagerIndicator.this), dotPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The 2r square matches the slot onLayout gives this dot, since right minus left works out
      // to spacing - padding = 2 * radius.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      setMeasuredDimension(
          getRadius(ViewPagerIndicator.this) * 2, getRadius(ViewPagerIndicator.this) * 2);
    }
  }
}
