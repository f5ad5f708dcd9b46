/*
 * Answers web calls for the floating chat bubble by passing the request's chatData string to
 * ChatBotManager.handleJsCall and sending back whatever it returns. When that result is null, it
 * sends an error entity instead, so every call gets exactly one reply.
 */
package com.dalveren.sz.chatbot.provider

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.sz.chatbot.ChatBotManager
import com.dalveren.sz.chatbot.entity.SendDataResponseEntity
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.protocol.floatingchatbubble.ChatBubbleRequest

class FloatingChatBubbleBridge(
    context: Context
) : BridgeModule<ChatBubbleRequest, SendDataResponseEntity>(
    context,
    ChatBubbleRequest::class.java, SendDataResponseEntity::class.java
) {
    override fun onBridgeCalled(request: ChatBubbleRequest?) {
        val response =
            ChatBotManager.getInstance().handleJsCall(request?.chatData ?: "")
        if (response != null) {
            sendResponse(response)
        }else {
            // Fallback reply: error code 1, a message, and an empty JSON object as data, so the
            // page always gets a well-formed body.
            sendResponse(SendDataResponseEntity().apply {
                this.error = 1
                this.errorMessage = "chat bot is null"
                this.data = JsonObject()
            })
        }
    }

    override fun getModuleName(): String {
        return MODULE_NAME
    }

    private companion object {
        /**
         * The name is marked deprecated in favour of ChatBubbleRequest.TYPE, but getModuleName
         * still returns it for routing.
         */
        @Deprecated("Please use ChatBubbleRequest.TYPE")
        const val MODULE_NAME = "sendDataToFloatingChatBubble"
    }

}
