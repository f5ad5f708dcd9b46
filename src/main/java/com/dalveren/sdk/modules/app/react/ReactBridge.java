package com.dalveren.sdk.modules.app.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.google.gson.JsonObject;
import com.dalveren.sdk.modules.ui.react.ReactComponent;
import com.dalveren.sdk.modules.ui.react.ReactHost;

/**
 * React桥接
 */
public interface ReactBridge {
    /**
     * Exposes the React Native ReactInstanceManager. The methods below create hosts and views on
     * request, for the Activity or Context the caller passes.
     */
    ReactInstanceManager getReactInstanceManager();

    /**
     * 创建ReactHost
     * @param respondingToActivity 发出请求的Activity
     * @return ReactHost
     */
    ReactHost createHost(Activity respondingToActivity);

    /**
     * 创建React页面
     * @param context 上下文
     * @param host ReactHost
     * @param name 路由（Module）
     * @param params 参数
     * @return ReactComponent
     */
    ReactComponent createView(Context context, ReactHost host, String name, JsonObject params);
}
