/*
 * Data for a toast: message text plus an icon type string, with Gson field names. The static
 * factories go through the Builder and leave iconType null unless set, while the one-argument
 * constructor defaults it to "success". So create(msg) and new ToastData(msg) differ in icon.
 */
package com.dalveren.bke.lib.commonui.toast;

import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class ToastData {

    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_FAILURE = "failure";

    public static ToastData createFailure(String message) {
        return new Builder().setMessage(message).setIconType(TYPE_FAILURE).build();
    }

    public static ToastData createSuccess(String message) {
        return new Builder().setMessage(message).setIconType(TYPE_SUCCESS).build();
    }

    public static ToastData create(String message) {
        return new Builder().setMessage(message).build();
    }

    public String getIconType() {
        return iconType;
    }

    /**
     * ToastUtils compares this against TYPE_SUCCESS and TYPE_FAILURE; any other value gets no
     * icon.
     */
    @SerializedName("iconType")
    private String iconType;

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;

    public ToastData(String message) {
        this(message, "success");
    }

    public ToastData(String message, String iconType) {
        this.message=message;
        this.iconType=iconType;
    }

    /**
     * Resolves the text at construction through AppProxy's context, so an unknown id throws here,
     * not at display time.
     */
    public ToastData(@StringRes int msgId, String iconType) {
        this.message=AppProxy.getInstance().getContext().getResources().getString(msgId);
        this.iconType=iconType;
    }

    /**
     * Copies whatever the Builder holds; fields never set stay null.
     */
    private ToastData(Builder builder) {
        message = builder.message;
        iconType = builder.iconType;
    }


    public static final class Builder {
        private String message;
        private String iconType;

        public Builder() {
        }

        public ToastData build() {
            return new ToastData(this);
        }

        public Builder setIconType(String val) {
            iconType = val;
            return this;
        }

        public Builder setMessage(String val) {
            message = val;
            return this;
        }
    }
}
