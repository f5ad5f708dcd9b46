/*
 * Holds the enter and exit animation resource ids for push and pop, plus a transparency flag, and
 * applies one pair to an Activity through overridePendingTransition. Values are fixed once, when
 * PageAnimationBuilder.build copies the builder's fields into a new instance. The public
 * no-argument constructor leaves every id at 0 and the flag false, which lets subclasses replace
 * the animate methods. overridePendingTransition acts on the transition that is about to run, so
 * animatePush and animatePop belong right after starting or finishing an Activity.
 */
package com.dalveren.navigator.animation;

import android.app.Activity;

import androidx.annotation.AnimRes;

public class PageAnimation {

    /**
     * An id of 0 passed to overridePendingTransition means that side plays no animation, which is
     * also the value used when no setter is called.
     */
    @AnimRes
    private int pushAnimEnter = 0;
    @AnimRes
    private int pushAnimExit = 0;
    @AnimRes
    private int popAnimEnter = 0;
    @AnimRes
    private int popAnimExit = 0;
    /**
     * Only reported through isTransparent; the animate methods never read it.
     */
    private boolean isTransparent = false;

    public void animatePush(Activity activity) {
        activity.overridePendingTransition(pushAnimEnter, pushAnimExit);
    }

    public void animatePop(Activity activity) {
        activity.overridePendingTransition(popAnimEnter, popAnimExit);
    }

    public boolean isTransparent() {
        return this.isTransparent;
    }

    private PageAnimation(PageAnimationBuilder builder) {
        this.pushAnimEnter = builder.pushAnimEnter;
        this.pushAnimExit = builder.pushAnimExit;
        this.popAnimEnter = builder.popAnimEnter;
        this.popAnimExit = builder.popAnimExit;
        this.isTransparent = builder.transparent;
    }

    /**
     * Used by subclasses such as AnimationFactory.NoOpAnimation that replace the animate methods
     * and need no ids.
     */
    public PageAnimation() { }

    public static final class PageAnimationBuilder {
        /**
         * Unset fields keep Java's defaults, 0 and false, so build with no setters gives an
         * instance that forces no animation on either side.
         */
        private int pushAnimEnter;
        private int pushAnimExit;
        private int popAnimEnter;
        private int popAnimExit;
        private boolean transparent;

        public PageAnimationBuilder setTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public PageAnimationBuilder setPopAnimEnter(int popAnimEnter) {
            this.popAnimEnter = popAnimEnter;
            return this;
        }

        public PageAnimationBuilder setPushAnimExit(int pushAnimExit) {
            this.pushAnimExit = pushAnimExit;
            return this;
        }

        public PageAnimationBuilder setPopAnimExit(int popAnimExit) {
            this.popAnimExit = popAnimExit;
            return this;
        }

        public PageAnimationBuilder setPushAnimEnter(int pushAnimEnter) {
            this.pushAnimEnter = pushAnimEnter;
            return this;
        }

        public PageAnimation build() {
            return new PageAnimation(this);
        }
    }

}
