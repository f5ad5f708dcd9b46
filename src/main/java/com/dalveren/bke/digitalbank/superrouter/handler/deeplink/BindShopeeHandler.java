/*
 * Routes bind/shopee deeplinks to the Shopee account-linkage helper. canHandle accepts module
 * "bind" with pattern "/shopee". handle validates the model, resolves an activity, copies the
 * query parameters into a Bundle and passes both to ShopeeAccountLinkageHelper. A missing
 * BaseActivity stops the flow only when no login token is stored.
 */
package com.dalveren.bke.digitalbank.superrouter.handler.deeplink;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.io.File;
import java.util.Map;

/**
 * shopee app绑定客户端页面处理类
 *
 */
public class BindShopeeHandler implements RouterHandler {

    private static final String MODULE = "bind";
    private static final String PATTERN = "shopee";

    private static final String TAG = "a";

    @Override
    public boolean canHandle(SuperRouterModel model) {
        String module = model.module;
        String pattern = model.pattern;
        // File.separator is "/" on Android, so the pattern must be exactly "/shopee"; "shopee"
        // without the slash, or any other module, is not matched.
        if (module.equals(MODULE) && pattern.equals(File.separator + PATTERN)) {
            AdapterCore.getLogHandler().logWarn(TAG, "matched by BindShopeeHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel model) {
        AdapterCore.getLogHandler().logWarn(TAG, "handled deeplink by BindShopeeHandler");
        if (!RouterUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().logTrace(TAG, "BindShopeeHandler router is invalid");
            return;
        }
        Map<String, String> query = model.identifier.config;

        // Prefers the foreground activity and falls back to the model's context only when that
        // context is an Activity; activity can still be null after this block.
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null) {
            Context context = model.context.get();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        // Every query parameter is copied as a string extra, so the helper sees the same keys and
        // values the deeplink carried.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        // Without a token the helper sends the linkage request, whose callbacks need the activity.
        // A logged-in user only goes to RN, which needs none.
        if (baseActivity == null && TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getToken())) {
            AdapterCore.getLogHandler().logTrace(TAG, "BindShopeeHandler no BaseActivity available");
            return;
        }
        // baseActivity can be null here, but only when a login token exists.
        ShopeeAccountLinkageHelper.handleLinkage(baseActivity, bundle);
    }

}
