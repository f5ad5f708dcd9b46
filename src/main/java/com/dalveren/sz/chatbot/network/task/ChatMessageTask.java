/*
 * Polls chat messages. The params collect session key, token, country code and region headers, and
 * createCall swaps in the current token before asking ChatService.getChatMessages for the call.
 */
package com.dalveren.sz.chatbot.network.task;

import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.network.executor.NetworkExecutor;
import com.dalveren.sz.chatbot.network.executor.ResultCallback;
import com.dalveren.sz.chatbot.network.service.ChatService;
import com.dalveren.sz.chatbot.token.TokenManager;
import com.dalveren.sz.chatbot.util.AppInfoUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChatMessageTask extends
        NetworkExecutor<ChatMessageTask.ChatMessageParams, ResponseMessage> {
    private final ChatService chatService;

    public ChatMessageTask(ChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public Call<NetworkData<ResponseMessage>> createCall(ChatMessageParams network,
            ResultCallback<ResponseMessage> callback) {
        // Without a service the call is null; execute still runs it, and the failure reaches the
        // callback as -99.
        if(chatService == null){
            return null;
        }
        // Reads the token again at call time, replacing the value stored when the params were
        // created.
        network.setAccessToken(TokenManager.INSTANCE.getAccessToken());
        return chatService.getChatMessages(network.headers);
    }

    public static class ChatMessageParams {
        public Map<String, String> headers= new HashMap<>();
        public String sessionKey;

        /**
         * countryCode goes into token-suffix, while shopee-region comes from AppInfoUtils rather
         * than from the arguments.
         */
        public ChatMessageParams(String sessionKey,String countryCode) {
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
