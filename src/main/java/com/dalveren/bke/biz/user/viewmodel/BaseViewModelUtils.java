/*
 * Static helpers that take a BaseViewModelContract first, yet none reads its arguments: each
 * returns a fixed value, so results never depend on the contract, model or activity passed in.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.LoginBaseModel;

public final class BaseViewModelUtils {

    public static String getPlatformName(BaseViewModelContract contract) {
        // Answers "app" for any contract, null included, since the contract is never dereferenced.
        return "app";
    }


    public static String buildFlowKey(BaseViewModelContract contract, String prefix, String source, String method) {
        return "";
    }

    /**
     * Reports false for every model, as isFlowComplete does.
     */
    public static boolean isFlowEnabled(BaseViewModelContract contract, LoginBaseModel data){
        return false;
    }

    public static boolean isFlowComplete(BaseViewModelContract contract, LoginBaseModel data){
        return false;
    }

    public static Object getContextValue(BaseViewModelContract contract, String key){
        return null;
    }

    public static boolean isFlowActive(BaseViewModelContract contract, ViewModel viewModel, LoginBaseModel data){
        return false;
    }

    /**
     * Returns false without reading the activity, view model, code, msg or event.
     */
    public static boolean handleFlowResult(BaseViewModelContract contract, Activity activity, ViewModel viewModel, String code, String msg, String event){
        return false;
    }
}
