/*
 * Retrofit interface for the backend's Twitter endpoints; paths are relative to the Retrofit base
 * URL, and each method returns an unexecuted Call whose body is a BaseResponse.
 */
package com.dalveren.social.twitter

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TwitterApi {
    @POST("api/v2/authentication/twitter/request_token")
    fun requestToken(@Body body: RequestTokenBody): Call<BaseResponse<RequestTokenData>>
    @POST("api/v2/authentication/twitter/access_token")
    fun exchangeToken(@Body data: OAuthData): Call<BaseResponse<AccessTokenData>>
    @POST("api/v2/authentication/twitter/post_tweet")
    fun postTweet(@Body request: TweetRequest): Call<BaseResponse<JsonObject>>
    /**
     * Takes no request body, and BaseResponse<Any> leaves the payload untyped.
     */
    @POST("api/v2/authentication/twitter/invalidate_access_token")
    fun invalidateToken(): Call<BaseResponse<Any>>
}
