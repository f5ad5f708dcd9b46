/*
 * Maps integer animation codes to TransitionAnim objects and plays them on an Activity, forward
 * for a push and back for a pop. Callers register animations first. Looking up an unregistered
 * code returns null, and the play methods then show a debug-only toast instead of animating.
 */
package com.dalveren.bke.lib.router.anima;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import com.dalveren.route.NavigatorManager;
import com.dalveren.route.anima.TransitionAnim;

public class AnimationRegistry {

    /**
     * Created on the first registration and null until then, so every reader has to allow for
     * null.
     */
    private SparseArray<TransitionAnim> animations;

    /**
     * Shows only when NavigatorManager reports debug mode, so outside debug mode a missing
     * animation passes silently.
     */
    private void showMissingAnimationToast(Context context) {
        if(NavigatorManager.getInstance().isDebug()) {
            Toast.makeText(context, "animation is not found", Toast.LENGTH_SHORT).show();
        }
    }

    public static AnimationRegistry create() {
        return new AnimationRegistry();
    }

    public boolean isTransparentAnimation(int transitionAnimType) {
        TransitionAnim anim = getAnimation(transitionAnimType);
        return anim != null && anim.isEnabled();
    }

    /**
     * Registering again under the same code replaces the earlier animation, as SparseArray.put
     * does.
     */
    public void registerAnimation(int transitionAnimType, TransitionAnim anim) {
        if(animations == null) {
            animations = new SparseArray<>(4);
        }
        animations.put(transitionAnimType, anim);
    }

    public void playPopAnimation(Activity activity, int animationCode) {
        TransitionAnim anim = getAnimation(animationCode);
        if(anim == null) {
            showMissingAnimationToast(activity);
        } else {
            anim.applyBack(activity);
        }
    }

    public void playPushAnimation(Activity activity, int animationCode) {
        TransitionAnim anim = getAnimation(animationCode);
        if(anim == null) {
            showMissingAnimationToast(activity);
        } else {
            anim.applyForward(activity);
        }
    }

    public TransitionAnim getAnimation(int animationCode) {
        return animations == null ? null : animations.get(animationCode);
    }
}
