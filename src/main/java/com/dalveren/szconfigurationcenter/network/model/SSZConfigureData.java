package com.dalveren.szconfigurationcenter.network.model;

import java.io.Serializable;

/**
 * The sdk_config data: one section per SDK plus the common section and the cache lifetime in ms.
 * Field names are the JSON keys.
 */
public class SSZConfigureData implements Serializable {
    private SSZPushSdkModel push_sdk;
    private SSZConvertSdkModel convert_sdk;
    private SSZPlaySdkModel play_sdk;
    private SSZCommonModel common;
    private long expire_time;

    public SSZPushSdkModel getPushSdk() {
        return push_sdk;
    }

    public void setPushSdk(SSZPushSdkModel pushSdk) {
        this.push_sdk = pushSdk;
    }

    public SSZConvertSdkModel getConvertSdk() {
        return convert_sdk;
    }

    public void setConvertSdk(SSZConvertSdkModel convertSdk) {
        this.convert_sdk = convertSdk;
    }

    public SSZPlaySdkModel getPlaySdk() {
        return play_sdk;
    }

    public void setPlaySdk(SSZPlaySdkModel playSdk) {
        this.play_sdk = playSdk;
    }

    public SSZCommonModel getCommon() {
        return common;
    }

    public long getExpireTime() {
        return expire_time;
    }
}
