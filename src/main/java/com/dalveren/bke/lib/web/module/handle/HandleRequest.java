/*
 * Gson-mapped request whose JSON key "handler" carries the name HandleModule compares against each
 * registered module name.
 */
package com.dalveren.bke.lib.web.module.handle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request for {@link HandleModule}
 *
 */
public class HandleRequest {
    @Expose
    @SerializedName("handler")
    private String handler;

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

}
