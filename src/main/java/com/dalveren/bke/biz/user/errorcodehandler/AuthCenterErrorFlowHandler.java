/*
 * Decides whether an auth-center error should open an error-flow screen, and declares the config
 * keys that callers use to pass context. verifyHost reads the action, scene, activity, callback
 * and two abandon lists from a ConfigProvider, then maps the error code to a flow name through
 * resolveErrorMessage. A code or flow name found in an abandon list stops the process. Otherwise
 * the result goes to ErrorFlowHelper, first consume and then onErrorFlow with a Bundle.
 * resolveErrorMessage depends on one static GlobalAuthErrorChecker, set through setGlobalAuthError
 * and shared by every instance and call.
 */
package com.dalveren.bke.biz.user.errorcodehandler;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.interfaces.AbandonListUtil;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.interfaces.HostVerifier;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;

public class AuthCenterErrorFlowHandler implements HostVerifier {
    public static final String AUTH_CENTER_NAME = "AUTH_CENTER";
    public static final String KEY_ACTION = "action-authCenter";
    public static final String KEY_SCENE = "scene-authCenter";
    public static final String KEY_ACTIVITY = "activity-authCenter";
    public static final String KEY_CALLBACK = "callback-key";

    public static final String KEY_ABANDON_CODE = "abandon-code";
    public static final String KEY_ABANDON_CODE_TYPE = "abandon-code-type";

    /**
     * Static and shared by all callers. While it is null, resolveErrorMessage skips the CA lookup
     * and begins with the RWA lookup.
     */
    private static GlobalAuthErrorChecker globalAuthError;

    public static final String TAG = "b";

    public interface GlobalAuthErrorChecker {
        boolean isEnabledForScene(String scene);
    }

    /**
     * Tries the lookups in a fixed order: CA (only when the checker enables the scene), then RWA,
     * then DA, then the facial lookup. The facial lookup is keyed by action instead of errorCode.
     * Each later step runs only if the earlier result is null or empty.
     */
    @NonNull
    public static String resolveErrorMessage(String errorCode, String scene, String action) {
        String authErrorMsg = "";
        AdapterCore.getLogHandler().info(TAG, "--authErrorCode-- scene:" + scene);
        if (globalAuthError != null && globalAuthError.isEnabledForScene(scene)) {
            authErrorMsg = AuthCenterErrorCodeHandle.getInstance().findCaCategory(errorCode);
        }
        if (TextUtils.isEmpty(authErrorMsg)) {
            authErrorMsg = AuthCenterErrorCodeHandle.getInstance().findRwaCategory(errorCode);
        }
        if (TextUtils.isEmpty(authErrorMsg)) {
            authErrorMsg = AuthCenterErrorCodeHandle.getInstance().findDaCategory(errorCode);
        }
        // With errorCode "4066102" and no earlier match, the facial lookup is skipped and the
        // result stays empty.
        if (TextUtils.isEmpty(authErrorMsg) && !errorCode.equals("4066102")) {
            authErrorMsg = AuthCenterErrorCodeHandle.getInstance().findFacialCategory(action);
        }
        // A null result from the last lookup becomes "", which keeps the @NonNull contract.
        return authErrorMsg == null ? "" : authErrorMsg;
    }

    public static void setGlobalAuthError(GlobalAuthErrorChecker globalAuthErrorChecker) {
        globalAuthError = globalAuthErrorChecker;
    }

    /**
     * Returns true only when the error flow is actually shown. Every rejection path returns false.
     */
    @Override
    public boolean verifyHost(String errorCode, String errorMsg, @Nullable ConfigProvider configProvider) {
        // confirm configProvider
        if (configProvider == null) {
            return false;
        }

        // confirm abandon errorCode
        Object actionObj = configProvider.getConfig(KEY_ACTION);
        Object sceneObj = configProvider.getConfig(KEY_SCENE);
        Object activityObj = configProvider.getConfig(KEY_ACTIVITY);
        Object callBackObj = configProvider.getConfig(KEY_CALLBACK);
        Object abandonCodeObj = configProvider.getConfig(KEY_ABANDON_CODE);

        // The abandon codes are checked before the activity, so a listed code is refused even when
        // no activity is supplied. A value that is not a String[] is ignored, and null entries are
        // skipped.
        if (abandonCodeObj instanceof String[]) {
            String[] abandonCodeArr = (String[]) abandonCodeObj;
            for (String abandonCode : abandonCodeArr) {
                if (abandonCode != null && abandonCode.equals(errorCode)) {
                    return false;
                }
            }
        }

        // Missing or non-String config values fall back to "". They are only used as lookup keys.
        String action = actionObj instanceof String ? (String) actionObj : "";
        String scene = sceneObj instanceof String ? (String) sceneObj : "";
        BaseActivity activity = activityObj instanceof BaseActivity ? (BaseActivity) activityObj : null;

        // Without a BaseActivity there is nothing to show the flow on, so the method gives up
        // before resolving anything.
        if (activity == null) {
            return false;
        }

        // The callback is optional and passes to onErrorFlow as null when it is absent or of the
        // wrong type.
        ErrorFlowHelper.ErrorFlowCallBack callBack = callBackObj instanceof ErrorFlowHelper.ErrorFlowCallBack
                ? (ErrorFlowHelper.ErrorFlowCallBack) callBackObj : null;

        // resolve error
        String errorFlowName = resolveErrorMessage(errorCode, scene, action);

        // confirm abandon errorCodeType
        Object abandonCodeTypeObj = configProvider.getConfig(KEY_ABANDON_CODE_TYPE);
        // This list is compared against the resolved flow name, not the raw code, so a whole
        // category of codes can be suppressed at once.
        if (abandonCodeTypeObj instanceof String[]) {
            String[] abandonCodeTypeArr = (String[]) abandonCodeTypeObj;
            for (String abandonCodeType : abandonCodeTypeArr) {
                if (abandonCodeType != null && abandonCodeType.equals(errorFlowName)) {
                    return false;
                }
            }
        }

        // consume to show error flow
        if (ErrorFlowHelper.consume(errorFlowName)) {
            // ErrorFlowHelper has already accepted the name through consume at this point. The
            // bundle carries the original message and code together with the resolved flow name.
            Bundle bundle = new Bundle();
            bundle.putString("error_msg", errorMsg);
            bundle.putString("error_code", errorCode);
            bundle.putString("error_flow_name", errorFlowName);
            // If the activity has died since it was read, the method returns false even though
            // consume has already run.
            if (ActivityUtils.isActivityAlive(activity)) {
                ErrorFlowHelper.onErrorFlow(activity, bundle, callBack);
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public String getName() {
        return AUTH_CENTER_NAME;
    }

    /**
     * The strict variant hands this handler and its arguments to
     * AbandonListUtil.verifyWithAbandonList.
     */
    @Override
    public boolean verifyHostStrict(String s, String s1, ConfigProvider configProvider) {
        return AbandonListUtil.verifyWithAbandonList(this, s, s1, configProvider);
    }

}
