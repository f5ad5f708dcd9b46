/*
 * A hook that LoginParamFactory looks up in ServiceRegistry, to adjust a fully built login request
 * in place.
 */
package com.dalveren.bke.biz.user.data;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;

public interface LoginParamProcessor {
    UserAuthReqBuilder process(@NonNull UserAuthReqBuilder builder, String uid, String phone, String password, long timeSeconds,
            String random, int type, LoginBaseModel baseModel);
}
