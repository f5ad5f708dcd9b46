/*
 * Declares the Retrofit calls for the user module: OTP and tag requests, the app version lookup,
 * checking and revoking the login token, saving the push messaging token, and a bare form-encoded
 * POST. Each method takes its full address through @Url, so the caller picks the endpoint on every
 * call. Each returns a Single wrapping BaseV2Resp, which UserRequests unwraps with
 * CSRespTransformer and schedules. Header parameters put the login token, the user ID or the
 * content type into named request headers.
 */
package com.dalveren.bke.digitalbank.container.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.PushRegisterParam;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.digitalbank.container.user.base.net.param.OneTimePasswordParam;
import com.dalveren.bke.digitalbank.container.user.base.net.param.resp.AppVersionResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserApiService {

    /**
     * This is a relative path only; UserRequests passes it through UrlBuilder.build to get the
     * address it gives to saveFcmToken.
     */
    String SAVE_FCM_TOKEN_PATH = "/msgCenter/v2/saveUserFcmToken";

    /**
     * 以指定 Content-Type 发起 POST 请求
     *
     * @param url        接口
     * @param requestKey Content-Type 请求头
     * @return Single<BaseV2Resp<VoidObject>>
     */
    @POST
    Single<BaseV2Resp<VoidObject>> postFormEncoded(
            @Url String url,
            @Header("Content-Type") String requestKey
    );

    /**
     * 发起短信验证码请求
     *
     * @param url   接口
     * @param param 请求参数
     */
    @POST
    Single<BaseV2Resp<VerifyResp>> requestOneTimePassword(@Url String url,
                                                          @Body OneTimePasswordParam param);

    /**
     * 发起短信验证码请求(tag对接)
     *
     * @param url   接口
     * @param param 请求参数
     * @return Single<BaseV2Resp<VerifyResp>>
     */
    @POST
    Single<BaseV2Resp<VerifyResp>> requestOneTimeTags(@Url String url,
                                                      @Body OneTimePasswordParam param);

    /**
     * 获取app版本信息
     *
     * @param url 接口
     */
    @GET
    Single<BaseV2Resp<AppVersionResp>> getAppVersion(@Url String url);

    /**
     * 检查用户登录状态
     *
     * @param url   接口
     * @param token 用户token
     */
    @GET
    Single<BaseV2Resp<VoidObject>> checkAuthorization(@Url String url,
                                                      @Header("shopee-banking-authorization") String token);

    /**
     * 撤销登录
     */
    @POST
    Single<BaseV2Resp<VoidObject>> revokeAuthorization(@Url String url,
                                                       @Header("shopee-banking-authorization") String token);

    /**
     * 保存fcm token
     */
    @POST
    Single<BaseV2Resp<FcmResp>> saveFcmToken(@Url String url,
                                             @Body PushRegisterParam param,
                                             @Header("x-client-token-uid") String uid);
}
