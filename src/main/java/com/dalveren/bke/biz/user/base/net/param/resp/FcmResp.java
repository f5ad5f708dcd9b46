/*
 * Serializable response holding a numeric code and a message read from JSON; toString prints both
 * with msg quoted, e.g. FcmResp{code=0, msg='ok'}.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FcmResp implements Serializable {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "FcmResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
