/*
 * Retrofit service for two calls whose full endpoint URL is passed in on each call. One posts a
 * JSON fingerprint check that returns a ContactCheckResp. The other is a multipart ID-photo upload
 * with the fingerprint as its own part plus caller-supplied headers.
 */
package com.dalveren.bke.digitalbank.contact.net;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ContactApi {

    @POST
    Single<BaseV2Resp<ContactCheckResp>> checkDevice(@Url String url, @Body DeviceFingerprintReq request);

    /**
     * The file part and the RequestBody named "deviceFingerprint" travel as separate multipart
     * parts; every entry in the header map is added as a request header.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<Object>> uploadIdPhoto(
            @Url String url, @Part MultipartBody.Part file,
            @Part("deviceFingerprint") RequestBody combine, @HeaderMap Map<String, String> header);
}
