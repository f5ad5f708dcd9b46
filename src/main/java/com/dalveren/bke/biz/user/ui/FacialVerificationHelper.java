/*
 * Static hooks that the facial verification screen can call at attach, binding, create and back
 * press; the three void hooks have empty bodies.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;

import com.dalveren.bke.biz.user.user_facial.databinding.FacialVerificationActivityBinding;

public final class FacialVerificationHelper {

    public static void attachFacialVerificationActivity(IFacialVerificationActivity impl, Activity activity) {
    }

    public static void bindFacialVerificationBinding(IFacialVerificationActivity impl, FacialVerificationActivity activity,
                                                     FacialVerificationActivityBinding binding) {
    }

    /**
     * Returns false for any implementation passed in.
     */
    public static boolean shouldInterceptFacialBack(IFacialVerificationActivity impl) {
        return false;
    }

    public static void onFacialVerificationCreate(IFacialVerificationActivity impl) {
    }
}
