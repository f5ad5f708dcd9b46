/*
 * Declares the three chat endpoints for Retrofit; each takes its headers as a map and returns a
 * call whose NetworkData wrapper CallHelper later unpacks.
 */
package com.dalveren.sz.chatbot.network.service;

import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.executor.NetworkData;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ChatService {

    @GET("chat/v1/user_session_for_native")
    Call<NetworkData<ChatCheckEntity>> getUserSession(
            @HeaderMap Map<String, String> headers);


    /**
     * The body is a prebuilt RequestBody, so the caller supplies the JSON itself.
     */
    @POST("chat/v1/chat_end")
    Call<NetworkData<NullEntity>> endChat(
            @HeaderMap Map<String, String> headers,
            @Body RequestBody reason);


    /**
     * The from=native query is fixed in the path and sent on every call.
     */
    @GET("chat/v1/chat_message?from=native")
    Call<NetworkData<ResponseMessage>> getChatMessages(
            @HeaderMap Map<String, String> headers);


}
