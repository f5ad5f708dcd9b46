/*
 * Wraps a PopupWindow so that closing it first plays an exit animation on one inner view, and
 * optionally fades a shadow view, before the window is really removed. dismiss() starts the
 * animation and posts a delayed close on the animated view. The two show methods cancel that
 * queued close, so a popup reopened mid-exit is not shut by the earlier request.
 */
package com.dalveren.sz.mediasdk.widget.photoview.popup;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.PopupWindow;

public class AnimatedPopupWindow extends PopupWindow
{
	private View animatedView;
	private View shadowView;
	private AnimationSet dismissAnimation;
	private boolean animateOnDismiss;
	private Runnable pendingDismiss;

	public AnimatedPopupWindow(View contentView, int width, int height, View animatedView, AnimationSet dismissAnimation, View shadowView, boolean animateOnDismiss) {
		super(contentView, width, height);
		this.animatedView = animatedView;
		this.shadowView = shadowView;
		this.dismissAnimation = dismissAnimation;
		this.animateOnDismiss = animateOnDismiss;
	}

	/**
	 * Closes the window without animation; the isShowing check makes the delayed close do nothing
	 * when the window is already gone.
	 */
	private void dismissImmediately()
	{
		if (isShowing()) {
			super.dismiss();
		}
	}

	public static void dismissNow(AnimatedPopupWindow window) {
		window.dismissImmediately();
	}

	private void cancelPendingDismiss()
	{
		if (animatedView != null && pendingDismiss != null) {
			animatedView.removeCallbacks(pendingDismiss);
		}
		pendingDismiss = null;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		cancelPendingDismiss();
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff)
	{
		cancelPendingDismiss();
		super.showAsDropDown(anchor, xoff, yoff);
	}

	@Override
	public void dismiss()
	{
		// Only the shadow fade depends on this flag; the exit animation below plays whenever a
		// view and an animation were supplied.
		if (animateOnDismiss)
		{
			if (shadowView != null)
			{
				shadowView.startAnimation(PopupBase.createAlphaAnimation(1, 0));
			}
		}

		// Play the exit animation first and close the window once it has run
		if (animatedView != null && dismissAnimation != null)
		{
			animatedView.clearAnimation();
			animatedView.setAnimation(dismissAnimation);
			dismissAnimation.startNow();
			cancelPendingDismiss();
			pendingDismiss = new Runnable()
			{
				@Override
				public void run()
				{
					dismissNow(AnimatedPopupWindow.this);
				}
			};
			// The delay equals the set's duration, 300 ms for the sets PopupBase builds, so the
			// window closes as the animation ends.
			animatedView.postDelayed(pendingDismiss, dismissAnimation.getDuration());
		}
		else
		{
			dismissImmediately();
		}
	}

	public void setAnimateOnDismiss(boolean animateOnDismiss)
	{
		this.animateOnDismiss = animateOnDismiss;
	}
}
