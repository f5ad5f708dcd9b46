/*
 * Draws a white 270-degree ring segment and spins it while its animator runs. The animator's
 * update callback writes the current angle into a field and invalidates, and onDraw reads that
 * field as the arc's start offset. Spinning begins only when a caller invokes startAnimation.
 * stopAnimation, also run on detach, cancels it. onMeasure picks a square size and onSizeChanged
 * fits the arc rectangle to it.
 */
package com.dalveren.sz.mediasdk.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

public class SSZMediaCircleProgressBar extends View {

	private Paint paint;
	/**
	 * Degrees added to the arc's start angle; written by the animator and reset to 0 on stop.
	 */
	private int angle = 0;
	private RectF arcBounds;
	private int strokeWidth;
	private ValueAnimator animator;

	public SSZMediaCircleProgressBar(Context context) {
		this(context, null);
	}

	public SSZMediaCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs,0);
	}

	public SSZMediaCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		arcBounds = new RectF();

		paint = new Paint();
		paint.setAntiAlias(true);
		strokeWidth = ScreenUtils.dip2px(getContext(), 4.0F);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);

		// angle is still 0 here, so the range is 0..359; at 800 ms, linear and restarting, this is
		// one steady full turn every 0.8 s.
		animator = ValueAnimator.ofInt(0,359 + angle);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setDuration(800);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				angle = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});
	}

	@Override
	public void onDetachedFromWindow() {
		stopAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// In canvas angles 0 is the right and angles run clockwise, so 90 is the bottom; the
		// 270-degree sweep leaves a quarter gap that turns with angle.
		canvas.drawArc(arcBounds,90 + angle,270,false,paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int defaultSize = 60;
		int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSize : defaultSize;
		// the width only counts when both dimensions are exact; the height size always caps it
		int height = heightSpecMode == MeasureSpec.EXACTLY ? width : defaultSize;
		// Example: width EXACTLY 100 with height EXACTLY 80 gives height 100 and diameter min(100,
		// 80) = 80; height AT_MOST 80 instead gives height 60, diameter 60.
		int diameter = Math.min(height,heightSize);
		setMeasuredDimension(diameter,diameter);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The stroke is centred on the arc's path, so insetting by half the stroke keeps it inside
		// the view; w = 60 with a 12 px stroke gives bounds 6..54.
		arcBounds.left = strokeWidth >> 1;
		arcBounds.top = strokeWidth >> 1;
		arcBounds.right = w - (strokeWidth >> 1);
		arcBounds.bottom = h - (strokeWidth >> 1);
	}

	public void startAnimation() {
		if (!animator.isRunning()) {
			animator.start();
		}
	}

	public void stopAnimation() {
		if (animator.isStarted() || animator.isRunning()) {
			animator.cancel();
		}
		// Resetting makes the next start begin again from the bottom.
		angle = 0;
	}
}
