/*
 * Maps integer navigation types to PageAnimation instances and applies the matching push or pop
 * transition to an Activity. A navigator is made only through the nested builder, which fills a
 * SparseArray keyed by type; build passes that same array to the new navigator rather than a copy.
 * When a type has no entry, push and pop show a short "Feature not available" toast instead of
 * animating, and isTransparent reports false.
 */
package com.dalveren.navigator.animation;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

public class AnimationNavigator {

    /**
     * Keyed by navigation type; filled only by the builder that created this navigator.
     */
    private SparseArray<PageAnimation> animations;

    private void showUnavailableToast(Context context) {
        Toast.makeText(context, "Feature not available", Toast.LENGTH_SHORT).show();
    }

    public void popAnimation(Activity context, int type) {
        PageAnimation animation = animations.get(type);
        if (animation == null) {
            showUnavailableToast(context);
            return;
        }
        animation.animatePop(context);
    }

    public void pushAnimation(Activity context, int type) {
        PageAnimation animation = animations.get(type);
        if (animation == null) {
            showUnavailableToast(context);
            return;
        }
        animation.animatePush(context);
    }

    public boolean isTransparent(int type) {
        PageAnimation animation = animations.get(type);
        // An unregistered type counts as opaque rather than failing.
        if (animation == null) {
            return false;
        }
        return animation.isTransparent();
    }

    private AnimationNavigator(AnimationNavigatorBuilder builder) {
        this.animations = builder.animations;
    }

    public static final class AnimationNavigatorBuilder {
        private SparseArray<PageAnimation> animations;

        public AnimationNavigatorBuilder() {
            animations = new SparseArray<>();
        }

        public AnimationNavigatorBuilder addAnimation(int navigationType, PageAnimation animation) {
            // SparseArray.put replaces an existing entry, so if addAnimation is called twice with
            // the same type, the last animation wins.
            animations.put(navigationType, animation);
            return this;
        }

        public AnimationNavigator build() {
            return new AnimationNavigator(this);
        }
    }

}
