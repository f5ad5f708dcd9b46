/*
 * Returns the builder it receives unchanged. None of the processor, identifier, key, time, random,
 * type or model arguments are read.
 */
package com.dalveren.bke.biz.user.data;

import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;

public final class LoginParamHelper {

    public static UserAuthReqBuilder buildParam(LoginParamProcessor userParamBuilder, UserAuthReqBuilder builder, String uid, String phone, String softTokenKey, long timeSeconds, String random, int type, LoginBaseModel baseModel) {
        return builder;
    }
}
