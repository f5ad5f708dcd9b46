package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;

import java.io.Serializable;

/**
 * Parsed extend settings of the push (capture) SDK.
 */
public class SSZPushSdkExtendModel implements Serializable {
    private CommonBlackListModel blacklist;
    private CommonBlackListModel agcBlacklist;
    private SSZCommonSwitchModel openH264UseInfo;
    private SSZCommonSwitchModel agoraSwitch;
    private int dropFrameStrategy;

    public void setBlacklist(CommonBlackListModel blacklist) {
        this.blacklist = blacklist;
    }

    public CommonBlackListModel getBlackList() {
        return blacklist;
    }

    public void setAgcBlacklist(CommonBlackListModel agcBlacklist) {
        this.agcBlacklist = agcBlacklist;
    }

    /** The agcdata blacklist, kept apart from the SDK blacklist. */
    public CommonBlackListModel getPushBlackList() {
        return agcBlacklist;
    }

    public void setOpenH264UseInfo(SSZCommonSwitchModel openH264UseInfo) {
        this.openH264UseInfo = openH264UseInfo;
    }

    /** The OpenH264UseInfo switches. */
    public SSZCommonSwitchModel getSwitchModel() {
        return openH264UseInfo;
    }

    public void setAgoraSwitch(SSZCommonSwitchModel agoraSwitch) {
        this.agoraSwitch = agoraSwitch;
    }

    public SSZCommonSwitchModel getAgoraSwitchModel() {
        return agoraSwitch;
    }

    public void setDropFrameStrategy(int dropFrameStrategy) {
        this.dropFrameStrategy = dropFrameStrategy;
    }

    /** The dropFrameStrategy value. */
    public int getTemplateValue() {
        return dropFrameStrategy;
    }
}
