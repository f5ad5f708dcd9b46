/*
 * Abstract bridge module answering to "sendDataToFloatingChatBubble", tied to ChatBubbleRequest
 * and WebDataJsonObjectResponse; because it is abstract, a concrete subclass must be written to
 * use it.
 */
package com.dalveren.web.sdk.bridge.module.floatingchatbubble;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse;
import com.dalveren.web.sdk.bridge.protocol.floatingchatbubble.ChatBubbleRequest;

public abstract class ChatBubbleModule extends BridgeModule<ChatBubbleRequest, WebDataJsonObjectResponse> {

    public ChatBubbleModule(Context context) {
        super(context, ChatBubbleRequest.class, WebDataJsonObjectResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "sendDataToFloatingChatBubble";
    }
}
