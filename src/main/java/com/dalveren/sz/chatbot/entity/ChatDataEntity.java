/*
 * Holds the state of one chat session as a plain mutable bean: session identifiers, an access
 * token and its remaining time, queue and status numbers, avatars and URLs. Each value sits behind
 * a getter and setter with no checks or derived values. SendDataEntity carries one instance as its
 * data payload.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.sdk.bean.JsonBean;

public class ChatDataEntity extends JsonBean {

    /**
     * Fields keep snake_case spelling. Under Gson's default naming, a JSON key maps to the field
     * with exactly the same spelling, so renaming a field changes which key it reads or writes.
     * Unset strings stay null, and unset numbers and flags stay 0 or false.
     */
    private String agent_avatar;
    private String channel;
    private String chat_access_token;
    /**
     * A plain int with no unit conversion, so it holds exactly what was set and reads 0 until
     * then.
     */
    private int chat_access_token_remain_time;
    private String chat_key;
    private int chat_status;
    /**
     * Kept apart from show: setting either flag leaves the other unchanged.
     */
    private boolean has_show;
    private String pooling_domain;
    /**
     * Declared long, while the counters here and ChatMessage's queuePosition are int. An int
     * compared against it is widened first.
     */
    private long queue_position_max;
    private String queuing_avatar;
    private int sequence;
    private boolean show;
    private String session_id;
    private String session_key;
    private int status_num;
    private String token_suffix;
    private String url;

    public String getAgent_avatar() {
        return agent_avatar;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * The accessor is camelCase while the field stays snake_case. Renaming the accessor does not
     * rename the field that key mapping relies on.
     */
    public String getChatAccessToken() {
        return chat_access_token;
    }

    public int getChatAccessTokenRemainTime() {
        return chat_access_token_remain_time;
    }

    public String getChat_key() {
        return chat_key;
    }

    public int getChat_status() {
        return chat_status;
    }

    public String getPooling_domain() {
        return pooling_domain;
    }

    public long getQueue_position_max() {
        return queue_position_max;
    }

    public String getQueuing_avatar() {
        return queuing_avatar;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSession_key() {
        return session_key;
    }

    public int getStatus_num() {
        return status_num;
    }

    /**
     * Another camelCase accessor over a snake_case field, as with the access token pair.
     */
    public String getTokenSuffix() {
        return token_suffix;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHas_show() {
        return has_show;
    }

    public boolean isShow() {
        return show;
    }

    public void setAgent_avatar(String agent_avatar) {
        this.agent_avatar = agent_avatar;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The setter name differs in style from the field it writes, so search for the field name as
     * well when tracing assignments.
     */
    public void setChatAccessToken(String chat_access_token) {
        this.chat_access_token = chat_access_token;
    }

    public void setChatAccessTokenRemainTime(int chat_access_token_remain_time) {
        this.chat_access_token_remain_time = chat_access_token_remain_time;
    }

    public void setChat_key(String chat_key) {
        this.chat_key = chat_key;
    }

    public void setChat_status(int chat_status) {
        this.chat_status = chat_status;
    }

    public void setHas_show(boolean has_show) {
        this.has_show = has_show;
    }

    public void setPooling_domain(String pooling_domain) {
        this.pooling_domain = pooling_domain;
    }

    public void setQueue_position_max(long queue_position_max) {
        this.queue_position_max = queue_position_max;
    }

    public void setQueuing_avatar(String queuing_avatar) {
        this.queuing_avatar = queuing_avatar;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setStatus_num(int status_num) {
        this.status_num = status_num;
    }

    /**
     * Stores the value unchanged; a null argument clears the field.
     */
    public void setTokenSuffix(String token_suffix) {
        this.token_suffix = token_suffix;
    }
    public void setUrl(String url) {
        this.url = url;
    }

}
