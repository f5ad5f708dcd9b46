/*
 * Holds the request body of the notice query, which Gson serializes under the @SerializedName
 * keys. NoticeHelper.fetchNotice always sets displayPage and sets the other fields from its region
 * type.
 */
package com.dalveren.bke.biz.base.service.notice;

import com.google.gson.annotations.SerializedName;

public class NoticeRequest {
    /**
     * supportType 支持页面类型
     * 1 只支持首页，发布在客户端
     * 2 支持首页以及各个业务扩展点，发布在BizWebView扩展点
     */
    @SerializedName("supportType")
    public int supportType;

    /**
     * platform
     * 1 非会员
     * 2 申付会员
     * 3 企劵优惠会员
     */
    @SerializedName("platform")
    public int platform;

    /**
     * 页面标识
     */
    @SerializedName("displayPage")
    public String displayPage;

    /**
     * 扩展点编号
     */
    @SerializedName("entryPointId")
    public String entryPointId;
}
