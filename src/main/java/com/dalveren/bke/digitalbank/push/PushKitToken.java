/*
 * Uploads the device's push token to the backend through UserRequests.saveFcmToken, tagged with a
 * scene and a TokenType value. onLoginSuccess records the scene, then reads either the Huawei push
 * token on the worker thread or the Firebase token. postOnNewToken reuses the last recorded scene
 * when the Huawei token changes. Upload results are only logged; nothing is retried.
 */
package com.dalveren.bke.digitalbank.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.biz.user.user.spi.AppChannel;
import com.dalveren.bke.digitalbank.container.user.base.net.UserRequests;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.push.core.manager.PushClient;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

public class PushKitToken {

    private static final String LOG_TAG = "PushKitToken";
    public static final String EVENT_HUAWEI_TOKEN_EMPTY = "HuaweiTokenEmptyEvent";

    /**
     * Scene shared between login and token refresh. It stays "LOGIN" until onLoginSuccess
     * overwrites it on each login.
     */
    private static String lastSaveScene = "LOGIN";

    /**
     * Does nothing outside the Huawei channel. An empty token still gets posted after the
     * empty-token event is logged.
     */
    public static void postOnNewToken(String newToken) {
        SLog.verbose(LOG_TAG, "postOnNewToken: " + newToken);
        if (isHuaweiChannel()) {
            if (TextUtils.isEmpty(newToken)) {
                ApmManager.getInstance().logEvent(EVENT_HUAWEI_TOKEN_EMPTY);
            }
            postPushToken(newToken, lastSaveScene, TokenType.HUAWEI);
        }
    }

    private static void postPushToken(String token, String scene, @NonNull TokenType tokenType) {
        UserRequests.saveFcmToken(token, scene, tokenType.getValue()).subscribe(new BaseRespV2Observer<FcmResp>() {
            @Override
            public void onError(String retCode, String msg) {
                SLog.verbose(LOG_TAG, "postPushToken onError:" + retCode + " " + msg);
            }

            @Override
            public void onSuccess(FcmResp fcmResp) {
                SLog.verbose(LOG_TAG, "onSuccess " + fcmResp);
            }

            @Override
            public boolean intercept(String code, String errMsg, @Nullable ConfigProvider configProvider) {
                return false;
            }
        });
    }

    /**
     * The scene is stored before branching, so any later postOnNewToken call reports the same
     * scene.
     */
    public static void onLoginSuccess(String scene) {
        lastSaveScene = scene;
        if (isHuaweiChannel()) {
            postHuaweiPushToken(scene);
        } else {
            postFcmToken(scene);
        }
    }

    /**
     * getValue is the integer sent to the backend as the token type: FIREBASE sends 2 and HUAWEI
     * sends 3.
     */
    public enum TokenType {
        FIREBASE(2), HUAWEI(3);
        private final int value;

        TokenType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static boolean isHuaweiChannel() {
        // Both checks must pass. For example, a Huawei device on a non-Huawei channel takes the
        // Firebase path. The channel comparison ignores case.
        return DeviceUtils.isHuawei() && "Huawei".equalsIgnoreCase(AppChannel.getAppChannel());
    }

    private static void postFcmToken(String saveScene) {
        SLog.verbose(LOG_TAG, "LoginSuccess to call PushKitToken.postFcmToken() for get FcmToken");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // The token starts as "", so a failed fetch still posts an empty token.
            // FcmTokenEmptyEvent is logged both on failure and on a successful but empty result.
            String token = "";
            if (task.isSuccessful()) {
                token = task.getResult();
                SLog.verbose(LOG_TAG, "Fetching FCM Token: " + token);
            } else {
                SLog.errorThrowable(LOG_TAG, "Fetching FCM registration token failed ", task.getException());
            }

            if (TextUtils.isEmpty(token)) {
                ApmManager.getInstance().logEvent("FcmTokenEmptyEvent");
            }

            postPushToken(token, saveScene, TokenType.FIREBASE);
        });
    }

    private static void postHuaweiPushToken(final String saveScene) {
        SLog.verbose(LOG_TAG, "LoginSuccess to call huawei push token");
        // The Huawei token is read on the shared worker thread. Unlike the Firebase path and
        // postOnNewToken, an empty token here is not posted.
        WorkerHandlerHolder.workerHandler.post(() -> {
            String token = PushClient.getInstance().getPushToken();
            if (!TextUtils.isEmpty(token)) {
                SLog.verbose(LOG_TAG, "huawei push token:" + token);
                postPushToken(token, saveScene, TokenType.HUAWEI);
            } else {
                SLog.verbose(LOG_TAG, "get huawei push token failed, token is empty");
            }
        });
    }
}
