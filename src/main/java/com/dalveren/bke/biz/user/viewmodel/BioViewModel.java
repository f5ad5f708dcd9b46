/*
 * Runs the biometric bind flow for the signed-in user and reports its outcome to the view.
 * startBiometricBind builds a FingerManager whose listener maps each sensor callback to either a
 * server bind request or a failure result. The server reply then reaches the view as a Bundle on
 * buses.resultEvent through postResult. A loading state wraps the request: postMessage runs before
 * it and postDismiss runs on both replies. Scene, step and tranId come from the caller's Bundle
 * and fall back to the inherited data values.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.touchid.FingerManagerListener;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class BioViewModel<M extends BaseModel> extends SofttokenViewModel<M> {
    private static final String TAG = "BioViewModel";
    /**
     * Kept in a field so the onLock callback can cancel the same manager that reported the lock;
     * each startBiometricBind call replaces it.
     */
    private FingerManager fingerManager;
    public EventBuses buses = new EventBuses();

    /**
     * Single-delivery channels that the view observes for the outcome of the bind flow.
     */
    public final class EventBuses {
        public SingleLiveEvent<Bundle> resultEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> pendingEvent = new SingleLiveEvent<>();
    }

    /**
     * Packs the outcome under the keys "success" and "errorMsg", which observers of resultEvent
     * must read back by those exact names; on success errorMsg carries the placeholder "msg"
     * rather than real text.
     */
    public void postResult(boolean isSuccess, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", isSuccess);
        bundle.putString("errorMsg", errorMsg);
        buses.resultEvent.setValue(bundle);
    }

    /**
     * The user id is read once here and captured by the listener, so binding and unbinding act on
     * that id even if the signed-in user changes later. userManager is used without a null check,
     * so IUserManager must be registered before this is called.
     */
    public void startBiometricBind(Activity currActivity, Bundle bundle) {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        String userId = userManager.getUserId();
        fingerManager = new FingerManager.Builder(currActivity)
                .setListener(new FingerManagerListener() {
                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().info(TAG, "FingerManager::onDataChange");
                        onSucceeded();
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().info(TAG, "FingerManager::onHwUnavailable");
                        onCancel();
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().info(TAG, "FingerManager::onNoneEnrolled");
                        onCancel();
                    }

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().info(TAG, "FingerManager::onSucceeded " + userId);
                        postMessage();
                        CommonUserBiz.bindTouchId(bundle.getString("scene", data.getScene()), bundle.getString("step", data.getStep()), bundle.getString("tranId", data.getTranId()), userId)
                                .subscribe(new BaseRespV2Observer<String>() {
                                    @Override
                                    public boolean intercept(String code, String message, @Nullable ConfigProvider iBizDataProvider) {
                                        return false;
                                    }

                                    @Override
                                    public void onError(String code, String message) {
                                        AdapterCore.getLogHandler().info(TAG, "biometricsBind onError:" + code + " msg:" + message);
                                        postDismiss();
                                        BioKeyMapUtil.unbindUser(userId);
                                        postResult(false, message);
                                    }

                                    @Override
                                    public void onSuccess(String o) {
                                        AdapterCore.getLogHandler().info(TAG, "biometricsBind onSucceeded:" + o);
                                        postDismiss();
                                        postResult(true, "msg");
                                    }
                                });
                    }

                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().info(TAG, "FingerManager::onFailed");
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().info(TAG, "FingerManager::onCancel");
                        postResult(false, currActivity.getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().info(TAG, "FingerManager::onLock");
                        if (fingerManager != null) {
                            fingerManager.cancel();
                        }
                        postResult(false, currActivity.getResources().getString(R.string.bke_alert_biometric_lock_desc));
                    }

                    @Override
                    public void log(String msg) {
                        AdapterCore.getTrackingHandler().log(msg);
                    }
                })
                .setColor(currActivity.getResources().getColor(R.color.bke_orange))
                .build();
    }
}
