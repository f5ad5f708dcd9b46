/*
 * Declares Retrofit endpoints for user-account data: fetching contract template content by its
 * tplCode query, submitting a certificate request, and reading the user profile. Every method
 * takes its path through @Url and extra headers through @HeaderMap, so the constants here are
 * relative paths that a caller must turn into a full URL. Each call returns a Single of BaseV2Resp
 * for the caller to unwrap.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.CertificateParam;
import com.dalveren.bke.biz.user.base.net.param.resp.CertificateResp;
import com.dalveren.bke.biz.user.base.net.param.resp.ContentResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {
    String REMAIN_VERIFY_LIMIT_URL = "/v1/anti-fraud/remain-verify-limit";
    String CERT_CREATE_URL = "/signing/v1/cert/create";
    String FORGET_PRE_LOGIN_PIN_URL = "/uapi/v2/forget/pre/login/pin";
    String USER_BRIEF_URL = "/uapi/v2/user/brief";
    String BIOMETRICS_OPEN_URL = "/uapi/v2/biometrics/open";
    String BIOMETRICS_VERIFY_DEVICE_URL = "/v2/biometrics/verify-device";
    String REFERRAL_VERIFY_URL = "/campaign/v2/referral/verify";
    String FORGET_PRE_LOGIN_PWD_URL = "/uapi/v2/forget/pre/login/pwd";
    String CONTRACT_TEMPLATE_CONTENT_URL = "/uapi/v2/contract/template/content";

    /**
     * 合同内容获取
     */
    @GET
    Single<BaseV2Resp<ContentResp>> getContractTemplate(@Url String path, @Query("tplCode") String tplCode, @HeaderMap Map<String, String> headers);

    /**
     * 提交证书申请
     */
    @POST
    Single<BaseV2Resp<CertificateResp>> submitRequest(@Url String url, @Body CertificateParam certificateParam, @HeaderMap Map<String, String> headers);

    /**
     * The banking token goes in its own shopee-banking-authorization header, added alongside the
     * header map.
     */
    @GET
    Single<BaseV2Resp<User>> getUserInfo(@Url String path,
                                         @HeaderMap Map<String, String> headers,
                                         @Header("shopee-banking-authorization") String bankingToken);
}
