/*
 * Supplies string parameters for the one-time password and PIN view models. getTokenKey maps the
 * model's scene to a request URL built by UrlBuilder. Every other method forwards to
 * BaseViewModelUtils or LifecycleDispatcher and passes this provider, so the shared helpers act on
 * its behalf with the caller's arguments unchanged.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.StringParamProvider;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

public class OtpApiUrlResolver implements StringParamProvider {

    @Override
    public String source() {
        // The platform name is derived from this provider by the shared helper, not stored here.
        return BaseViewModelUtils.getPlatformName(this);
    }

    @Override
    public String getTokenKey(LoginBaseModel baseModel) {
        // A Java switch on a null scene throws NullPointerException. "ONE_TIME_PIN" gives
        // UrlBuilder.build("/uapi/v2/one/time/pin"), and any scene other than the two listed gives
        // null.
        switch (baseModel.getScene()) {
            case "ONE_TIME_PASSWORD":
                return UrlBuilder.build("/uapi/v2/one/time/pwd");
            case "ONE_TIME_PIN":
                return UrlBuilder.build("/uapi/v2/one/time/pin");
            default:
                return null;
        }
    }

    @Override
    public boolean shouldIntercept(ViewModel model) {
        // The intercept decision is left entirely to LifecycleDispatcher for this provider.
        return LifecycleDispatcher.shouldIntercept(this, model);
    }

    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel model, String flowName, String errorCode, String errorMsg) {
        // Flow name and error details are handed to the shared handler, whose boolean result is
        // returned as is.
        return BaseViewModelUtils.handleFlowResult(this, activity, model, flowName, errorCode, errorMsg);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // Lifecycle callbacks pass the context and bundle straight through with this provider as
        // the source.
        LifecycleDispatcher.onCreate(this, context, bundle);
    }

    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.onStart(this, context, bundle);
    }

    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.onStop(this, context, bundle);
    }

    @Override
    public void onDestroy() {
        LifecycleDispatcher.onDestroy(this);
    }

    @Override
    public boolean isFlowRequired(LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowComplete(this, baseModel);
    }

    @Override
    public String buildFlowKey(String first, String second, String third) {
        return BaseViewModelUtils.buildFlowKey(this, first, second, third);
    }

    @Override
    public boolean onFlowResult(ViewModel model, LoginBaseModel baseModelData) {
        return BaseViewModelUtils.isFlowActive(this, model, baseModelData);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, baseModel);
    }
}
