/*
 * Base for animated full-window popups: subclasses supply the content view, an optional dim shadow
 * view and the view to animate, and this class wires them into an AnimatedPopupWindow. The
 * constructor calls the three factory methods in a fixed order (content, shadow, animated view),
 * before the animations and the window exist, so subclasses can rely only on state they set in
 * those calls. Showing plays a fade-and-scale-in on the animated view and a fade on the shadow;
 * dismissing goes through the window, which plays the matching exit and closes after it.
 */
package com.dalveren.sz.mediasdk.widget.photoview.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class PopupBase
{
	/**
	 * Shared by every fade and scale built here, and so also the delay before an animated dismiss
	 * removes the window.
	 */
	private static final long ANIMATION_DURATION = 300;

	private DismissListener dismissListener;
	/**
	 * Still true when the window is built, so new popups start with shadow fades on until
	 * setAnimationEnabled changes it.
	 */
	private boolean animationEnabled = true;

	public Activity activity;
	public View contentView;
	public View shadowView;
	public View popupView;
	public AnimatedPopupWindow popupWindow;
	private AnimationSet showAnimation;
	private AnimationSet dismissAnimation;

	public PopupBase(Activity a)
	{
		this(a, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public PopupBase(Activity a, int w, int h)
	{
		activity = a;
		contentView = createPopupView();
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		shadowView = createShadowView();

		popupView = createAnimatedView();
		showAnimation = createShowAnimation();
		dismissAnimation = createDismissAnimation();

		popupWindow = new AnimatedPopupWindow(contentView, w, h, popupView, dismissAnimation, shadowView, animationEnabled);
		// A background together with outside touch lets a tap outside the content close the
		// window; animation style 0 turns off the window's own transition so only the view
		// animations run.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(0);

		if (shadowView != null)
		{
			shadowView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});
		}
	}

	public AnimationSet createShowAnimation()
	{
		AnimationSet result = new AnimationSet(true);
		result.addAnimation(createAlphaAnimation(0, 1));
		// Scales from 90% to full size about the view's center while fading in.
		result.addAnimation(createScaleAnimation(0.9f, 1, 0.9f, 1));
		return result;
	}

	public AnimationSet createDismissAnimation()
	{
		AnimationSet result = new AnimationSet(true);
		result.addAnimation(createAlphaAnimation(1, 0));
		result.addAnimation(createScaleAnimation(1, 0.9f, 1, 0.9f));
		return result;
	}

	public static Animation createAlphaAnimation(float f1, float f2)
	{
		AlphaAnimation a = new AlphaAnimation(f1, f2);
		a.setDuration(ANIMATION_DURATION);
		// Fill-after keeps the end value, so a faded-out shadow stays invisible until the window
		// is removed.
		a.setFillEnabled(true);
		a.setFillAfter(true);
		return a;
	}

	public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY)
	{
		Animation a = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(ANIMATION_DURATION);
		a.setFillEnabled(true);
		a.setFillAfter(true);
		return a;
	}

	public abstract View createPopupView();

	public abstract View createShadowView();

	public abstract View createAnimatedView();

	public PopupBase setBackgroundEnabled(boolean enabled)
	{
		if (enabled)
		{
			popupWindow.setBackgroundDrawable(new ColorDrawable());
			popupWindow.setOutsideTouchable(true);
		}
		else
		{
			popupWindow.setBackgroundDrawable(null);
			// With no background and outside touch off, taps outside no longer close the popup.
			popupWindow.setOutsideTouchable(false);
		}
		return this;
	}

	public void setDismissListener(DismissListener dismissListener)
	{
		// A null listener is ignored and any earlier listener stays in place.
		if (dismissListener == null)
		{
			return;
		}

		this.dismissListener = dismissListener;
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				PopupBase.this.dismissListener.onDismiss();
			}
		});
	}

	public PopupBase setAnimationEnabled(boolean enabled)
	{
		animationEnabled = enabled;
		// Only the shadow fades follow this flag; the animated view still fades and scales on show
		// and dismiss.
		popupWindow.setAnimateOnDismiss(enabled);
		return this;
	}

	public PopupBase setShadowClickDismiss(boolean on)
	{
		if (on)
		{
			shadowView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dismiss();
				}
			});
		}
		else
		{
			shadowView.setOnClickListener(null);
		}
		return this;
	}

	public void dismiss()
	{
		popupWindow.dismiss();
	}

	public void show()
	{
		showAtLocation(null, 0, 0, Gravity.NO_GRAVITY);
	}

	public void showAtView(View v)
	{
		showAtLocation(v, 0, 0, Gravity.NO_GRAVITY);
	}

	public void showAtViewWithGravity(View v, int gravity)
	{
		showAtLocation(v, 0, 0, gravity);
	}

	public boolean isShowing()
	{
		return popupWindow.isShowing();
	}

	public void showAtLocation(View v, int x, int y, int gravity)
	{
		try
		{
			// Without an anchor, the activity's content view is used
			if (v != null)
			{
				popupWindow.showAtLocation(v, gravity, x, y);
			}
			else
			{
				popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), gravity, x, y);
			}

			if (popupView != null && showAnimation != null)
			{
				popupView.clearAnimation();
				popupView.setAnimation(showAnimation);
				showAnimation.startNow();
			}

			if (animationEnabled)
			{
				if (shadowView != null)
				{
					shadowView.startAnimation(createAlphaAnimation(0, 1));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public interface DismissListener
	{
		void onDismiss();
	}
}
