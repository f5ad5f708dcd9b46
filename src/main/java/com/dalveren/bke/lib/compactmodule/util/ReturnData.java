/*
 * Reply envelope written as JSON: code defaults to 200 and msg to "success", data holds any JSON
 * tree, and traceId is set only by direct assignment.
 */
package com.dalveren.bke.lib.compactmodule.util;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.data.Jsonable;

public class ReturnData extends Jsonable {
    @SerializedName("code")
    public int code = 200;
    @SerializedName("msg")
    public String msg = "success";
    @SerializedName("data")
    public JsonElement data;
    @SerializedName("traceId")
    public String traceId;

    /**
     * Leaves data null; the no-argument constructor keeps the 200 and "success" defaults.
     */
    public ReturnData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ReturnData(int code, String msg, JsonElement data){
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public ReturnData() {
    }

    private static final String TAG = "ReturnData";


    /**
     * Prints data through the JSON tree's own toString, which shows its JSON form.
     */
    @Override
    public String toString() {
        return "ReturnData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
