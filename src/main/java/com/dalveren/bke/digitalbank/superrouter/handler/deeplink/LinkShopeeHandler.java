/*
 * Handles link/shopee deeplinks, which need a BaseActivity to go any further. handle reads the
 * "module" and "code" query values. Module "action" goes to ShopeeConnectHelper with the action
 * flag, while any other value branches on the stored login token. A logged-in user is pushed to
 * the React Native ME-PROFILE page with every query parameter, and a logged-out user goes to
 * ShopeeConnectHelper with the code.
 */
package com.dalveren.bke.digitalbank.superrouter.handler.deeplink;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.superrouter.api.RouterHandler;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.utils.RouterUtils;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * shopee app跳转客户端页面处理类
 *
 */
public class LinkShopeeHandler implements RouterHandler {

    private static final String TAG = "d";

    private static final String CODE_KEY = "code";
    private static final String MODULE_KEY = "module";
    private static final String ACTION = "action";

    private static final String LINK_MODULE = "link";
    private static final String PATTERN = "shopee";

    @Override
    public boolean canHandle(SuperRouterModel model) {
        String module = model.module;
        String pattern = model.pattern;
        if (module.equals(LINK_MODULE) && pattern.equals(File.separator + PATTERN)) {
            AdapterCore.getLogHandler().logWarn(TAG, "matched by LinkShopeeHandler");
            return true;
        }
        return false;
    }

    @Override
    public void handle(SuperRouterModel model) {
        AdapterCore.getLogHandler().logWarn(TAG, "handled deeplink by LinkShopeeHandler");
        if (!RouterUtils.checkRouterModel(model)) {
            AdapterCore.getLogHandler().logTrace(TAG, "LinkShopeeHandler router is invalid");
            return;
        }
        Map<String, String> query = model.identifier.config;
        String module = query.get(MODULE_KEY);
        // Either value is null when its key is absent from the query.
        String shopeeInviteCode = query.get(CODE_KEY);

        // Foreground activity first, then the model's context if that context is an Activity.
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null) {
            Context context = model.context.get();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }

        // Also stops when no activity was found, since null is not an instance of BaseActivity;
        // login state does not relax this check.
        if (!(activity instanceof BaseActivity)) {
            AdapterCore.getLogHandler().logWarn(TAG, "LinkShopeeHandler, activity not BaseActivity");
            return;
        }
        // The null check sends a missing module key to the login-state branch instead of throwing.
        if (null != module && module.equals(ACTION)) {
            // module=action时做关联
            ShopeeConnectHelper.shopeeConnect((BaseActivity) activity, shopeeInviteCode, ACTION, 3);
        } else {
            if (!TextUtils.isEmpty(ServiceRegistry.getInstance().get(IUserManager.class).getToken())) {
                // 已登录：跳转个人资料页
                SLog.verbose(TAG, "connect with shopee come back!");
                // An empty or missing code is only logged and reported as an APM event; navigation
                // to the profile page still happens.
                if (TextUtils.isEmpty(shopeeInviteCode)) {
                    SLog.verbose(TAG, "connect with shopee link has code param key but it is empty");
                    ApmManager.getInstance().logEvent("ShopeeCodeEmptyEvent");
                }
                // Copied into a HashMap so the push gets its own map holding all query entries,
                // including module and code.
                HashMap<String, String> params = new HashMap<>(query);
                ReactSDKEnvironment.get().push(activity, ReactSDKEnvironment.get().getReactInterface().
                        getWholePagePath("ME-PROFILE"), params);
            } else {
                // 未登陆情况
                ShopeeConnectHelper.shopeeConnect((BaseActivity) activity, shopeeInviteCode, 1);
            }
        }
    }

}
