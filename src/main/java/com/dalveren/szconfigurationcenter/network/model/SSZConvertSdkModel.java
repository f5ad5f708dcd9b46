package com.dalveren.szconfigurationcenter.network.model;

import java.io.Serializable;

/**
 * One SDK section of the sdk_config data: its extend settings arrive as a JSON string ("extend")
 * and are parsed into the extend model. Field names are the JSON keys.
 */
public class SSZConvertSdkModel implements Serializable {
    private String extend;
    private transient SSZConvertSdkExtendModel extendModel;

    public String getExtendJson() {
        return extend;
    }

    public SSZConvertSdkExtendModel getExtendModel() {
        return extendModel;
    }

    public void setExtend(SSZConvertSdkExtendModel extendModel) {
        this.extendModel = extendModel;
    }
}
