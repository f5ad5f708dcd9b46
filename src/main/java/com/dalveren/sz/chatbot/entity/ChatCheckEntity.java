package com.dalveren.sz.chatbot.entity;

/**
 * The server's answer about a stored chat session: whether it still exists, its status and its
 * queue position.
 */
public class ChatCheckEntity {
    private int is_exist;
    private int status;
    private String queue_position;
    private long queue_position_max;
    private String agent_name;

    public int is_exist() {
        return is_exist;
    }

    public int getStatus() {
        return status;
    }

    public String getQueue_position() {
        return queue_position;
    }

    public long getQueue_position_max() {
        return queue_position_max;
    }

    public String getAgent_name() {
        return agent_name;
    }
}
