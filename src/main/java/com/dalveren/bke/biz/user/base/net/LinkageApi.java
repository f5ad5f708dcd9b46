/*
 * Declares the Retrofit endpoints for linking an external shop account, opening a connection
 * channel and saving a push-messaging token. Every path is passed through @Url; UserBiz builds it
 * from these constants or from a LinkageInfoProvider.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.ConnectChannelParam;
import com.dalveren.bke.biz.user.base.net.param.req.PushRegisterParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthParam;
import com.dalveren.bke.biz.user.base.net.param.resp.AccountLinkageResp;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.biz.user.base.net.param.resp.LinkResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LinkageApi {
    /**
     * Chosen by UserBiz.shopeeConnect when the user handler has no token.
     */
    String BKE_LINKAGE_URL = "/uapi/v2/bke/linkage";
    /**
     * Chosen by UserBiz.shopeeConnect when a token is present.
     */
    String LOGIN_BKE_LINKAGE_URL = "/uapi/v2/login/bke/linkage";
    /**
     * Default path for UserBiz.accountLinkage, also returned by UsedInfoConfig.getInfoUsedUrl.
     */
    String SHOPEE_INFO_USED_URL = "/uapi/v1/shopee/info/used";
    /**
     * Posted with the user id in the x-client-token-uid header.
     */
    String SAVE_FCM_TOKEN_URL = "/uapi/v1/uc-msg/save-fcmToken";

    /**
     * 保存fcm
     */
    @POST
    Single<BaseV2Resp<FcmResp>> saveFcmToken(@Url String path,
                                             @Body PushRegisterParam param,
                                             @Header("x-client-token-uid") String uid);


    /**
     * app 验证链接上 shopee app 的用户信息
     */
    @POST
    Single<BaseV2Resp<AccountLinkageResp>> accountLinkage(@Url String path, @Body UserAuthParam body);


    /**
     * 建立通道
     */
    @POST
    Single<BaseV2Resp<LinkResp>> shopeeConnect(@Url String path, @Body ConnectChannelParam param);
}
