/*
 * Bridge module "openLiveChatWeb" takes a JSON argument with a url field. It hands that URL to
 * LiveChatManager on the main thread, casting the bridge context to an Activity.
 */
package com.dalveren.bke.digitalbank.webview.livechat;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.livechatweb.LiveChatManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.task.TaskExecutor;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

import lombok.Getter;

public class LiveChatWebModule extends BridgeModule<LiveChatWebModule.LiveChatParam, Void> {

    private static final String TAG = "OpenLiveChatWebModule";

    public LiveChatWebModule(Context mContext) {
        super(mContext, LiveChatParam.class, Void.class);
    }

    /**
     * Gson fills url from the "url" key. A missing key leaves it null, and null is passed on
     * unchanged.
     */
    public static class LiveChatParam {
        @SerializedName("url")
        @Getter
        private String url;
    }

    private void openLiveChat(LiveChatParam liveChatParam) {
        if (LiveChatManager.getInstance().processUrl((Activity) getContext(), liveChatParam.url)) {
            // result is not used
        }
    }

    @Override
    public void onBridgeCalled(LiveChatParam liveChatParam) {
        SLog.info(TAG, "liveChatParam is " + liveChatParam);

        // The call is posted to the main thread. No response is sent back to the page.
        TaskExecutor.postToMain(() -> openLiveChat(liveChatParam));
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "openLiveChatWeb";
    }

}
