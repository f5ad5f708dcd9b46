/*
 * Handles toast requests from JavaScript. A JSON string is parsed into ToastData plus a separate
 * "disable" flag, then routed to a loading dialog, a timed blocking dialog or a plain toast.
 * Loading show and hide go as messages to a main-looper Handler that is created on first use.
 * Blocking dialogs are posted to the same Handler, which also runs their dismiss timer. The
 * promise resolves with ToastStatus 1 once a request is dispatched, before any dialog has
 * appeared, and with 0 for empty input, a missing message or a parse error; a loading dialog stays
 * until hideToast is called.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import static com.dalveren.bke.lib.abstractcore.AdapterCore.getLogHandler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.toast.ToastStatus;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;

import org.json.JSONObject;

/**
 * Toast module for React Native.
 */
@ReactModule(name = ReactNativeToastModule.NAME)
public class ReactNativeToastModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ReactNativeToastModule";

    public static final String NAME = "GAToast";

    /** 操作loading对话框 */
    private static final int SHOW_DIALOG = 1, HID_DIALOG = 2;

    /** 禁止操作Toast显示多长时间 */
    private static final int BLOCKED_TOAST_DURATION = 3000;

    /**
     * JSON key read with a default of false, so a request without it is never treated as blocking.
     */
    private static final String PARAM_BLOCKED = "disable";

    /**
     * Created by sureHandler on the first loading, hide or blocking request and reused by every
     * later call; null before that.
     */
    private Handler handler;

    public ReactNativeToastModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 调用弹框
     *
     * @param promise
     *         回调
     */
    @ReactMethod
    public void showToast(String param, Promise promise) {
        ReactContext reactContext = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();
        getLogHandler().debug(TAG, "call showToast(" + param + ", " + promise + ") context is " + (reactContext != null ? reactContext.getClass().getSimpleName() : "null"));
        PromiseResolver<ToastStatus> resolver = new PromiseResolver<>(promise);
        //解析参数
        if (param == null || param.isEmpty()) {
            resolver.resolve(new ToastStatus(0));
        } else {
            try {
                // The same string is parsed twice: Gson fills ToastData and org.json reads the
                // blocking flag. Malformed JSON throws from one of these parsers and ends in the
                // catch with status 0.
                ToastData data = GsonUtil.GSON.fromJson(param, ToastData.class);
                boolean blocked = new JSONObject(param).optBoolean(PARAM_BLOCKED, false);
                if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                    //显示的是 loading
                    if ("loading".equals(data.getIconType())) {
                        getLogHandler().debug(TAG, "call show loading");
                        sureHandler();
                        Message message = new Message();
                        message.what = SHOW_DIALOG;
                        message.obj = data.getMessage();
                        // The message is sent instead of the dialog being shown directly because
                        // bridge methods may run off the main thread, while the Handler delivers
                        // it on the main looper.
                        handler.sendMessage(message);
                    } else if (blocked) {
                        getLogHandler().debug(TAG, "call show blocked Toast");
                        sureHandler();
                        handler.post(() -> showBlockedToast(data));
                    } else {
                        // This branch calls ToastUtils directly on the calling thread, without the
                        // Handler.
                        ToastUtils.showToastData(data);
                    }
                    // Status 1 only means the request was dispatched; showing can still fail
                    // later, for example when no BaseActivity is current.
                    resolver.resolve(new ToastStatus(1));
                } else {
                    resolver.resolve(new ToastStatus(0));
                }
            } catch (Exception ex) {
                getLogHandler().error(TAG, "call showToast Exception ", ex);
                resolver.resolve(new ToastStatus(0));
            }
        }
    }

    /**
     * 隐藏dialog
     *
     * @param promise
     *         回调
     */
    @ReactMethod
    public void hideToast(Promise promise) {
        getLogHandler().debug(TAG, "call hideToast");
        sureHandler();
        Message message = new Message();
        message.what = HID_DIALOG;
        // sendMessage returns true when the message was queued, so JavaScript gets a plain
        // boolean, and true does not mean a loading dialog was actually showing.
        boolean sendResult = handler.sendMessage(message);
        promise.resolve(sendResult);
    }

    private void sureHandler() {
        // The Handler is bound to the main looper, so its messages and posts run on the UI thread
        // whichever thread calls this.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case HID_DIALOG:
                            hideLoading();
                            break;
                        case SHOW_DIALOG:
                            String tips = (String) msg.obj;
                            showLoading(tips);
                            break;
                        default:
                            getLogHandler().error(TAG, "unknow message:" + msg);
                            break;
                    }
                }
            };
        }
    }

    /**
     * 隐藏loading
     */
    private void hideLoading() {
        getLogHandler().debug(TAG, "RN Toast Module hideLoading");
        // Prefers the bridge's current Activity and falls back to the one tracked by AppManager;
        // only a BaseActivity can hide the loading dialog, and any other type is just logged.
        Activity currentActivity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            getLogHandler().error(TAG, "Can not hide loading");
            return;
        }
        if (currentActivity instanceof BaseActivity) {
            getLogHandler().debug(TAG, "currentActivity is " + currentActivity.getClass().getCanonicalName());
            ((BaseActivity) currentActivity).hideLoading();
        } else {
            getLogHandler().error(TAG, "Can not hide loading in:" + currentActivity.getComponentName().getClassName());
        }
    }

    /**
     * 显示loading
     *
     * @param tips
     *         提示
     */
    private void showLoading(String tips) {
        getLogHandler().debug(TAG, "RN Toast Module showLoading");
        Activity currentActivity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            getLogHandler().error(TAG, "Can not show loading");
            return;
        }
        if (currentActivity instanceof BaseActivity) {
            getLogHandler().debug(TAG, "currentActivity is " + currentActivity.getClass().getCanonicalName());
            // An empty tip uses the activity's loading dialog without text.
            if (!TextUtils.isEmpty(tips)) {
                ((BaseActivity) currentActivity).showLoading(tips);
            } else {
                ((BaseActivity) currentActivity).showLoading();
            }
        } else {
            getLogHandler().error(TAG, "Can not show loading in:" + currentActivity.getComponentName().getClassName());
        }
    }

    /**
     * 显示禁止操作的Toast
     * @param data 数据
     */
    private void showBlockedToast(ToastData data) {
        getLogHandler().debug(TAG, "--showBlockedToast--");
        //获取当前activity
        Activity activity = getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            getLogHandler().error(TAG, "--showBlockedToast-- activity is " + activity);
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        //创建Toast样式的dialog
        CommonDialog dialog = ToastUtils.createToastDialog(baseActivity, data);
        // Back press may close the dialog but touches outside it do not, so the screen stays
        // blocked until the timeout or a back press.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Runnable dismissRunnable = () -> {
            getLogHandler().debug(TAG, "--showBlockedToast-- dismissRunnable");
            //隐藏
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        //计时隐藏
        handler.postDelayed(dismissRunnable, BLOCKED_TOAST_DURATION);
        // Every dismissal, by timer, back press or otherwise, removes the pending runnable so it
        // cannot act later, clears this listener and reports the dialog to the activity.
        dialog.setOnDismissListener((d) -> {
            getLogHandler().debug(TAG, "--showBlockedToast-- onDismiss");
            handler.removeCallbacks(dismissRunnable);
            dialog.setOnDismissListener(null);
            baseActivity.onConfirmDialogDismiss(dialog);
        });
        //设置并显示
        baseActivity.cancelDialog();
        baseActivity.setConfirmDialog(dialog);
        baseActivity.showConfirmDialog();
    }

}
