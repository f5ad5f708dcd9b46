/*
 * Supplies network details for the password view model. getScene maps the model's scene to a
 * request URL, and buildHeaders adds an authorization header when the login password is being
 * updated. onFlowStart handles the "UI" flow itself, turning an error into either a guide step or
 * a message on the view model. All other flows and the remaining callbacks are forwarded to
 * BaseViewModelUtils and LifecycleDispatcher with this provider as the source.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.base.net.param.req.UserRequestParam;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;
import com.dalveren.bke.biz.user.viewmodel.NetRequestProvider;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import java.util.HashMap;

public class PasswordFlowHandler implements NetRequestProvider {

    @Override
    public String source() {
        return BaseViewModelUtils.getPlatformName(this);
    }

    @Override
    public UserRequestParam buildVerifyRequest(LoginBaseModel baseModel, String password, String confirmPassword) {
        return null;
    }

    @Override
    public String getScene(LoginBaseModel baseModel) {
        // Switching on a null scene throws NullPointerException.
        String scene = baseModel.getScene();
        switch (scene) {
            case "LOGIN":
            case "CONNECT_WITH_SHOPEE":
                // Both login scenes share the URL from UserApiUrls. The update scene builds its
                // own path, and every other scene yields null.
                return UserApiUrls.getInstance().loginUrl();
            case "UPDATE_LOGIN_PASSWORD":
                return UrlBuilder.build("/uapi/v2/update/pwd");
            default:
                return null;
        }
    }

    @Override
    public HashMap<String, String> buildHeaders(LoginBaseModel baseModel) {
        // A new map is returned on each call; it stays empty for every scene except
        // "UPDATE_LOGIN_PASSWORD".
        HashMap<String, String> extra = new HashMap<>();
        String scene = baseModel.getScene();
        switch (scene) {
            case "UPDATE_LOGIN_PASSWORD":
                // The token is read from the registered IUserManager at call time; a null token
                // would still be stored, since HashMap accepts null values.
                String authorization = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
                extra.put("shopee-banking-authorization", authorization);
                break;
        }
        return extra;
    }

    /**
     * For code "4100004", errorMsg goes into a Bundle under "error_msg" for guide step 6, and the
     * message event is set to an empty string. Any other code posts errorMsg directly. A null
     * viewModel only skips the event updates.
     */
    private void showPasswordError(Activity activity, PasswordViewModel viewModel, String errorCode, String errorMsg) {
        if ("4100004".equals(errorCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("error_msg", errorMsg);
            AuthFlowGuideHelper.nextStep(activity, 6, bundle);
            if (viewModel != null) {
                viewModel.events.messageEvent.setValue("");
            }
        } else {
            if (viewModel != null) {
                viewModel.events.messageEvent.setValue(errorMsg);
            }
        }
    }

    @Override
    public boolean onFlowStart(Activity activity, ViewModel model, String flowName, String errorCode, String errorMsg) {
        // The guarded cast turns a model of any other type into null, so showPasswordError still
        // runs the guide step but posts no message.
        PasswordViewModel viewModel = model instanceof PasswordViewModel ? (PasswordViewModel) model : null;
        // A null flowName throws here. Only "UI" is handled locally, and it returns true; every
        // other flow goes to the shared handler.
        switch (flowName) {
            case "UI":
                showPasswordError(activity, viewModel, errorCode, errorMsg);
                return true;
        }
        return BaseViewModelUtils.handleFlowResult(this, activity, model, flowName, errorCode, errorMsg);
    }

    @Override
    public boolean onFlowResult(ViewModel model, LoginBaseModel baseModelData) {
        return BaseViewModelUtils.isFlowActive(this, model, baseModelData);
    }

    @Override
    public boolean shouldIntercept(ViewModel model) {
        return LifecycleDispatcher.shouldIntercept(this, model);
    }

    @Override
    public Object getExtra(String key) {
        return BaseViewModelUtils.getContextValue(this, key);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // Lifecycle callbacks pass the context and bundle straight through with this handler as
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
        // Flow-state checks are decided by BaseViewModelUtils for this handler; none read the
        // scene locally.
        return BaseViewModelUtils.isFlowComplete(this, baseModel);
    }

    @Override
    public String buildFlowKey(String first, String second, String third) {
        return BaseViewModelUtils.buildFlowKey(this, first, second, third);
    }

    @Override
    public boolean isFlowCancelled(LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, baseModel);
    }
}
