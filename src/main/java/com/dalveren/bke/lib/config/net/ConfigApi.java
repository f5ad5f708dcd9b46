/*
 * Retrofit interface with two POST calls. Each takes its full URL at call time and a ConfigParam
 * as the JSON body, and emits a single BaseV2Resp wrapping a string payload.
 */
package com.dalveren.bke.lib.config.net;

import com.dalveren.bke.lib.config.net.param.ConfigParam;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ConfigApi {

    @POST
    Single<BaseV2Resp<String>> fetchHighConfig(@Url String highConfigUrl, @Body ConfigParam param);

    @POST
    Single<BaseV2Resp<String>> fetchDefaultConfig(@Url String defaultConfigUrl, @Body ConfigParam param);
}
