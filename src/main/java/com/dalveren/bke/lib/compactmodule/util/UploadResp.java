/*
 * Upload response envelope with Gson field names: code defaults to 200, msg to "success", and data
 * is a plain string, unlike ReturnData's JSON tree.
 */
package com.dalveren.bke.lib.compactmodule.util;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.data.Jsonable;

public class UploadResp extends Jsonable {
    @SerializedName("code")
    public int code = 200;
    @SerializedName("msg")
    public String msg = "success";
    @SerializedName("data")
    public String data;

    public UploadResp() {
    }

    /**
     * Leaves data null while setting code and msg.
     */
    public UploadResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public UploadResp(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    private static final String TAG = "UploadReturnData";


    @Override
    public String toString() {
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
