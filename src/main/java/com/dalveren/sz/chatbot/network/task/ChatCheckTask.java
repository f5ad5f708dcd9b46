/*
 * Fetches the user session. ChatCheckParams gathers the request headers when it is built, and
 * createCall refreshes the access token in them before handing the map to
 * ChatService.getUserSession.
 */
package com.dalveren.sz.chatbot.network.task;

import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.network.executor.NetworkExecutor;
import com.dalveren.sz.chatbot.network.executor.ResultCallback;
import com.dalveren.sz.chatbot.network.service.ChatService;
import com.dalveren.sz.chatbot.token.TokenManager;
import com.dalveren.sz.chatbot.util.AppInfoUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChatCheckTask extends
        NetworkExecutor<ChatCheckTask.ChatCheckParams, ChatCheckEntity> {
    private final ChatService chatService;

    public ChatCheckTask(ChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public Call<NetworkData<ChatCheckEntity>> createCall(ChatCheckParams network,
            ResultCallback<ChatCheckEntity> callback) {
        // A null call is not rejected here; CallHelper catches the resulting exception and the
        // callback gets code -99.
        if(chatService == null){
            return null;
        }
        // Overwrites the token captured in the constructor, so a params object built earlier still
        // sends the current token.
        network.setAccessToken(TokenManager.INSTANCE.getAccessToken());
        return chatService.getUserSession(network.headers);
    }

    public static class ChatCheckParams {
        /**
         * Passed to Retrofit as is, so any entry added before execute is sent too.
         */
        public Map<String, String> headers= new HashMap<>();
        public String sessionKey;

        public ChatCheckParams(String sessionKey, String countryCode) {
            this.sessionKey = sessionKey;
            headers.put("Session-Key", sessionKey);
            headers.put("chat-access-token", TokenManager.INSTANCE.getAccessToken());
            headers.put("token-suffix", countryCode);
            headers.put("shopee-region", AppInfoUtils.getCountry());
        }

        public void setAccessToken(String accessToken) {
            headers.put("chat-access-token", accessToken);
        }
    }
}
