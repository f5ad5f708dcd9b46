/*
 * Contract shared by the PushClient dispatcher and each platform client. It covers initialising
 * with or without a config, registering and unregistering, and reporting the token, platform type,
 * config and platform name.
 */
package com.dalveren.bke.lib.push.core.interfaces;

import android.content.Context;

import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.model.PushConfig;

public interface IPushClient {
    /**
     * 初始化接入
     */
    void init(Context context, PushConfig pushConfig);

    /**
     * 仅传入 context 的初始化
     */
    void init(Context context);

    /**
     * 开始业务注册
     */
    void register();

    /**
     * 注销配置
     */
    void unRegister();

    /**
     * pushToken
     */
    String getPushToken();

    /**
     * 推送平台类型
     */
    PushType getPushType();

    /**
     * 获取配置
     */
    PushConfig getPushConfig();

    /**
     * 获取平台名称
     */
    String getPlatformName();
}
