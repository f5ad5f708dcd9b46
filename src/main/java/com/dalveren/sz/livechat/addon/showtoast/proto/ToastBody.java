/*
 * Serializable toast description holding an icon URI, icon type, duration and message under the
 * JSON names given by its annotations; duration is 0 unless set.
 */
package com.dalveren.sz.livechat.addon.showtoast.proto;

import com.google.gson.annotations.SerializedName;

public class ToastBody {

    @SerializedName("iconUri")
    private String iconUri;

    @SerializedName("iconType")
    private String iconType;

    @SerializedName("duration")
    private int duration;

    @SerializedName("message")
    private String message;

    /**
     * Returns void, as setDuration does, so only setIconType and setMessage can be chained.
     */
    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public ToastBody setIconType(String iconType) {
        this.iconType = iconType;
        return this;
    }

    public ToastBody setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public String getIconType() {
        return iconType;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getMessage() {
        return message;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
