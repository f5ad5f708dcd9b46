/*
 * Wraps a list of typed message entries. Each entry pairs a type string with one ChatMessage.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.sdk.bean.JsonBean;

import java.util.List;

public class ResponseMessage extends JsonBean {

    /**
     * Null until set. Callers that iterate it must handle a missing list as well as an empty one.
     */
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * Holds the type label next to its message. Either value can be null on its own.
     */
    public static class MessagesBean extends JsonBean {

        private ChatMessage message;
        private String type;

        public ChatMessage getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        public void setMessage(ChatMessage message) {
            this.message = message;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
