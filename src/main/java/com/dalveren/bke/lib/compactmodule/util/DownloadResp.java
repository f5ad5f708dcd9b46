/*
 * Response envelope serialized through Gson field names: code starts at 200, msg at "success", and
 * data is a nested object holding one filePath string.
 */
package com.dalveren.bke.lib.compactmodule.util;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.data.Jsonable;

public class DownloadResp extends Jsonable {
    @SerializedName("code")
    public int code = 200;
    @SerializedName("msg")
    public String msg = "success";
    @SerializedName("data")
    public DownloadData data = new DownloadData();

    /**
     * data is created with the object, so this works without setup unless a caller has set data to
     * null.
     */
    public void setFilePath(String filePath) {
        this.data.filePath = filePath;
    }

    public static class DownloadData extends Jsonable{
        @SerializedName("filePath")
        public String filePath;
    }

    public DownloadResp() {}

    public DownloadResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private static final String TAG = "DownloadReturnData";


    @Override
    public String toString() {
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
