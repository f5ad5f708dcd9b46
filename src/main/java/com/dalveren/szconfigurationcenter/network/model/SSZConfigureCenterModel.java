package com.dalveren.szconfigurationcenter.network.model;

import java.io.Serializable;

/**
 * Envelope of the sdk_config response; code 0 means success. Field names are the JSON keys.
 */
public class SSZConfigureCenterModel implements Serializable {
    private int code;
    private String msg;
    private SSZConfigureData data;

    public int getCode() {
        return code;
    }

    public SSZConfigureData getData() {
        return data;
    }
}
