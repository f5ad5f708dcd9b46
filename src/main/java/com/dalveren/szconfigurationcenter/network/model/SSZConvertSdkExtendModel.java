package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;

import java.io.Serializable;

/**
 * Parsed extend settings of the convert (transcode) SDK.
 */
public class SSZConvertSdkExtendModel implements Serializable {
    private CommonBlackListModel blacklist;
    private SSZCommonSwitchModel openH264UseInfo;
    private SSZVideoUploadModel uploadVideoInfo;

    public void setBlacklist(CommonBlackListModel blacklist) {
        this.blacklist = blacklist;
    }

    public CommonBlackListModel getBlackList() {
        return blacklist;
    }

    public void setOpenH264UseInfo(SSZCommonSwitchModel openH264UseInfo) {
        this.openH264UseInfo = openH264UseInfo;
    }

    /** The OpenH264UseInfo switches. */
    public SSZCommonSwitchModel getSwitchModel() {
        return openH264UseInfo;
    }

    public void setUploadVideoInfo(SSZVideoUploadModel uploadVideoInfo) {
        this.uploadVideoInfo = uploadVideoInfo;
    }

    public SSZVideoUploadModel getVideoUploadModel() {
        return uploadVideoInfo;
    }
}
