/*
 * Builds one Retrofit stack over a copy of the supplied OkHttp client. It creates a single
 * ChatService and passes it to three tasks: message fetch, chat end and session check. The public
 * calls hand a session key and token suffix to the matching task. When the builder lacked a client
 * or base URL, every task stays null and each call returns without running its callback.
 * setTimeout rebuilds the whole stack.
 */
package com.dalveren.sz.chatbot.network;

import android.text.TextUtils;

import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.executor.ResultCallback;
import com.dalveren.sz.chatbot.network.service.ChatService;
import com.dalveren.sz.chatbot.network.task.ChatCheckTask;
import com.dalveren.sz.chatbot.network.task.ChatMessageTask;
import com.dalveren.sz.chatbot.network.task.EndChatTask;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChatApiClient {

    private OkHttpClient httpClient;

    private Retrofit retrofit;

    /**
     * Starts at 0 and is set only by the constructor or setTimeout. setTimeout compares against it
     * to skip rebuilds.
     */
    private long timeoutSeconds;

    private ChatService apiService;

    private ChatMessageTask messageTask;

    private EndChatTask endChatTask;

    private ChatCheckTask sessionTask;

    /**
     * Cancels only the message task; end-chat and session-check requests keep running.
     */
    public void cancel() {
        if (messageTask != null) {
            messageTask.cancel();
        }
    }

    /**
     * Logs before executing. When the constructor exited early, nothing is logged and the callback
     * never fires.
     */
    public void checkSessionStatus(String sessionKey, String tokenSuffix, ResultCallback<ChatCheckEntity> callback) {
        if (sessionTask != null) {
            LogProvider.getLogger().info("LiveChat", "checkSessionStatus");
            sessionTask.execute(new ChatCheckTask.ChatCheckParams(sessionKey, tokenSuffix), callback);
        }
    }

    public void sendChatMessage(String sessionKey, String tokenSuffix, ResultCallback<ResponseMessage> callback) {
        if (messageTask != null) {
            messageTask.execute(new ChatMessageTask.ChatMessageParams(sessionKey, tokenSuffix), callback);
        }
    }

    public void endChat(String sessionKey, String tokenSuffix, ResultCallback<NullEntity> callback) {
        if (endChatTask != null) {
            endChatTask.execute(new EndChatTask.EndChatParams(sessionKey, tokenSuffix), callback);
        }
    }

    /**
     * Example: built with timeout 15, setTimeout(15) returns at once. setTimeout(30) derives a new
     * client with a 30-second connect timeout, then a new Retrofit, a new service and three new
     * tasks. A later cancel() reaches only the new message task. When retrofit is null, nothing
     * changes, including timeoutSeconds. Negative values are passed through without the
     * constructor's fallback.
     */
    public void setTimeout(long timeout) {
        if (this.timeoutSeconds == timeout) {
            return;
        }
        if (retrofit != null) {
            httpClient = httpClient.newBuilder().connectTimeout(timeout, TimeUnit.SECONDS).build();
            retrofit = retrofit.newBuilder().client(httpClient).build();
            apiService = retrofit.create(ChatService.class);
            messageTask = new ChatMessageTask(apiService);
            endChatTask = new EndChatTask(apiService);
            sessionTask = new ChatCheckTask(apiService);
            this.timeoutSeconds = timeout;
        }
    }

    /**
     * Unset fields stay null or 0. A missing client or base URL makes build() return a client
     * whose calls do nothing, instead of throwing.
     */
    public static class Builder {

        private OkHttpClient httpClient;

        private String baseUrl;

        /**
         * A value of 0 reaches OkHttp's connectTimeout, where 0 means no connect timeout.
         */
        private long timeout;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder httpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public ChatApiClient build() {
            return new ChatApiClient(this);
        }
    }

    private ChatApiClient(Builder builder) {
        // Returning here leaves every field null and timeoutSeconds at 0, so setTimeout also does
        // nothing afterwards.
        if (builder == null || builder.httpClient == null || TextUtils.isEmpty(builder.baseUrl)) {
            return;
        }

        // negative timeouts fall back to 15 seconds
        if (builder.timeout < 0) {
            // The fallback is written back into the builder, so building again with the same
            // builder starts from 15.
            builder.timeout = 15;
        }
        this.timeoutSeconds = builder.timeout;

        // newBuilder leaves the passed client unchanged and shares its connection pool and
        // dispatcher with the new one.
        this.httpClient =  builder.httpClient.newBuilder().connectTimeout(builder.timeout, TimeUnit.SECONDS).build();
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(builder.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // All three tasks share this one service instance.
        apiService = retrofit.create(ChatService.class);
        messageTask = new ChatMessageTask(apiService);
        endChatTask = new EndChatTask(apiService);
        sessionTask = new ChatCheckTask(apiService);
    }
}
