/*
 * One chat message as a mutable bean: sender and agent ids, display name, text, two position
 * counters and an unread count. It has no logic, and ResponseMessage.MessagesBean wraps one
 * instance per entry.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.sdk.bean.JsonBean;

public class ChatMessage extends JsonBean {

    private String agentId;
    private String name;
    /**
     * Separate from queuePosition: each has its own setter and neither is derived from the other.
     */
    private int position;
    private int queuePosition;
    private String text;
    private int unReadNum;
    private String userId;

    public String getAgentId() {
        return agentId;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns 0 when the value was never set, because the field is a primitive int.
     */
    public int getQueuePosition() {return queuePosition;}

    public String getText() {
        return text;
    }

    /**
     * 获取消息未读数
     * @return 消息未读数
     */
    public int getUnReadNum() {return unReadNum;}

    public String getUserId() {
        return userId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Stores the count as given, with no lower bound, so a negative value is kept.
     */
    public void setUnReadNum(int unReadNum) {this.unReadNum = unReadNum;}

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
