/*
 * Serializable holder for five tracking strings. Its getters turn null into an empty string, so
 * callers never see null.
 */
package com.dalveren.sz.mediasdk.external;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SSZMediaTrackEventEntity implements Serializable {
    private String operation;
    private String page_id;
    private String page_section;
    private String page_type;
    private String target_type;

    public String getOperation() {
        return operation == null ? "" : operation;
    }

    public String getPage_id() {
        return page_id == null ? "" : page_id;
    }

    public String getPage_section() {
        return page_section == null ? "" : page_section;
    }

    public String getPage_type() {
        return page_type == null ? "" : page_type;
    }

    public String getTarget_type() {
        return target_type == null ? "" : target_type;
    }

    /**
     * Setters store the value as given, including null; the getters supply the empty-string
     * fallback.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPage_section(String page_section) {
        this.page_section = page_section;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    /**
     * Unlike the getters, this prints the raw fields, so unset ones appear as null, each on its
     * own line.
     */
    @NonNull
    @Override
    public String toString() {
        return "page_id : " + page_id + "\n" +
                "page_type : " + page_type + "\n" +
                "operation : " + operation + "\n" +
                "page_section : " + page_section + "\n" +
                "target_type : " + target_type + "\n";
    }
}
