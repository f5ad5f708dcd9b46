/*
 * Bridge module "linkWithShopee" takes no argument and starts the LinkUtils linking flow. It
 * passes that flow an Activity plus the application context from AppProxy, and sends no response
 * to the page.
 */
package com.dalveren.bke.digitalbank.webview.net;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.digitalbank.rn.util.LinkUtils;
import com.dalveren.bke.lib.compactmodule.webview.net.NetworkFetchModule;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

public class LinkWithShopeeModule extends BridgeModule<Void, Void> {

    private static final String TAG = NetworkFetchModule.class.getSimpleName();

    public LinkWithShopeeModule(@NonNull Context mContext) {
        super(mContext, Void.class, Void.class);
    }

    @Override
    public void onBridgeCalled(Void unused) {
        // The bridge context is used when it is an Activity. Otherwise the main Activity held by
        // AppProxy takes its place, so a non-Activity context does not hit a failing cast.
        if (getContext() instanceof Activity) {
            SLog.info(TAG, "LinkWithShopeeModule call onBridgeCalled");
            LinkUtils.connectWithShopee((Activity) getContext(), AppProxy.getInstance().getContext());
        } else {
            SLog.warn(TAG, "~ ~ ~ LinkWithShopeeModule call onBridgeCalled error by getContext is not a activity~" +
                    ",will use AppProxy.getMainActivity");
            LinkUtils.connectWithShopee(AppProxy.getInstance().getMainActivity(), AppProxy.getInstance().getContext());
        }

    }

    @NonNull
    @Override
    public String getModuleName() {
        return "linkWithShopee";
    }
}
