/*
 * Popup window whose closing can wait for an exit animation to finish. On dismiss it fades the
 * shadow view out if that is enabled and runs the dismiss animation on the content view. It then
 * closes the window after the animation's duration has passed.
 */
package com.dalveren.sz.mediasdk.ui.view.popup;

import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.PopupWindow;

/**
 * animated pop-up window, it support dismiss after animation
 */
public class AnimatedPopupWindow extends PopupWindow {
    private View shadowView;
    private View contentView;
    private AnimationSet dismissAnimation;

    private boolean animateOnDismiss;

    public AnimatedPopupWindow(View content, int width, int height, View contentView, AnimationSet dismissAnimation, View shadowView, boolean animateOnDismiss) {
        super(content, width, height);

        this.contentView = contentView;
        this.shadowView = shadowView;
        this.dismissAnimation = dismissAnimation;
        this.animateOnDismiss = animateOnDismiss;
    }

    /**
     * Calls PopupWindow's own dismiss rather than the override, so the delayed step closes the
     * window without starting the animation again.
     */
    private static void finishDismiss(AnimatedPopupWindow instance) {
        instance.callSuperDismiss();
    }

    private void callSuperDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        if (animateOnDismiss && shadowView != null) {
            shadowView.startAnimation(BasePopup.createAlphaAnimation(1, 0));
        }
        if (contentView != null && dismissAnimation != null) {
            contentView.clearAnimation();
            contentView.setAnimation(dismissAnimation);
            dismissAnimation.startNow();

            // The window stays open while the animation runs; for BasePopup's default sets the
            // delay is 300 ms. If there is no view or no animation, the window closes at once.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatedPopupWindow.finishDismiss(AnimatedPopupWindow.this);
                }
            }, dismissAnimation.getDuration());
        } else {
            callSuperDismiss();
        }
    }

    public void setAnimateOnDismiss(boolean animateOnDismiss) {
        this.animateOnDismiss = animateOnDismiss;
    }

}
