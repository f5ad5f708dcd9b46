/*
 * Gson maps the JSON keys code, msg, data, encrypted and reEncryptedList onto this response
 * envelope, with data typed by T; toString prints only code, msg and data.
 */
package com.dalveren.bke.lib.net.resp;

import com.google.gson.annotations.SerializedName;

public class BaseV2Resp<T> {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;

    @SerializedName("encrypted")
    public String encrypted;

    @SerializedName("reEncryptedList")
    public String[] reEncryptedList;

    @Override
    public String toString() {
        return "{" +
                "\"code\":" + this.code +
                ",\"msg\": " + this.msg + "'," +
                "\"data\": " + this.data +
                '}';
    }
}
