/*
 * Configures the live chat SDK at launch by installing its providers: a logger, an authentication
 * check, token fetching, toasts, a confirm pop-up and event tracking. It also registers the
 * lcFacialVerification bridge addon and passes localized chatbot strings as chat params.
 * LiveChatManager is initialized last, with region "PH", the device id, the debug flag, the
 * channel name and the version name. The addon answers the web call at once, opens the facial page
 * with entry point 1, and emits a done event when FaceVerifyManager reports the result.
 */
package com.dalveren.bke.digitalbank.task;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.manager.FaceVerifyManager;
import com.dalveren.bke.digitalbank.log.LiveChatLogAdapter;
import com.dalveren.bke.digitalbank.provider.LiveChatGetTokenProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.bke.lib.livechatweb.LiveChatManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.pert.task.LaunchTask;
import com.dalveren.shopeetracker.model.UserActionV3;
import com.dalveren.sz.chatbot.ChatBotManager;
import com.dalveren.sz.library.livechat.LiveChatSdk;
import com.dalveren.sz.livechat.addon.manager.CallbackProvider;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.dalveren.web.sdk.bridge.internal.BridgePromise;
import com.dalveren.web.sdk.bridge.internal.EventEmitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ph.seabank.seabank.R;

public class LiveChatTask extends LaunchTask {
    private static final String TAG = "LiveChatTask";

    public static final String TASK_NAME = "LiveChatTask";
    public static final String FACIAL_VERIFICATION_BRIDGE = "lcFacialVerification";
    public static final String FACIAL_VERIFICATION_DONE_EVENT = "lcFacialVerificationDoneEvent";

    public LiveChatTask() {
        super(TASK_NAME, true);
    }

    /**
     * The negative button shows cancelText and calls onOpen, and the positive button shows
     * confirmText and calls onClose. With a null callback, neither button reaches the SDK.
     */
    private void showConfirmDialog(Context context, String content, String confirmText, String cancelText, boolean closeOnTouchOutside, ChatBotManager.ActionCallback callback) {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setMsg(content)
                .setNegative(cancelText)
                .setPositive(confirmText)
                .build();
        dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {

            @Override
            public void negativeButtonClick() {
                if (callback != null) {
                    callback.onOpen();
                }
            }

            @Override
            public void positiveButtonClick() {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void run(String workerName) {
        SLog.verbose(TAG, "---LiveChatTask init---");
        LogProvider.setLogger(new LiveChatLogAdapter());
        // Every authentication check returns true.
        LiveChatSdk.INSTANCE.setAuthenticationProvider(() -> true);


        LiveChatSdk.INSTANCE.setTokenProvider((params, callback) -> {
            SLog.verbose(TAG, "getToken with sdkParams: " + params);
            // A new LiveChatGetTokenProvider is created for each token request, so this task keeps
            // no token state between requests.
            new LiveChatGetTokenProvider().getToken(params, callback);
        });


        // Only the SDK's message is passed on, always with the "failure" toast type. The context,
        // style and data arguments do not reach the toast.
        LiveChatSdk.INSTANCE.setToastProvider((context, message, style, data) -> ToastUtils.showToastData(new ToastData(message, "failure")));

        LiveChatSdk.INSTANCE.setPopUpProvider((context, content, confirmText, cancelText, closeOnTouchOutside, callback) -> {
            showConfirmDialog(context, content, confirmText, cancelText, closeOnTouchOutside, callback);
        });

        LiveChatSdk.INSTANCE.registerAddon(FACIAL_VERIFICATION_BRIDGE, new CallbackProvider() {
            @Override
            public void handle(@NonNull BridgePromise<Object> promise, @NonNull EventEmitter emitter, @Nullable Object data) {
                JSONObject resp = new JSONObject();
                try {
                    // The promise resolves at once with callJSBridgeSuccess true, before any
                    // verification happens, and the real outcome arrives later as an event. If put
                    // throws, the promise still receives the JSON object without that key.
                    resp.put("callJSBridgeSuccess", true);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().error(TAG, "onBridgeCalled, put data exception " + e);
                }
                promise.deliver(resp);
                // The result callback is registered under entry point 1 before the facial page
                // opens, and it unregisters itself after the first result. Each bridge call
                // therefore emits at most one done event.
                FaceVerifyManager.getInstance().register(1, (success) -> {
                    AdapterCore.getLogHandler().debug(TAG, "onFVResult success? " + success);
                    JsonObject json = new JsonObject();
                    json.addProperty("success", success);
                    // The payload is the JSON string {"success":true} or {"success":false}.
                    emitter.emit(BridgeMessage.forEvent(FACIAL_VERIFICATION_DONE_EVENT, json.toString()));
                    FaceVerifyManager.getInstance().unregister(1);
                });
                Bundle bundle = new Bundle();
                bundle.putInt("entrypointId", 1);
                // The entrypointId of 1 in the bundle matches the id registered with
                // FaceVerifyManager above.
                AdapterCore.getRouterAdapterHandler().openPage(AppProxy.getInstance().getContext(), "/user/facialpage", bundle);
            };
        });

        // Each key is the same as its string resource name. The values are read from the
        // application context when run executes.
        Map<String, String> map = new HashMap<>();
        map.put("bke_chat_bot_close_tip_cancel", AppProxy.getInstance().getContext().getString(R.string.bke_chat_bot_close_tip_cancel));
        map.put("bke_chat_bot_close_tip_confirm", AppProxy.getInstance().getContext().getString(R.string.bke_chat_bot_close_tip_confirm));
        map.put("bke_chat_bot_close_tip_content", AppProxy.getInstance().getContext().getString(R.string.bke_chat_bot_close_tip_content));
        map.put("bke_chat_bot_msg_num", AppProxy.getInstance().getContext().getString(R.string.bke_chat_bot_msg_num));
        map.put("bke_chat_bot_join", AppProxy.getInstance().getContext().getString(R.string.bke_chat_bot_join));
        map.put("bke_chat_bot_queue_info", AppProxy.getInstance().getContext().getString(R.string.bke_chat_bot_queue_info));
        LiveChatSdk.INSTANCE.putChatParams(map);

        LiveChatSdk.INSTANCE.setTrackerProvider((eventPage) -> {
            // Each tracking request from the SDK creates and logs one UserActionV3 built from the
            // event page.
            UserActionV3.create(eventPage).log();
        });

        // Init runs last, after every provider, the addon and the chat params above have been set
        // on LiveChatSdk.
        LiveChatManager.getInstance().init(AppProxy.getInstance().getApplication(),
                "PH", ProviderHelper.getDeviceId(),
                AdapterCore.getAppEnvHandler().isDebugMode(),

                AppProxy.getInstance().getChannelName(),
                AppProxy.getInstance().getVersionName(),
                "company.example");
    }
}
