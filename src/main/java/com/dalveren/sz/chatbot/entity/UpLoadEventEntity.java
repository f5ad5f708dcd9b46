package com.dalveren.sz.chatbot.entity;

/**
 * One tracking event definition from the asset chatbot-events.json.
 */
public class UpLoadEventEntity {
    private String operation;
    private String page_section;
    private String page_type;
    private String target_type;

    public String getOperation() {
        return operation;
    }

    public String getPage_section() {
        return page_section;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getTarget_type() {
        return target_type;
    }
}
