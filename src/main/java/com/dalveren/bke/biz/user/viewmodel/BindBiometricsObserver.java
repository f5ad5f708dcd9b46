/*
 * Handles the server's answer to the final fingerprint bind that
 * SetPwdViewModel.bindBiometricsResult sends. Both outcomes end in finishRegistration. On success
 * this happens after a success toast and a 2-second delay through BindBiometricsRetryTask. On
 * error the local binding for the uid is undone and the flow goes through showErrorThenRetry.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

public class BindBiometricsObserver extends BaseRespV2Observer<String> {

    /**
     * These fields are public so that BindBiometricsRetryTask can reach the view model and
     * activity when it runs later on the main handler.
     */
    public final SetPwdViewModel viewModel;
    public final Activity activity;
    public final String uid;

    public BindBiometricsObserver(final SetPwdViewModel viewModel, final Activity activity, final String uid) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onError(String code, String msg) {
        AdapterCore.getLogHandler().error("SetPwdViewModel", "bindBiometrics onError:" + code + "   msg:" + msg);
        // Undoes the local biometric binding for this uid before the failure toast is shown.
        BioKeyMapUtil.unbindUser(uid);
        // 提示用户绑定失败
        viewModel.showErrorThenRetry(activity, msg);
    }

    @Override
    public void onSuccess(String biometricsAuthenticate) {
        AdapterCore.getLogHandler().info("SetPwdViewModel", "bindBiometrics onSuccess:" + biometricsAuthenticate);
        ToastUtils.showToastData(new ToastData(viewModel.getApplication().getResources().getString(R.string.bke_alert_activated_success), "success"));
        // Registration finishes 2000 ms after the success toast is posted, on the main thread
        // handler.
        ThreadUtil.mainHandler.postDelayed(new BindBiometricsRetryTask(this), 2000L);
    }

    @Override
    public boolean intercept(String code, String msg,
                             @Nullable ConfigProvider iBizDataProvider) {
        return false;
    }
}
