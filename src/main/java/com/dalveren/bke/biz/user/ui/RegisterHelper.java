/*
 * Static hooks for the register screen at attach, create, start, focus change and back press; each
 * void hook has an empty body.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.user_register.databinding.RegisterBinding;

public final class RegisterHelper {

    public static void attachRegisterActivity(IRegisterActivity impl, RegisterActivity activity) {
    }

    /**
     * Returns false for any implementation and activity.
     */
    public static boolean shouldInterceptRegisterBack(IRegisterActivity impl, RegisterActivity activity) {
        return false;
    }

    public static void onRegisterActivityCreate(IRegisterActivity impl) {
    }

    public static void onRegisterFocusChange(IRegisterActivity impl, RegisterActivity activity,
                                             RegisterBinding binding, boolean hasFocus) {
    }

    public static void onRegisterActivityStart(IRegisterActivity impl) {
    }
}
