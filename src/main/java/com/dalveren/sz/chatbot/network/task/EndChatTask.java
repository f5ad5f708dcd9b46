/*
 * Ends a chat session. EndChatParams builds the shared headers plus a JSON body naming the client
 * as the reason. createCall refreshes the access token before passing both to ChatService.endChat.
 */
package com.dalveren.sz.chatbot.network.task;

import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.network.executor.NetworkData;
import com.dalveren.sz.chatbot.network.executor.NetworkExecutor;
import com.dalveren.sz.chatbot.network.executor.ResultCallback;
import com.dalveren.sz.chatbot.network.service.ChatService;
import com.dalveren.sz.chatbot.token.TokenManager;
import com.dalveren.sz.chatbot.util.AppInfoUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class EndChatTask extends
        NetworkExecutor<EndChatTask.EndChatParams, NullEntity> {
    private final ChatService chatService;
    private static final String REASON_KEY = "reason";
    private static final String CLIENT_VALUE = "client";


    public EndChatTask(ChatService chatService) {
        this.chatService = chatService;

    }

    @Override
    public Call<NetworkData<NullEntity>> createCall(EndChatParams network,
            ResultCallback<NullEntity> callback) {
        // A missing service gives a null call, which CallHelper turns into a -99 error.
        if(chatService == null){
            return null;
        }
        // Replaces the constructor's token so a delayed end request uses the current one.
        network.setAccessToken(TokenManager.INSTANCE.getAccessToken());
        return chatService.endChat(network.headers,network.body);
    }

    public static class EndChatParams {
        public Map<String, String> headers= new HashMap<>();
        public RequestBody body;
        public String sessionKey;

        public EndChatParams(String sessionKey,String countryCode) {
            this.sessionKey = sessionKey;
            headers.put("Session-Key", sessionKey);
            headers.put("chat-access-token", TokenManager.INSTANCE.getAccessToken());
            headers.put("token-suffix", countryCode);
            headers.put("shopee-region", AppInfoUtils.getCountry());

            // Builds the body {"reason":"client"} from REASON_KEY and CLIENT_VALUE.
            JSONObject reason = new JSONObject();
            try {
                reason.put(REASON_KEY, CLIENT_VALUE);
            } catch (JSONException e) {
                // A put failure is only printed; the body is still built from whatever the object
                // then holds.
                e.printStackTrace();
            }

            // Sent as UTF-8 JSON; it is built once, so reusing this params object resends the same
            // body.
            body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), reason.toString());
        }

        public void setAccessToken(String accessToken) {
            headers.put("chat-access-token", accessToken);
        }
    }

}
