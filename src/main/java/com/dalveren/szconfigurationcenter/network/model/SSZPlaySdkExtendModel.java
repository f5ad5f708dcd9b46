package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;

import java.io.Serializable;

/**
 * Parsed extend settings of the player SDK.
 */
public class SSZPlaySdkExtendModel implements Serializable {
    private CommonBlackListModel blacklist;
    private SSZCommonSwitchModel transportSdkUseInfo;

    public void setBlacklist(CommonBlackListModel blacklist) {
        this.blacklist = blacklist;
    }

    public CommonBlackListModel getBlackList() {
        return blacklist;
    }

    public void setTransportSdkUseInfo(SSZCommonSwitchModel transportSdkUseInfo) {
        this.transportSdkUseInfo = transportSdkUseInfo;
    }

    /** The TransportSdkUseInfo switches. */
    public SSZCommonSwitchModel getSwitchModel() {
        return transportSdkUseInfo;
    }
}
