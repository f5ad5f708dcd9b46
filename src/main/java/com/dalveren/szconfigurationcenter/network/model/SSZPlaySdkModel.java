package com.dalveren.szconfigurationcenter.network.model;

import java.io.Serializable;

/**
 * One SDK section of the sdk_config data: its extend settings arrive as a JSON string ("extend")
 * and are parsed into the extend model. Field names are the JSON keys.
 */
public class SSZPlaySdkModel implements Serializable {
    private String extend;
    private transient SSZPlaySdkExtendModel extendModel;

    public String getExtendJson() {
        return extend;
    }

    public SSZPlaySdkExtendModel getExtendModel() {
        return extendModel;
    }

    public void setExtend(SSZPlaySdkExtendModel extendModel) {
        this.extendModel = extendModel;
    }
}
