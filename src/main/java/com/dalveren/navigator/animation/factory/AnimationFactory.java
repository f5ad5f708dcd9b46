/*
 * Builds preset PageAnimation instances from the library's anim resources, returning a new
 * instance on every call. The slide and fade presets animate only the screen on top: on push the
 * new page enters with the slide or fade while the page beneath gets not_move_ani, and on pop the
 * beneath page gets not_move_ani while the top page leaves with the matching out animation. The
 * transparent variants only add the flag that AnimationNavigator.isTransparent reports; their ids
 * are the same kind as the other presets.
 */
package com.dalveren.navigator.animation.factory;

import android.app.Activity;

import com.dalveren.navigator.animation.PageAnimation;
import com.dalveren.react.navigator.R;

public class AnimationFactory {

    /**
     * Unlike instant, this calls no overridePendingTransition at all, so the Activity's default
     * transition is left in place.
     */
    public static PageAnimation noOp() {
        return new NoOpAnimation();
    }

    public static PageAnimation slideFromBottom() {
        return new PageAnimation.PageAnimationBuilder()
                .setPushAnimEnter(R.anim.slide_in_from_bottom)
                .setPushAnimExit(R.anim.not_move_ani)
                .setPopAnimEnter(R.anim.not_move_ani)
                .setPopAnimExit(R.anim.slide_out_from_bottom)
                .build();
    }

    public static PageAnimation fadeTransparent() {
        return new PageAnimation.PageAnimationBuilder()
                .setPushAnimEnter(R.anim.fade_in_animation)
                .setPushAnimExit(R.anim.not_move_ani)
                .setPopAnimEnter(R.anim.not_move_ani)
                .setPopAnimExit(R.anim.fade_out_animation)
                .setTransparent(true)
                .build();
    }

    public static PageAnimation fadeRegular() {
        return new PageAnimation.PageAnimationBuilder()
                .setPushAnimEnter(R.anim.fade_in_animation_regular)
                .setPushAnimExit(R.anim.not_move_ani)
                .setPopAnimEnter(R.anim.not_move_ani)
                .setPopAnimExit(R.anim.fade_out_animation_regular)
                .build();
    }

    /**
     * All four ids are 0, so overridePendingTransition turns off both sides and the page change
     * shows at once.
     */
    public static PageAnimation instant() {
        return new PageAnimation.PageAnimationBuilder()
                .setPushAnimEnter(0)
                .setPushAnimExit(0)
                .setPopAnimEnter(0)
                .setPopAnimExit(0)
                .build();
    }

    public static PageAnimation instantTransparent() {
        return new PageAnimation.PageAnimationBuilder()
                .setPushAnimEnter(0)
                .setPushAnimExit(0)
                .setPopAnimEnter(0)
                .setPopAnimExit(0)
                .setTransparent(true)
                .build();
    }

    /**
     * Both methods are empty, so the Activity's default transition still plays instead of being
     * overridden.
     */
    public static class NoOpAnimation extends PageAnimation {
        @Override
        public void animatePush(Activity activity) {
        }

        @Override
        public void animatePop(Activity activity) {
        }
    }

}
