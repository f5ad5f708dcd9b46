package com.dalveren.sz.chatbot.network.executor;

/**
 * The chat server's reply envelope: code 0 with data, or an error code with a message.
 */
public class NetworkData<T> {
    public int code;
    public String msg;
    public T data;

    public NetworkData(T data, String msg) {
        this.data = data;
        this.msg = msg;
    }

    public NetworkData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean hasError() {
        return code != 0;
    }
}
