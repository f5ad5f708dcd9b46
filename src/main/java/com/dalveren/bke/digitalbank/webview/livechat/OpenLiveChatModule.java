/*
 * Bridge module "openLiveChat" takes no argument. On the UI thread it pushes the React page whose
 * full path the React interface gives for "LIVE-CHAT".
 */
package com.dalveren.bke.digitalbank.webview.livechat;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

public class OpenLiveChatModule extends BridgeModule<Void, Void> {

    public OpenLiveChatModule(@NonNull Context mContext) {
        super(mContext, Void.class, Void.class);
    }

    @Override
    public void onBridgeCalled(Void unused) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getContext() must be an Activity here. Any other Context fails the cast inside
                // this Runnable, not in the bridge call itself.
                ReactSDKEnvironment.get().push((Activity) getContext(), ReactSDKEnvironment.get().getReactInterface().getWholePagePath("LIVE-CHAT"));
            }
        });
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "openLiveChat";
    }
}
