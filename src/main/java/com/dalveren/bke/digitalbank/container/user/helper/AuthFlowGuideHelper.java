/*
 * Guides the user onward when an auth flow hits a dead end: a forgotten password or PIN, an OTP
 * that does not arrive, or too many wrong PIN or password entries. nextStep and
 * nextStepWithCallback dispatch a SceneType2 number to a handler that reads optional Bundle values
 * and the login state from IUserManager, then shows a dialog whose positive button starts the next
 * step. That step may route to a page, call the JS AuthModule, dial customer service, open the
 * help center or invoke the caller's FlowCallback. Every dialog passes through showCommonDialog,
 * which checks the activity and update state and builds it on the UI thread.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.user.rn.helper.CommonBizHelper;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.util.HelpCenterNavigator;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.CallUtils;

import ph.seabank.seabank.R;

public class AuthFlowGuideHelper {

    private static final String TAG = "AuthFlowGuideHelper";

    /**
     * Help center article paths that showHelpCenter appends to the current environment's base URL.
     */
    public static final String helpCenterSmsOtpPath = "/help-center/details/016";
    public static final String helpCenterEmailOtpPath = "/help-center/details/168";

    /**
     * A guide dialog is skipped when the activity is no longer alive or when either a forced or an
     * advised app update flag is set.
     */
    private static boolean canShowDialog(Activity activity) {
        return ActivityUtils.isActivityAlive(activity)
                && !AppProxy.getInstance().isForcedUpdate()
                && !AppProxy.getInstance().isAdviceUpdate();
    }

    /**
     * Same as nextStepWithCallback with no callback, so steps that end in callback.proceed() only
     * log a warning or take their fallback instead.
     */
    public static void nextStep(@NonNull final Activity activity, int scene, @Nullable Bundle bun) {
        nextStepWithCallback(activity, scene, bun, null);
    }

    /**
     * The scene must be a SceneType2 constant; any other value is logged as an error and nothing
     * is shown. bun may be null, and each handler then treats its keys as empty.
     */
    public static void nextStepWithCallback(@NonNull final Activity activity, int scene, @Nullable Bundle bun, final FlowCallback callback) {
        if (activity == null) {
            return;
        }

        AdapterCore.getLogHandler().i(TAG, "nextStep scene get " + scene + ", begin handle it");
        switch (scene) {
            case AuthFlowGuideHelper.SceneType2.forgotPasswordScene:
                handleForgotPassword(activity, bun, callback);
                break;
            case AuthFlowGuideHelper.SceneType2.forgotPinScene:
                handleForgotPinFlow(activity, bun, callback);
                break;
            case AuthFlowGuideHelper.SceneType2.cannotReceiveSmsOtpScene:
                handleCannotReceiveSmsOtp(activity, bun, callback);
                break;
            case AuthFlowGuideHelper.SceneType2.cannotReceiveEmailOtpScene:
                // The email OTP scene ignores the bundle and callback and always offers the email
                // OTP help center article.
                handleCannotReceiveEmailOtp(activity);
                break;
            case AuthFlowGuideHelper.SceneType2.pinErrorExceedScene:
                handlePinErrorExceed(activity, bun);
                break;
            case AuthFlowGuideHelper.SceneType2.passwordErrorExceedScene:
                handlePwdErrorExceed(activity, bun);
                break;
            default:
                AdapterCore.getLogHandler().e(TAG, "nextStep scene get " + scene + ", cannot handle it");
                break;
        }
    }

    private static void handleForgotPassword(final Activity activity, final Bundle bun, final FlowCallback callback) {
        AdapterCore.getLogHandler().i(TAG, "handleForgotPwd");
        // With no bundle, or no "step" key, the step never equals the facial value, so the
        // reset-password dialog is chosen.
        String processStep = bun != null ? bun.getString("step") : "";
        // Only the "BPWFV" step shows the facial verification dialog, whose button hands control
        // back through the callback instead of routing anywhere.
        if ("BPWFV".equals(processStep)) {
            showFacialVerifyDialog(activity, R.string.bke_alert_forgot_password_title, callback);
        } else {
            showActionDialog(activity, R.string.bke_alert_forgot_password_title,
                    R.string.bke_alert_forgot_password_reset_msg,
                    R.string.bke_alert_forgot_password_reset_btn,
                    () -> startForgotPassword(activity, bun));
        }
    }

    private static void handleForgotPinFlow(final Activity activity, final Bundle bun, final FlowCallback callback) {
        AdapterCore.getLogHandler().i(TAG, "handleForgotSecurePin");
        String processStep = bun != null ? bun.getString("step") : "";
        if ("BPFV".equals(processStep)) {
            showFacialVerifyDialog(activity, R.string.bke_alert_forgot_pin_title, callback);
        } else {
            // A logged-in user gets the PIN reset dialog only with an email on file, and otherwise
            // a contact-service dialog; a logged-out user is offered the facial page.
            if (ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
                // if login
                String email = "";
                IUserInfo userInfo = ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo();
                if (userInfo != null) {
                    email = userInfo.getEmail();
                }
                if (TextUtils.isEmpty(email)) {
                    showNoEmailError(activity);
                } else {
                    showForgotPinResetDialog(activity);
                }
            } else {
                showForgotPinFacialDialog(activity);
            }
        }
    }

    private static void handlePinErrorExceed(final Activity activity, final Bundle bun) {
        // The error text may be null when the key is absent; showCommonDialog then shows no
        // message, because TextUtils.isEmpty treats null as empty.
        String error = bun != null ? bun.getString(AuthFlowGuideHelper.BundleKeys.errorMsgKey) : "";
        AdapterCore.getLogHandler().i(TAG, "handlePinErrorExceed, error:" + error);
        //if not login
        if (!ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
            showContactServiceDialog(activity, error);
        } else {
            showPinErrorDialog(activity, error);
        }
    }

    private static void handlePwdErrorExceed(final Activity activity, final Bundle bun) {
        String error = bun != null ? bun.getString(AuthFlowGuideHelper.BundleKeys.errorMsgKey) : "";
        AdapterCore.getLogHandler().i(TAG, "handlePwdErrorExceed, error:" + error);
        // A password lockout always offers a reset, whatever the login state; routeForgotPassword
        // picks the pre- or post-login route when the button is tapped.
        showErrorDialog(activity, error,
                R.string.bke_alert_forgot_password_reset_btn,
                () -> startForgotPassword(activity, bun));
    }

    private static void handleCannotReceiveSmsOtp(final Activity activity, final Bundle bun, final FlowCallback callback) {
        AdapterCore.getLogHandler().i(TAG, "handleCannotReceiveSmsOtp");
        String step = "";
        String scene = "";
        String viaEmail = "";
        if (bun != null) {
            step = bun.getString("step");
            scene = bun.getString("scene");
            viaEmail = bun.getString("email", "");
        }
        // Facial verification needs both a one-time scene and the "BSOFV" step: scene ONE_TIME_PIN
        // with step BSOFV shows the facial dialog, while ONE_TIME_PIN with any other step falls
        // through to the email check below.
        if (("ONE_TIME_PASSWORD".equals(scene) || "ONE_TIME_PIN".equals(scene)) && "BSOFV".equals(step)) {
            showCannotReceiveOtpFacialDialog(activity, callback);
        } else {
            String email = "";
            // In the two forgot-password scenes the email comes only from the bundle's "email"
            // value; every other scene reads it from the current user's profile, if one exists.
            if ("FORGOT_PASSWORD_PRE_LOGIN".equals(scene) || "FORGOT_PASSWORD_POST_LOGIN".equals(scene)) {
                if (!TextUtils.isEmpty(viaEmail)) {
                    email = viaEmail;
                }
            } else {
                IUserInfo userInfo = ServiceRegistry.getInstance().get(IUserManager.class).getUserInfo();
                if (userInfo != null) {
                    email = userInfo.getEmail();
                }
            }

            // The caller proceeds only when an email is known and a callback was given; otherwise,
            // which includes every call made through nextStep, the SMS OTP help center dialog is
            // shown.
            if (!TextUtils.isEmpty(email) && callback != null) {
                callback.proceed();
            } else {
                showHelpCenter(activity, helpCenterSmsOtpPath);
            }
        }
    }

    private static void handleCannotReceiveEmailOtp(Activity activity) {
        AdapterCore.getLogHandler().i(TAG, "handleCannotReceiveEmailOtp");
        showHelpCenter(activity, helpCenterEmailOtpPath);
    }

    public static void showHelpCenter(Activity activity, final String path) {
        showErrorDialog(activity, activity.getResources().getString(R.string.bke_alert_connot_receive_otp_msg),
                R.string.bke_alert_connot_receive_otp_btn,
                () -> {
                    // The "_" parameter carries the true-time millis, so each open yields a
                    // distinct URL: helpCenterSmsOtpPath at time 12345 gives the base URL followed
                    // by /help-center/details/016?_=12345.
                    String url = AdapterCore.getAppEnvHandler().getBaseUrl(AdapterCore.getAppEnvHandler().getEnv()) + path + "?_=" + TrueTimeController.getTrueTimeMillis();
                    AdapterCore.getLogHandler().i(TAG, "open help-center url:" + url);
                    HelpCenterNavigator.openHelpCenter(activity, url);
                });
    }

    private static void showForgotPinFacialDialog(Activity activity) {
        showActionDialog(activity, R.string.bke_alert_forgot_pin_title,
                R.string.bke_alert_forgot_pin_facial_msg,
                R.string.bke_alert_forgot_pin_facial_btn,
                () -> Router.navigate(activity, "/user/facialpage"));
    }

    /**
     * Public entry to the forgot-password routing, also used as the action of the password lockout
     * and reset dialogs.
     */
    public static void startForgotPassword(Activity activity, Bundle bun) {
        routeForgotPassword(activity, bun);
    }

    private static void routeForgotPassword(Activity activity, Bundle bun) {
        // A logged-in user in a BaseActivity goes to the post-login reset and the method returns;
        // with any other activity the error is logged and control falls through to the pre-login
        // route.
        if (ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
            // if login
            if (activity instanceof BaseActivity) {
                CommonBizHelper.forgotPasswordPostLogin((BaseActivity) activity, "app");
                return;
            } else {
                AdapterCore.getLogHandler().e(TAG, "wrong activity when in forgot password flow");
            }
        }

        // The scene is set first and the caller's bundle is copied over it, so a "scene" key in
        // bun replaces FORGOT_PASSWORD_PRE_LOGIN.
        Bundle bundle = new Bundle();
        bundle.putString("scene", "FORGOT_PASSWORD_PRE_LOGIN");
        if (bun != null) {
            bundle.putAll(bun);
        }
        AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/entermobilenumber", bundle);
    }

    // Dialog without title, showing the given message text
    private static void showErrorDialog(@NonNull Activity activity, String error,
                                        int positiveBtnTextId, DialogAction action) {
        // Passing -1 for both ids drops the title and makes the error text the message.
        showCommonDialog(activity, -1, -1, error, positiveBtnTextId, action);
    }

    // Dialog with title and message resources
    private static void showActionDialog(@NonNull Activity activity, int titleId, int msgId,
                                         int positiveBtnTextId, DialogAction action) {
        // Empty error text, so the message comes from the resource id.
        showCommonDialog(activity, titleId, msgId, "", positiveBtnTextId, action);
    }

    private static void showCommonDialog(@NonNull Activity activity, int titleId,
                                         int msgId, String errorMsg, int positiveBtnTextId,
                                         final DialogAction action) {
        if (!canShowDialog(activity)) {
            AdapterCore.getLogHandler().e(TAG, "showDialog but activity status is wrong,cannot show this dialog");
            return;
        }

        // The dialog is built and shown inside a runnable posted to the UI thread, so these
        // helpers can be called from any thread.
        activity.runOnUiThread(() -> {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                    .setPositiveId(positiveBtnTextId)
                    .setNegativeId(R.string.bke_bt_cancel);
            // A positive message id wins; the error text is used only when msgId is not positive
            // and the text is non-empty, otherwise the dialog has no message. For example,
            // showErrorDialog passes -1, so its error string is shown.
            if (msgId > 0) {
                builder.setMsgId(msgId);
            } else if (!TextUtils.isEmpty(errorMsg)) {
                builder.setSpannedMsg(errorMsg);
            }
            // Only a negative title id removes the title; 0 would still be passed to setTitleId.
            if (titleId < 0) {
                builder.setHasTitle(false);
            } else {
                builder.setTitleId(titleId);
            }
            CommonDialog dialog = builder.build();

            // The dialog cannot be cancelled from outside, so it closes only through its two
            // buttons: cancel just closes it, and the positive button closes it and then runs the
            // action.
            dialog.setCancelable(false);
            dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    dialog.cancel();
                }

                @Override
                public void positiveButtonClick() {
                    dialog.cancel();
                    // A null action makes the positive button behave like cancel.
                    if (null != action) {
                        action.onAction();
                    }
                }
            });

            if (!dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    /**
     * Shared by the facial steps of the forgot-password and forgot-PIN flows, which differ only in
     * title; without a callback, tapping the button logs a warning and the flow stops.
     */
    private static void showFacialVerifyDialog(final Activity activity, int titleId, final FlowCallback callback) {
        showActionDialog(activity, titleId, R.string.bke_alert_forgot_facial_verify_msg,
                R.string.bke_alert_do_facial_verify_btn, () -> {
                    if (callback != null) {
                        callback.proceed();
                    } else {
                        AdapterCore.getLogHandler().w(TAG, "alternative to use facial verify flow, but callback is null..flow abort!");
                    }
                });
    }

    private static void showNoEmailError(Activity activity) {
        showContactServiceDialogById(activity, R.string.bke_error_no_email_desc);

    }

    /**
     * Same behaviour as showFacialVerifyDialog, but untitled, with its message passed as text.
     */
    private static void showCannotReceiveOtpFacialDialog(final Activity activity, final FlowCallback callback) {
        showErrorDialog(activity, activity.getResources().getString(R.string.bke_alert_connot_receive_otp_facial_verify_msg),
                R.string.bke_alert_do_facial_verify_btn, () -> {
                    if (callback != null) {
                        callback.proceed();
                    } else {
                        AdapterCore.getLogHandler().w(TAG, "alternative to use facial verify flow, but callback is null..flow abort!");
                    }
                });
    }

    private static void showContactServiceDialogById(Activity activity, int msgId) {
        showContactServiceDialog(activity, activity.getResources().getString(msgId));
    }

    private static void showContactServiceDialog(final Activity activity, String msg) {
        showErrorDialog(activity, msg, R.string.bke_bt_contact_service,
                () -> {
                    // The customer service number comes from a string resource and is dialed
                    // through a tel: URI.
                    String phone = activity.getString(R.string.bke_field_customer_service_phone);
                    Uri uri = Uri.parse("tel:" + phone);
                    CallUtils.makeCall(activity, uri);
                });
    }

    private static void showPinErrorDialog(Activity activity, String error) {
        showErrorDialog(activity, error,
                R.string.bke_alert_forgot_pin_reset_btn,
                () -> JSModule.callFunction("AuthModule", "startForgotPin", ""));
    }

    private static void showForgotPinResetDialog(Activity activity) {
        showActionDialog(activity, R.string.bke_alert_forgot_pin_title,
                R.string.bke_alert_forgot_pin_reset_msg,
                R.string.bke_alert_forgot_pin_reset_btn,
                () -> JSModule.callFunction("AuthModule", "startForgotPin", ""));
    }

    /**
     * Numeric scene codes that nextStep accepts; they serve as switch case labels, so each value
     * must stay distinct.
     */
    public interface SceneType2 {
        int forgotPasswordScene = 1;
        int forgotPinScene = 2;
        int cannotReceiveSmsOtpScene = 3;
        int cannotReceiveEmailOtpScene = 4;
        int pinErrorExceedScene = 5;
        int passwordErrorExceedScene = 6;
    }

    public interface BundleKeys {
        /**
         * Bundle key under which callers put the error text shown by the PIN and password lockout
         * dialogs.
         */
        String errorMsgKey = "error_msg";
    }

    /**
     * Supplied by the caller to continue its own flow after the user confirms in a dialog.
     */
    public interface FlowCallback {
        void proceed();
    }

    /**
     * Positive-button action of a guide dialog; it may be null.
     */
    public interface DialogAction {
        void onAction();
    }


}
