/*
 * Builds the list of bridge modules handed to web views for a given context: a fixed set
 * constructed on each call, followed by debug modules loaded by reflection. listRunningProcesses
 * adds the fixed modules first and calls loadDebugWebModules last, so any debug modules come after
 * them in the list. A failure while loading debug modules is logged and leaves the fixed modules
 * in place.
 */
package com.dalveren.bke.digitalbank.implement;

import android.content.Context;

import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.biz.base.webview.navigator.NavigateModule;
import com.dalveren.bke.biz.base.webview.rn.RnNextPageModule;
import com.dalveren.bke.biz.user.webview.userInfo.UserInfoModule;
import com.dalveren.bke.digitalbank.container.base.web.tracking.TrackingWebBridge;
import com.dalveren.bke.digitalbank.webview.livechat.LiveChatWebModule;
import com.dalveren.bke.digitalbank.webview.livechat.OpenLiveChatModule;
import com.dalveren.bke.digitalbank.webview.net.LinkWithShopeeModule;
import com.dalveren.bke.digitalbank.webview.rn.RnBundleInfoModule;
import com.dalveren.bke.digitalbank.webview.superrouter.SuperRouterNavigateModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.ProcessLister;
import com.dalveren.bke.lib.compactmodule.webview.net.NetworkFetchModule;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WebModuleProvider implements ProcessLister {
    private static final String WEB_DEBUG_HANDLER_CLASS = "com.dalveren.bke.biz.debug.webview.WebDebugHandler";
    private static final String CREATE_WEB_MODULES_METHOD = "createWebModules";
    private static final String LOG_TAG = "t";

    // Debug web modules are loaded by reflection only in non-external builds
    private void loadDebugWebModules(List<Object> modules, Context context) {
        if (!AppProxy.getInstance().isExternal()) {
            try {
                // The debug class needs an accessible no-argument constructor and a public
                // createWebModules(Context) method, because newInstance and getMethod require
                // both; if either is missing, the call falls into the catch below.
                Class<?> clazz = Class.forName(WEB_DEBUG_HANDLER_CLASS);
                Object target = clazz.newInstance();
                Method method = clazz.getMethod(CREATE_WEB_MODULES_METHOD, Context.class);
                // The unchecked cast trusts the method to return a List; a null result makes
                // addAll throw, which is caught and logged like any other failure.
                List<Object> list = (List<Object>) method.invoke(target, context);
                modules.addAll(list);
                AdapterCore.getLogHandler().info(LOG_TAG, "call WebDebugHandler succeed");
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(LOG_TAG, "call WebDebugHandler failed by:", e);
            }
        } else {
            AdapterCore.getLogHandler().warn(LOG_TAG,"is external, not init WebDebugHandler");
        }
    }

    @Override
    public List<Object> listRunningProcesses(Context context) {
        List<Object> modules = new ArrayList<>();
        modules.add(new NavigateModule(context, ReactSDKEnvironment.get().getReactInterface().getHost(), "/app/main"));
        modules.add(new UserInfoModule(context));
        modules.add(new RnBundleInfoModule(context));
        modules.add(new OpenLiveChatModule(context));
        // The login callback navigates with the context the fetch module passes in (context1), not
        // the one given to listRunningProcesses; "/user/login" is also the route
        // DigitalBankReactPackage.navigateToLogin uses.
        modules.add(new NetworkFetchModule(context, context1 -> AdapterCore.getRouterAdapterHandler().navigate(context1,"/user/login")));
        modules.add(new LinkWithShopeeModule(context));
        modules.add(new TrackingWebBridge(context));
        // Next-page messages are forwarded unchanged to the JavaScript function jump of
        // JumpModule.
        modules.add(new RnNextPageModule(context, msg -> JSModule.callFunction("JumpModule", "jump", msg)));
        modules.add(new LiveChatWebModule(context));
        modules.add(new SuperRouterNavigateModule(context));
        loadDebugWebModules(modules, context);

        return modules;
    }
}
