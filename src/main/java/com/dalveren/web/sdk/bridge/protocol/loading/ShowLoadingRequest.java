/*
 * Gson-mapped options for showing a loading indicator: fullscreen and mask flags plus an optional
 * title, with getters and setters for each.
 */
package com.dalveren.web.sdk.bridge.protocol.loading;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalveren.navigator.DownloadResult;

public class ShowLoadingRequest extends DownloadResult {

    /**
     * Booleans missing from the JSON stay false, so an empty request means neither fullscreen nor
     * masked, and the title then stays null.
     */
    @Expose
    @SerializedName("fullscreen")
    private boolean fullscreen;
    @Expose
    @SerializedName("mask")
    private boolean mask;
    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isMask() {
        return mask;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
