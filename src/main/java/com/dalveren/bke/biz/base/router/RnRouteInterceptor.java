/*
 * Opens React Native pages for routes whose path starts with the React host, as long as the route
 * runs from an activity context; every other route continues down the chain. It may first pop the
 * current React activity. It then either asks the JS MiddleModule to jump or pushes a new React
 * page with the extras and transition options. Returning null ends the chain for the routes it
 * handles.
 */
package com.dalveren.bke.biz.base.router;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.dalveren.bke.biz.base.rn.module.JSModule;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.bke.lib.router.chain.InterceptorChain;
import com.dalveren.bke.lib.router.core.RouteRequest;
import com.dalveren.bke.lib.router.core.RouteResult;
import com.dalveren.bke.lib.router.interceptor.AbstractInterceptor;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.navigator.options.PushOption;

import java.util.HashMap;

public class RnRouteInterceptor extends AbstractInterceptor {
    private static final String TAG = "DBRnInterceptor";
    public static final String POP_COUNT = "popCount";
    public static final String PUSH_ENTER_ANIM = "pushEnterAnim";

    @Override
    public RouteResult intercept(InterceptorChain chain) {
        RouteRequest request = chain.getRequest();
        if (chain.getContext() instanceof Activity && !TextUtils.isEmpty(request.getPath())
                && request.getPath().startsWith(ReactSDKEnvironment.get().getReactInterface().getHost())) {
            Bundle b = request.getExtras();
            if (null != AppManager.getInstance().getCurrentActivity() &&
                    AppManager.getInstance().getBaseRnActivityClass().getCanonicalName().equals(AppManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                BaseReactActivity baseReactActivity = (BaseReactActivity) AppManager.getInstance().getCurrentActivity();
                if (baseReactActivity != null && baseReactActivity.getParam() != null) {
                    // If the foreground React page already shows the module named at the end of
                    // the path, that page is popped first.
                    if (request.getPath().endsWith(baseReactActivity.getParam().getModuleName())) {
                        ReactSDKEnvironment.get().pop(baseReactActivity, null);
                    }
                }
            }
            if (b != null) {
                if (!TextUtils.isEmpty(request.getPath())
                        && request.getPath().contains("rn/@shopee-rn/bankingid/MIDDLE-PAGE")) {
                    WritableMap map = Arguments.makeNativeMap(b);
                    JSModule.callFunction("MiddleModule", "jump", map);
                } else {
                    // The extras are copied into a plain map, because push takes a HashMap.
                    HashMap<String, Object> params = new HashMap<>();
                    for (String key : b.keySet()) {
                        params.put(key, b.get(key));
                    }
                    PushOption pushOption = new PushOption();
                    // 获取转场动画参数
                    // 返回pop的级数，0表示不退出
                    pushOption.setExitAnim(b.getInt(POP_COUNT, 0));
                    //跳转进入页面动画
                    pushOption.setEnterAnim(b.getInt(PUSH_ENTER_ANIM, 0));
                    ReactSDKEnvironment.get().push((Activity) chain.getContext(), request.getPath(), params, pushOption);
                }
            } else {
                // Without extras, the page is pushed with no params or transition options.
                ReactSDKEnvironment.get().push((Activity) chain.getContext(), request.getPath());
            }
            return null;
        } else {
            return chain.proceed();
        }
    }
}
