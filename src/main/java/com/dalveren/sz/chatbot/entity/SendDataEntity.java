/*
 * Pairs an action string with a ChatDataEntity payload. Both stay null until set.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.sdk.bean.JsonBean;

/**
 * Describe : send data
 */
public class SendDataEntity extends JsonBean {

    private String action;
    private ChatDataEntity data;

    public String getAction() {
        return action;
    }

    public ChatDataEntity getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(ChatDataEntity data) {
        this.data = data;
    }

}
