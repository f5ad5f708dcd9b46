/*
 * Supplies the behaviour behind IFacailVerify's default methods: the app's current activity from
 * AppManager, TYPE_FACIAL_UX_NEW as the facial type, and a permission request that always returns
 * false. Every IFacailVerify instance passed in is ignored.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;

import com.dalveren.bke.lib.toolkit.AppManager;

// Default implementations used by IFacailVerify
public final class FacialVerifyHelper {

    public static Activity getDefaultCurrentActivity(IFacailVerify instance) {
        return AppManager.getInstance().getCurrentActivity();
    }


    public static int getDefaultFacialType(IFacailVerify instance) {
        return IFacailVerify.TYPE_FACIAL_UX_NEW;
    }

    public static boolean defaultRequestPermissions(IFacailVerify instance, Activity activity, String[] permissions, DBFacialVerifyHelper helper) {
        return false;
    }

}
