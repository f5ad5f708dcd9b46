/*
 * Extends BaseRequestParam directly, so BaseParamBuilder.build cannot produce it; paramInfo here
 * is a plain String.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class ConnectChannelParam extends BaseRequestParam {

    @SerializedName("connectChannel")
    public int connectChannel;

    @SerializedName("paramInfo")
    public String paramInfo;

}
