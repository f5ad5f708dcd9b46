package com.dalveren.sz.chatbot.util;

/**
 * Message types of the live agent's message stream, in rank order (the ordinal is the rank).
 */
public enum ChatMessageType {
    CHATREQUESTSUCCESS("ChatRequestSuccess"),
    QUEUEUPDATE("QueueUpdate"),
    CHATESTABLISHED("ChatEstablished"),
    CHATMESSAGE("ChatMessage"),
    AGENTTYPING("AgentTyping"),
    AGENTNOTTYPING("AgentNotTyping"),
    CHATEND("ChatEnd"),
    CHATREQUESTFAIL("ChatRequestFail"),
    AGENTDISCONNECT("AgentDisconnect");

    private final String value;

    ChatMessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
