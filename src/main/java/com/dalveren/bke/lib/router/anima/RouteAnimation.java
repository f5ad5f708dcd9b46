/*
 * Holds four animation resource ids, two for pushing a screen and two for popping one, plus a
 * transparent flag. The apply methods hand the matching pair to
 * Activity.overridePendingTransition. Setters return this, so a whole configuration can be chained
 * after create().
 */
package com.dalveren.bke.lib.router.anima;

import android.app.Activity;

import androidx.annotation.AnimRes;

public class RouteAnimation {

    /**
     * Every id defaults to 0, which overridePendingTransition treats as no animation, so a pair
     * left unset shows no visible transition.
     */
    private @AnimRes
    int popEnterAnim = 0;
    private @AnimRes
    int popExitAnim = 0;
    private @AnimRes
    int pushEnterAnim = 0;
    private @AnimRes
    int pushExitAnim = 0;
    /**
     * Only stored and read here; nothing in this class acts on it.
     */
    private boolean transparent = false;

    public static RouteAnimation create() {
        RouteAnimation animation = new RouteAnimation();
        return animation;
    }

    public int getPushEnterAnim() {
        return pushEnterAnim;
    }

    public int getPushExitAnim() {
        return pushExitAnim;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public RouteAnimation setPushEnterAnim(final int anim) {
        this.pushEnterAnim = anim;
        return this;
    }

    public RouteAnimation setPushExitAnim(final int anim) {
        this.pushExitAnim = anim;
        return this;
    }

    public RouteAnimation setTransparent(final boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    /**
     * apply pop animation
     */
    public void applyPopAnimation(Activity activity) {
        // Enter goes before exit; swapping them would play the outgoing screen's resource on the
        // incoming screen.
        activity.overridePendingTransition(popEnterAnim, popExitAnim);
    }

    /**
     * apply push animation
     */
    public void applyPushAnimation(Activity activity) {
        activity.overridePendingTransition(pushEnterAnim, pushExitAnim);
    }

    public int getPopEnterAnim() {
        return popEnterAnim;
    }

    public RouteAnimation setPopEnterAnim(int popEnterAnim) {
        this.popEnterAnim = popEnterAnim;
        return this;
    }

    public RouteAnimation setPopExitAnim(int popExitAnim) {
        this.popExitAnim = popExitAnim;
        return this;
    }

    public int getPopExitAnim() {
        return popExitAnim;
    }
}
