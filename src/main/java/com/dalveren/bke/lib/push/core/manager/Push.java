/*
 * Static facade in which every method forwards to the PushClient singleton, so callers never hold
 * an instance. init passes each config, in list order, to PushClient.init, which replaces the
 * active platform client each time. Call init before register, unRegister, getPushToken or
 * getPlatformName.
 */
package com.dalveren.bke.lib.push.core.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.push.core.model.PushConfig;

import java.util.List;

public final class Push {


    private Push() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("Push can't be instantiated ...");
    }


    /**
     * 获取 Push 缓存的 context
     */
    public static Context getContext() {
        return PushClient.getInstance().getContext();
    }

    /**
     * 获取 前置实例的 pushToken
     */
    public static String getPushToken() {
        return PushClient.getInstance().getPushToken();
    }

    /**
     * 获取平台名字
     */
    public static String getPlatformName() {
        return PushClient.getInstance().getPlatformName();
    }

    /**
     * 初始化，这里会做配置匹配，选择不同的平台进行接入
     */
    public static void init(@NonNull Context context, @NonNull List<PushConfig> pushConfigList) {
        // 在 client 中按配置构造实现类
        for (PushConfig pushConfig : pushConfigList) {
            // An empty list leaves the context unset, so a later getContext throws unless the
            // context was set some other way.
            PushClient.getInstance().init(context, pushConfig);
        }

    }

    /**
     * 开始注册
     */
    public static void register() {
        PushClient.getInstance().register();
    }

    /**
     * 注销配置
     */
    public static void unRegister() {
        PushClient.getInstance().unRegister();
    }


}
