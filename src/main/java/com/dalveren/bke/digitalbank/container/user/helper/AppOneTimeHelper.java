/*
 * Shows the one-time password or PIN dialogs on an activity and, when the user confirms, asks the
 * server for a new one-time verification and moves to the step it returns. The four-argument
 * showOneTimeDialog shows a notice dialog. Its OK button resets the OneTimeHelper cache and calls
 * sendOneTimeRequest, which builds a Bundle from the response for UserStateMachine.navigateToStep.
 * The Bundle overload hands its work to OneTimeDialogHelper. The two-argument overload shows a
 * success dialog whose OK routes to the login page. The dialog methods share state through the
 * activity's confirmDialog field, and both build-and-show overloads stop early while the app is in
 * advised or forced update state.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeDialogHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.container.user.UserStateMachine;
import com.dalveren.bke.digitalbank.container.user.base.net.UserRequests;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import ph.seabank.seabank.R;

/**
 * Implementation of OneTimeHelper.IOneTimeInterface that the one-time flow calls to show dialogs
 * and to send the follow-up request.
 */
public class AppOneTimeHelper implements OneTimeHelper.IOneTimeInterface {
    private static final String TAG = "AppOneTimeHelper";

    @Override
    public void showOneTimeDialog(final SeabankActivity activity, final String phone, final String uid, final OneTimeType type) {
        AdapterCore.getLogHandler().debug(TAG, "showOneTimeDialog:" + activity + "   type:" + type);
        //Toast前校验一下，一定要是当前app正在显示的Activity
        if (activity != AppManager.getInstance().getCurrentActivity()) {
            AdapterCore.getLogHandler().debug(TAG, "can not find attached activity, dialog canceled.");
            return;
        }
        //如果当前app处于老版本状态，则不允许后续操作。
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            return;
        }
        // Dismisses any dialog already open on this activity before confirmDialog is replaced, so
        // two dialogs never stack.
        activity.cancelDialog();
        // Both strings start empty, so a type other than ONETIMEPASSWORD or ONETIMEPIN still gets
        // a dialog, with an empty title and message.
        String titleStr = "";
        String messageStr = "";
        if (type == OneTimeType.ONETIMEPASSWORD) {
            titleStr = activity.getResources().getString(R.string.bke_text_one_time_password_title);
            messageStr = activity.getResources().getString(R.string.bke_text_one_time_password_message);
        } else if (type == OneTimeType.ONETIMEPIN) {
            titleStr = activity.getResources().getString(R.string.bke_text_one_time_pin_title);
            messageStr = activity.getResources().getString(R.string.bke_text_one_time_pin_message);
        }

        // The dialog must be stored on the activity because cancelDialog and showConfirmDialog act
        // on this field, not on a local reference.
        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleMsg(titleStr)
                .setMsg(messageStr)
                .setPositiveId(R.string.bke_ok)
                .build();

        // The listener reads the callback from the dialog at click time, so the callback set below
        // is the one that runs; if none were set, a click would do nothing.
        Button confirmButton = activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback clickCallback = activity.confirmDialog.getCommonDialogClickCallback();
                if (clickCallback != null) {
                    clickCallback.positiveButtonClick();
                }
            }
        });
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                // 清除OneTime缓存后重新请求
                OneTimeHelper.get().setOneTimeRespCache(null);
                OneTimeHelper.get().setCanSetCache(false);
                sendOneTimeRequest(activity, phone, uid, type);
            }

            @Override
            public void negativeButtonClick() {
            }
        });
        // Only the show step is posted to the UI thread, and runOnUiThread runs it at once when
        // the caller is already on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showConfirmDialog();
            }
        });
    }

    /**
     * Shows a loading indicator and subscribes to the one-time request; each of the three outcomes
     * hides the indicator again, so it never stays up after a reply.
     */
    public void sendOneTimeRequest(final SeabankActivity activity, String phone, String uid, final OneTimeType type) {
        activity.showLoading();
        UserRequests.requestOneTimePassword(phone, uid, type)
                .subscribe(new BaseRespV2Observer<VerifyResp>() {
                    @Override
                    public void onError(String errCode, String errMsg) {
                        AdapterCore.getLogHandler().debug(TAG, "oneTimeRequest onError:" + errCode + "   msg:" + errMsg);
                        activity.hideLoading();
                        // consumeErrorFlow gets the first chance at the error; the raw server
                        // message is shown as a failure toast only when that helper does not
                        // handle it.
                        if (!ErrorFlowHelper.consumeErrorFlow(activity, errCode, errMsg)) {
                            ToastUtils.showToastData(new ToastData(errMsg, "failure"));
                        }
                    }

                    @Override
                    public void onSpecialError(String errCode, String errMsg) {
                        // The base observer's own special-error handling runs first; this override
                        // only adds hiding the loading indicator.
                        super.onSpecialError(errCode, errMsg);
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(VerifyResp baseInfoResp) {
                        AdapterCore.getLogHandler().debug(TAG, "oneTimeRequest onSuccess:" + GsonUtils.toJson(baseInfoResp));
                        activity.hideLoading();
                        // The next step's screen gets scene, step, tranId, email and phone from
                        // the response, and the step string also picks where navigateToStep goes.
                        Bundle bundle = new Bundle();
                        bundle.putString("scene", baseInfoResp.scene);
                        bundle.putString("step", baseInfoResp.step);
                        bundle.putString("tranId", baseInfoResp.tranId);
                        bundle.putString("email", baseInfoResp.rdExtraInfo.email);
                        bundle.putString("phone", baseInfoResp.rdExtraInfo.phone);
                        UserStateMachine.navigateToStep(baseInfoResp.step, bundle);

                        // Login页面不关闭，其他页面关闭
                        if (activity instanceof LoginActivity) {
                            AdapterCore.getLogHandler().debug(TAG, "Login activity should not be closed by one time scene.");
                        } else {
                            AdapterCore.getLogHandler().debug(TAG, String.valueOf(activity) + " should be closed by one time scene.");
                            activity.finish();
                        }
                    }
                });
    }

    @Override
    public void showOneTimeDialog(SeabankActivity activity, Bundle bundle) {
        // Passes this helper, together with the activity and bundle, to OneTimeDialogHelper, which
        // decides what to show.
        OneTimeDialogHelper.showOneTimeDialog(this, activity, bundle);
    }

    @Override
    public void showOneTimeDialog(final SeabankActivity activity, final OneTimeType oneTimeType) {
        //如果当前app处于老版本状态，则不允许后续操作。
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().debug(TAG, "Can not show oneTimeSuccessDialog in advice update or forced update status.");
            activity.finish();
            return;
        }
        activity.cancelDialog();
        String titleStr = "";
        String messageStr = "";
        if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
            titleStr = activity.getResources().getString(R.string.bke_text_one_time_password_success_title);
            messageStr = activity.getResources().getString(R.string.bke_text_one_time_password_success_message);
        } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
            titleStr = activity.getResources().getString(R.string.bke_text_one_time_pin_success_title);
            messageStr = activity.getResources().getString(R.string.bke_text_one_time_pin_success_message);
        }

        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleMsg(titleStr)
                .setMsg(messageStr)
                .setPositiveId(R.string.bke_ok)
                .build();
        Button confirmButton = activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback clickCallback = activity.confirmDialog.getCommonDialogClickCallback();
                if (clickCallback != null) {
                    clickCallback.positiveButtonClick();
                }
            }
        });
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                Bundle bundle = new Bundle();
                // The scene tells the login page which one-time flow just completed; any other
                // type sends an empty bundle.
                if (oneTimeType == OneTimeType.ONETIMEPASSWORD) {
                    bundle.putString("scene", "ONE_TIME_PASSWORD");
                } else if (oneTimeType == OneTimeType.ONETIMEPIN) {
                    bundle.putString("scene", "ONE_TIME_PIN");
                }
                // Navigation to the login route happens before this activity is finished, so the
                // app always has a screen to show.
                AdapterCore.getRouterAdapterHandler().navigate(activity, "/user/login", bundle);
                activity.finish();
            }

            @Override
            public void negativeButtonClick() {
            }
        });
        // This is shown directly rather than posted to the UI thread, so this overload must be
        // called on the main thread.
        activity.showConfirmDialog();
    }
}
