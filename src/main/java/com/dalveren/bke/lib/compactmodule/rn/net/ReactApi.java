package com.dalveren.bke.lib.compactmodule.rn.net;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 对react-native的接口
 */
public interface ReactApi {

    /**
     * 最终的get请求
     */
    @GET
    Single<BaseV2Resp<JsonElement>> get(@Url String url,
                                        @HeaderMap Map<String, String> headers,
                                        @QueryMap Map<String, Object> map);

    /**
     * 最终的post请求
     */
    @POST
    Single<BaseV2Resp<JsonElement>> post(@Url String url,
                                         @HeaderMap Map<String, String> headers,
                                         @Body Map<String, Object> body);

    /**
     * 图片上传
     *
     * @param headers 请求头
     * @param body    请求体
     * @param file    文件
     * @return 不处理业务数据的result
     */
    @Multipart
    @POST
    Single<BaseV2Resp<VoidObject>> upload(@Url String url, @HeaderMap Map<String, String> headers,
                                          @PartMap Map<String, String> body,
                                          @Part("content_type") RequestBody content_type,
                                          @Part MultipartBody.Part file);

    /**
     * 文件上传
     */
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @HeaderMap Map<String, String> headers,
                                        @Body MultipartBody body);
}
