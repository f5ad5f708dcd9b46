/*
 * Bridge module "bundleInfo" answers each call with the newest dot version that ReactUpdateManager
 * reports for the main React bundle.
 */
package com.dalveren.bke.digitalbank.webview.rn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

public class RnBundleInfoModule extends BridgeModule<Void, RnBundleInfo> {

    public RnBundleInfoModule(@NonNull Context mContext) {
        super(mContext, Void.class, RnBundleInfo.class);
    }

    @Override
    public void onBridgeCalled(Void aVoid) {
        RnBundleInfo rnBundleInfo = new RnBundleInfo();
        // String.valueOf turns the version into text, so the page receives a string whatever type
        // the update manager returns.
        rnBundleInfo.currentVersion = String.valueOf(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
        sendResponse(rnBundleInfo);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "bundleInfo";
    }
}
