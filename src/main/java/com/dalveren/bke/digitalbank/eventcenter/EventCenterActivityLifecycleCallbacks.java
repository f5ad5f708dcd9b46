/*
 * Reports page views to EventCenterManager each time an activity is about to resume. React Native
 * activities are reported under their bundle name with the "@martco-rn/" scope removed. Other
 * activities are looked up by exact canonical class name in a fixed route table, and unlisted ones
 * are not reported. Nothing is sent while EventCenterManager is disabled or for MainActivity, and
 * every other lifecycle callback is empty. The slash-stripped route form, such as "user/login", is
 * the same form PhEventCenterParamsProvider uses for its native page tags.
 */
package com.dalveren.bke.digitalbank.eventcenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.user.ui.CustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.CustomerServiceCallActivity;
import com.dalveren.bke.biz.user.ui.FacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.FacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.OneTimePasswordActivity;
import com.dalveren.bke.biz.user.ui.OneTimePinActivity;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.bke.biz.user.ui.PdfActivity;
import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.biz.user.ui.SetPinCodeActivity;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.ui.UpdatePwdActivity;
import com.dalveren.bke.biz.user.ui.VerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.VerifyDobActivity;
import com.dalveren.bke.biz.user.ui.VerifyPinCodeActivity;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.apm.eventcenter.EventCenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Once registered through Application.registerActivityLifecycleCallbacks, it receives callbacks
 * for every activity in the process. Only onActivityPreResumed does any work, so a listed activity
 * is reported again on every resume, including when the user returns to it from another screen.
 */
public class EventCenterActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Maps fully qualified class names to route names. Keys come from getCanonicalName, so they
     * match the lookup below exactly, and a subclass of a listed activity has a different name and
     * is not found. The map is built once in an anonymous HashMap subclass's initializer and is
     * only read afterwards.
     */
    private static final Map<String, String> activityRoutes = new HashMap<String, String>() {
        {
            // Each value loses only its first slash, e.g. "/app/launcher" becomes "app/launcher".
            put(LauncherActivity.class.getCanonicalName(), "/app/launcher".replaceFirst("/", ""));
            put(LoginActivity.class.getCanonicalName(), "/user/login".replaceFirst("/", ""));
            put(RegisterActivity.class.getCanonicalName(), "/user/register".replaceFirst("/", ""));
            put(VerifyCodeActivity.class.getCanonicalName(), "/user/verifycode".replaceFirst("/", ""));
            put(PhoneNumActivity.class.getCanonicalName(), "/user/entermobilenumber".replaceFirst("/", ""));
            put(VerifyPinCodeActivity.class.getCanonicalName(), "/user/verifypincode".replaceFirst("/", ""));
            put(SetPinCodeActivity.class.getCanonicalName(), "/user/setpincode".replaceFirst("/", ""));
            put(SetPwdActivity.class.getCanonicalName(), "/user/set_pwd".replaceFirst("/", ""));
            put(UpdatePwdActivity.class.getCanonicalName(), "/user/update_pwd".replaceFirst("/", ""));
            put(PasswordActivity.class.getCanonicalName(), "/user/enter_pwd".replaceFirst("/", ""));
            put(VerifyDobActivity.class.getCanonicalName(), "/user/verify_dob".replaceFirst("/", ""));
            put(CustomerServiceBeginActivity.class.getCanonicalName(), "/user/facialpage".replaceFirst("/", ""));
            put(CustomerServiceCallActivity.class.getCanonicalName(), "/user/facial_call".replaceFirst("/", ""));
            put(FacialUserInfoActivity.class.getCanonicalName(), "/user/facial_user_info".replaceFirst("/", ""));
            put(FacialVerificationActivity.class.getCanonicalName(), "/user/facial_verification".replaceFirst("/", ""));
            put(OneTimePasswordActivity.class.getCanonicalName(), "/user/onetimepassword".replaceFirst("/", ""));
            put(OneTimePinActivity.class.getCanonicalName(), "/user/onetimepin".replaceFirst("/", ""));
            put(PdfActivity.class.getCanonicalName(), "/user/pdfpreview".replaceFirst("/", ""));
            put(PdfActivity.class.getCanonicalName(), "/user/pdfpreview".replaceFirst("/", ""));

            put(MainActivity.class.getCanonicalName(), "/app/main".replaceFirst("/", ""));
            put(DBBaseReactActivity.class.getCanonicalName(), "/react/base".replaceFirst("/", ""));

            put(KtpCameraActivity.class.getCanonicalName(), "/me/takecertificatephoto".replaceFirst("/", ""));
            put(AddressProofActivity.class.getCanonicalName(), "/me/address_proof".replaceFirst("/", ""));
        }
    };

    /**
     * The platform calls this just before onResume, so the event goes out before the activity's
     * own resume logic runs. The checks run in a fixed order: the manager switch, then the
     * MainActivity exclusion, then either the React branch or the route-table branch.
     */
    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        // 检查 EventCenter 是否开启
        if (!EventCenterManager.getInstance().isEnabled()) {
            return;
        }
        // 主页不在此处上报
        if (activity instanceof MainActivity) {
            // The instanceof test also skips any subclass of MainActivity.
            return;
        }
        // RN 页面按 bundle 名上报
        if (activity instanceof DBBaseReactActivity) {
            String reactBundleName = ((DBBaseReactActivity) activity).getBundleName();
            if (reactBundleName != null) {
                // A null bundle name sends nothing. replace removes every occurrence of the scope
                // text, not only a leading one, so "@martco-rn/core" is reported as "core".
                EventCenterManager.getInstance().sendPageEvent(reactBundleName.replace("@martco-rn/", ""), activity);
            }
        }
        // 白名单内 Activity 打开
        else {
            // getCanonicalName returns null for anonymous or local classes; the map has no null
            // key, so such activities are not reported.
            String className = activity.getClass().getCanonicalName();
            if (activityRoutes.containsKey(className)) {
                EventCenterManager.getInstance().sendPageEvent(activityRoutes.get(className), activity);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
