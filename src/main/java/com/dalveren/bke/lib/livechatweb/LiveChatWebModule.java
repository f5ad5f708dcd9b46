/*
 * Web bridge module registered as openLiveChatWeb: the bridge deserialises its argument into
 * LiveChatParam and calls onBridgeCalled, which moves to the main thread and passes the url to
 * LiveChatManager.processUrl.
 */
package com.dalveren.bke.lib.livechatweb;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

public class LiveChatWebModule extends BridgeModule<LiveChatWebModule.LiveChatParam, Void> {
    private static final String TAG = "OpenLiveChatWebModule";

    public LiveChatWebModule(Context context) {
        super(context, LiveChatParam.class, Void.class);
    }

    @Override
    public void onBridgeCalled(final LiveChatParam param) {
        AdapterCore.getLogHandler().debug(TAG, "liveChatParam is " + param);
        AppThreads.runOnMainThread(() -> handleParam(param));
    }

    private void handleParam(LiveChatParam param) {
        // The module's context must be an Activity; any other Context makes this cast throw.
        if (LiveChatManager.getInstance().processUrl((Activity) getContext(), param.getUrl())) {

        }
    }

    @Override
    @NonNull
    public String getModuleName() {
        return "openLiveChatWeb";
    }


    /**
     * Gson-mapped argument in which the JSON field url fills url; a missing field leaves it null,
     * which processUrl treats as empty.
     */
    public static class LiveChatParam {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }

}
