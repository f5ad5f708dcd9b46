package com.dalveren.sz.mediasdk.media;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the picker's animations.
 */
public final class MediaAnimations {

    private MediaAnimations() {
    }

    public static Animation loadAnimation(Context context, int animId) {
        return AnimationUtils.loadAnimation(context, animId);
    }
}
