package com.dalveren.web.sdk.bridge.protocol.floatingchatbubble;

import com.dalveren.navigator.DownloadResult;
import com.google.gson.annotations.SerializedName;

/**
 * Carries data the page sends to the floating chat bubble.
 */
public class ChatBubbleRequest extends DownloadResult {

    @SerializedName("chatData")
    private String chatData;

    public String getChatData() {
        return chatData;
    }
}
