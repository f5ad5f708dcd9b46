/*
 * Abstract template for animated alert popups built on AnimatedPopupWindow. The constructor asks
 * the subclass for three views, content, shadow and popup card, and for the show and dismiss
 * animations. It then wraps them in the window with default focus and outside-touch settings.
 * Showing plays a fade-and-scale-in on the card and an optional shadow fade-in. Dismissing goes
 * through the window, which plays the reverse animation before it closes.
 */
package com.dalveren.sz.mediasdk.ui.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * Template component of Alert Dialog
 */
public abstract class BasePopup {

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Duration in milliseconds shared by every alpha and scale animation built here; it also sets
     * how long AnimatedPopupWindow waits before closing.
     */
    private static final long animationDuration = 300;

    // animation setting
    private AnimationSet showAnimation;
    private AnimationSet dismissAnimation;

    /**
     * Starts as true and is handed to the window at construction; later changes must go through
     * setAnimateEnabled so both copies stay equal.
     */
    private boolean animateEnabled = true;    // enable shadow fade animations

    public Activity activity;
    public AnimatedPopupWindow popupWindow;

    // view setting
    public View contentView;
    public View popupView;

    public View shadowView;

    private DismissListener dismissListener;

    public BasePopup(Activity context) {
        this(context, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    public BasePopup(Activity activityContext, int contentWidth, int contentHeight) {
        activity = activityContext;

        // request subclass to get layout views
        contentView = createContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // The hooks run in this order, so createShadowView and createPopupView may use state set
        // by createContentView. All of them run inside this constructor, before the subclass
        // constructor body.
        shadowView = createShadowView();
        popupView = createPopupView();

        // request subclass to set animation for the popup window
        showAnimation = createShowAnimation();

        dismissAnimation = createDismissAnimation();

        // create popup window
        popupWindow = new AnimatedPopupWindow(contentView, contentWidth, contentHeight, popupView, dismissAnimation, shadowView, animateEnabled);

        // setup default popup attributes
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Style 0 turns off the window's own transition, so only the view animations started here
        // and in AnimatedPopupWindow are visible.
        popupWindow.setAnimationStyle(0);

        // Tapping the shadow dismisses the popup by default; setShadowDismissEnabled can change
        // this later.
        if (shadowView != null) {
            shadowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Default enter animation: fades from 0 to 1 while scaling from 90% to full size around the
     * card's centre. Subclasses may override it.
     */
    public AnimationSet createShowAnimation() {
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(createAlphaAnimation(0, 1));
        animSet.addAnimation(createScaleAnimation(0.9f, 1, 0.9f, 1));
        return animSet;
    }

    /**
     * Fill-after keeps the end value, so a view faded to 0 stays invisible until the window is
     * gone.
     */
    public static Animation createAlphaAnimation(float fromAlpha, float toAlpha) {
        Animation an = new AlphaAnimation(fromAlpha, toAlpha);
        an.setDuration(animationDuration);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        return an;
    }

    public static Animation createScaleAnimation(float fromX, float toX, float fromY, float toY) {
        Animation an = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setDuration(animationDuration);
        an.setFillEnabled(true);
        an.setFillAfter(true);
        return an;
    }

    public AnimationSet createDismissAnimation() {
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(createAlphaAnimation(1, 0));
        animSet.addAnimation(createScaleAnimation(1, 0.9f, 1, 0.9f));
        return animSet;
    }

    /**
     * Changes the background drawable and the outside-touch flag together: a background with
     * outside touch on, none with it off.
     */
    public BasePopup setOutsideTouchable(boolean touchable) {
        if (touchable) {
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(false);
        }
        return this;
    }

    /**
     * A null listener is ignored and any earlier listener stays in place. The window's dismiss
     * callback forwards to the stored listener.
     */
    public void setDismissListener(DismissListener listener) {
        if (listener == null) {
            return;
        }

        this.dismissListener = listener;

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onDismiss();
            }
        });
    }

    /**
     * Updates both the local flag used when showing and the window's flag used on dismiss.
     */
    public BasePopup setAnimateEnabled(boolean enabled) {
        this.animateEnabled = enabled;
        popupWindow.setAnimateOnDismiss(enabled);
        return this;
    }

    public BasePopup setShadowDismissEnabled(boolean enabled) {
        if (enabled) {
            shadowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            shadowView.setOnClickListener(null);
        }

        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void show() {
        showAtLocation(null, 0, 0, 0);
    }

    public void show(View parentView) {
        showAtLocation(parentView, 0, 0, 0);
    }

    public void show(View parentView, int gravity) {
        showAtLocation(parentView, 0, 0, gravity);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * The parameter order (x, y, gravity) differs from PopupWindow.showAtLocation (gravity, x, y).
     * A null parent falls back to the activity's content root.
     */
    public void showAtLocation(View parentView, int x, int y, int gravity) {
        if (parentView != null) {
            popupWindow.showAtLocation(parentView, gravity, x, y);
        } else {
            popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), gravity, x, y);
        }
        // The card animation starts after the window is shown and replaces any animation left on
        // the view.
        if (popupView != null && showAnimation != null) {
            popupView.clearAnimation();
            popupView.setAnimation(showAnimation);
            showAnimation.startNow();
        }
        if (animateEnabled && shadowView != null) {
            shadowView.startAnimation(createAlphaAnimation(0, 1));
        }
    }

    public abstract View createContentView();

    public abstract View createShadowView();

    public abstract View createPopupView();

}
