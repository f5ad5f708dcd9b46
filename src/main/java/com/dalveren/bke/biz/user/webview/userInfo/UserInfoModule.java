/*
 * Answers the web bridge's "userInfo" call by reading the login state and profile from the
 * IUserManager registered in ServiceRegistry, copying it into a WebUserInfo and sending it back
 * with sendResponse. The call carries no input. While the app is flagged for a forced or advised
 * update, it returns without sending any response. Name fields are filled only for a logged-in
 * user, while isLogin and uid are set every time.
 */
package com.dalveren.bke.biz.user.webview.userInfo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.web.sdk.bridge.internal.BridgeModule;

public class UserInfoModule extends BridgeModule<Void, WebUserInfo> {

    private static final String  LOG_TAG            = "DBUserInfoModule";
    /**
     * Returned by getModuleName as this module's bridge name.
     */
    private static final String MODULE_NAME    = "userInfo";

    public UserInfoModule(Context context) {
        // The classes match the type arguments: Void for the call's empty input and WebUserInfo
        // for what sendResponse carries.
        super(context, Void.class, WebUserInfo.class);
    }

    @Override
    public void onBridgeCalled(Void aVoid) {
        // If either update flag is set, the caller gets no response at all; the log line records
        // both flags.
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()){
            AdapterCore.getLogHandler().i(LOG_TAG, "return from onBridgeCalled -- " +
                    "for force update: "+AppProxy.getInstance().isForcedUpdate()+", advice update: "+AppProxy.getInstance().isAdviceUpdate());
            return;
        }

        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);

        IUserInfo userInfo = userManager.getUserInfo();
        WebUserInfo webUserInfo = new WebUserInfo();
        // Logged out, the name fields stay null and the numeric uid stays 0.
        if (userManager.isLogin()) {
            webUserInfo.name = userInfo.getUserName();
            webUserInfo.firstName = userInfo.getFirstName();
            webUserInfo.shopeeUid = userInfo.getShopeeUid();
        }
        // Set outside the login check, so a logged-out caller still gets isLogin false and
        // whatever getUserId returns.
        webUserInfo.isLogin = userManager.isLogin();
        webUserInfo.uid = userManager.getUserId();
        sendResponse(webUserInfo);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
