package com.dalveren.sz.mediasdk.network;

/**
 * A parsed server reply: the status and message read from its JSON, its "data" value as JSON
 * text, and the whole reply text.
 */
public class SSZNetWorkResult {
    private int status;
    private String msg;
    private String data;
    private String responseString;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }
}
