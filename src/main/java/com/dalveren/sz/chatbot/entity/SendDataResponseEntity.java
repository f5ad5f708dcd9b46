/*
 * Holds a response's outcome: an error code, an error message and a raw JSON payload.
 */
package com.dalveren.sz.chatbot.entity;

import com.google.gson.JsonObject;
import com.dalveren.sdk.bean.JsonBean;

/**
 * Describe : 返回Data
 */
public class SendDataResponseEntity extends JsonBean {

    // 接口访问成功
    public static final int SUCCESS = 0;
    // 访问失败
    public static final int FAILURE = 1;

    /**
     * Kept as a Gson JsonObject, so each caller converts the payload into its own type.
     */
    private JsonObject data;
    /**
     * Unset, this reads 0, the same value as SUCCESS, so a missing error code looks like success.
     */
    private int error;
    private String errorMessage;

    public JsonObject getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
