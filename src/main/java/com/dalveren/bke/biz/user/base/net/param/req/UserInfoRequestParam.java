/*
 * Adds an eagerly created UserInfo paramInfo, so EntryPointRequestBuilder can set entryPointId
 * without a null check.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import com.google.gson.annotations.SerializedName;

/**
 * 包含EntryPointID
 */
public class UserInfoRequestParam extends UserRequestParam {

    @SerializedName("paramInfo")
    public UserRequestParam.UserInfo paramInfo = new UserRequestParam.UserInfo();
}
