/*
 * Gson response body whose only field is the string under the JSON key content.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class ContentResp {
    @SerializedName("content")
    public String content;
}
