/*
 * Declares the Retrofit endpoints for facial verification: a multipart submission that returns
 * image URLs, a multipart image upload that sends user headers and separate form fields, and a GET
 * for eKYC static configuration. Every method takes its path through @Url, so callers pass a full
 * URL, usually built from one of the relative path constants here with UrlBuilder.build. Each call
 * returns an RxJava Single of BaseV2Resp, which callers unwrap with CSRespTransformer.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.resp.ImageUrlsResp;
import com.dalveren.bke.biz.user.helper.IdTypeConfig;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface FacialApi {
    /**
     * Used by FacialUserBiz.postFacialVerification when isLogin is false.
     */
    String FACIAL_VERIFICATION_URL = "/uapi/v3/facial/verification";
    /**
     * Used by FacialUserBiz.postFacialVerification when isLogin is true.
     */
    String LOGIN_FACIAL_VERIFICATION_URL = "/uapi/v3/login/facial/verification";
    /**
     * Target of FacialUserBiz.uploadFacialImages, which sends every photo in one multipart body.
     */
    String FACIAL_IMAGES_URL = "/v1/facial-verification/images";
    /**
     * Fetched by FacialUserBiz.fetchStaticInfo through the default Retrofit from ApiGenerator.
     */
    String EKYC_STATIC_INFO_URL = "/ekyc/v1/static-info";

    /**
     * 人脸认证信息提交
     */
    @POST
    Single<BaseV2Resp<ImageUrlsResp>> submitFacialVerification(@Url String path, @Body MultipartBody multipartBody, @HeaderMap Map<String, String> headers);

    /**
     * 使用Multipart上传图片及其他参数
     */
    @Multipart
    @POST
    Single<BaseV2Resp<VoidObject>> uploadImage(@Url String path,
                                               @Header("userId") String userId,
                                               @Header("userIdType") String userIdType,
                                               @Part("os") RequestBody os,
                                               @Part("os_version") RequestBody osVersion,
                                               @Part("device_model") RequestBody deviceModel,
                                               @Part("result") RequestBody result,
                                               @Part("transaction_id") RequestBody transactionId,
                                               @Part MultipartBody.Part file);

    /**
     * 活体检测静态信息拉取
     */
    @GET
    Single<BaseV2Resp<IdTypeConfig>> getStaticInfo(@Url String path);

}
