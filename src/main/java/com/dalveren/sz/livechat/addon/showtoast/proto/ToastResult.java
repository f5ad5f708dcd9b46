/*
 * Serializable toast outcome holding a message and an icon type. The static factories build it
 * through ToastResultBuilder: createFailure sets the icon type "failure", createSuccess sets
 * "success", and create leaves it unset. Subclasses such as ShowToastRequest use the public no-arg
 * constructor instead, because the builder only ever produces a plain ToastResult.
 */
package com.dalveren.sz.livechat.addon.showtoast.proto;

import com.google.gson.annotations.SerializedName;

public class ToastResult {

    @SerializedName("iconType")
    private String iconType;

    @SerializedName("message")
    private String message;

    public static ToastResult createFailure(String message) {
        return new ToastResultBuilder()
            .setMessage(message)
            .setIconType("failure")
            .build();
    }

    public static ToastResult createSuccess(String message) {
        return new ToastResultBuilder()
            .setMessage(message)
            .setIconType("success")
            .build();
    }

    /**
     * iconType stays null here, which Gson leaves out of its output unless serializeNulls is
     * enabled.
     */
    public static ToastResult create(String message) {
        return new ToastResultBuilder()
            .setMessage(message)
            .build();
    }

    public String getIconType() {
        return iconType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The builder constructor is private, so subclasses such as ShowToastRequest need this public
     * no-arg constructor.
     */
    public ToastResult() {

    }

    /**
     * Copies the builder's values when build runs, so later setter calls on the same builder do
     * not change objects already built.
     */
    private ToastResult(ToastResultBuilder builder) {
        this.message = builder.message;
        this.iconType = builder.iconType;
    }

    /**
     * Each setter returns the builder for chaining, and each build call creates a new, independent
     * ToastResult from the values set so far.
     */
    public static final class ToastResultBuilder {

        private String message;
        private String iconType;

        public ToastResult build() {
            return new ToastResult(this);
        }

        public ToastResultBuilder setIconType(String iconType) {
            this.iconType = iconType;
            return this;
        }

        public ToastResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
