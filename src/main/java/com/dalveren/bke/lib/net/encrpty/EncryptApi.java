package com.dalveren.bke.lib.net.encrpty;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The two POST forms ApiGenerator.post sends: encrypted (the whole Response, since its headers
 * tell whether the reply is encrypted) and plain JSON.
 */
public interface EncryptApi {

    @POST
    Single<Response<BaseV2Resp<JsonElement>>> postEncrypted(@Url String url,
            @HeaderMap Map<String, String> headers, @Body EncryptRequest request);

    @POST
    Single<BaseV2Resp<JsonElement>> postPlain(@Url String url,
            @HeaderMap Map<String, String> headers, @Body JsonObject body);
}
