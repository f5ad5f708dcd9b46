package com.dalveren.bke.lib.push.huawei.client;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.push.core.constants.PushConstants;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

/**
 * Huawei Push Kit client, loaded by name from PushClient. getPushToken blocks, so callers run it
 * off the main thread.
 */
public class HuaweiPushClient implements IPushClient {
    private static final String TAG = "HuaweiPushClient";

    private PushConfig mPushConfig;

    private Context mContext;

    @Override
    public void init(Context context, PushConfig pushConfig) {
        AdapterCore.getLogHandler().info(TAG, "HuaweiPushClient init with pushConfig");
        mContext = context;
        mPushConfig = pushConfig;
    }

    @Override
    public void init(Context context) {
        AdapterCore.getLogHandler().info(TAG, "HuaweiPushClient init");
        mContext = context;
    }

    @Override
    public void register() {
        AdapterCore.getLogHandler().info(TAG, "register");
    }

    @Override
    public void unRegister() {
        AdapterCore.getLogHandler().info(TAG, "unRegister");
        try {
            HmsInstanceId.getInstance(mContext).deleteToken(getAppId(), PushConstants.REGION_CODE);
        } catch (ApiException e) {
            AdapterCore.getLogHandler().error(TAG, "deleteToken failed: " + e.getStatusCode());
        }
    }

    /**
     * Returns null when Push Kit refuses, e.g. without an app id.
     */
    @Override
    public String getPushToken() {
        try {
            return HmsInstanceId.getInstance(mContext).getToken(getAppId(), PushConstants.REGION_CODE);
        } catch (ApiException e) {
            AdapterCore.getLogHandler().error(TAG, "getToken failed: " + e.getStatusCode());
            return null;
        }
    }

    @Override
    public PushType getPushType() {
        return PushType.Huawei;
    }

    @Override
    public PushConfig getPushConfig() {
        return mPushConfig;
    }

    @Override
    public String getPlatformName() {
        return PushConstants.HUAWEI_PLATFORM;
    }

    private String getAppId() {
        return mPushConfig == null ? null : mPushConfig.appId;
    }
}
