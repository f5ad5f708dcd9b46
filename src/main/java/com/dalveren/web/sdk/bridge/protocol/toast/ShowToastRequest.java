package com.dalveren.web.sdk.bridge.protocol.toast;

import com.google.gson.annotations.SerializedName;
import com.dalveren.navigator.DownloadResult;

/**
 * Asks to show a toast message.
 */
public class ShowToastRequest extends DownloadResult {

    @SerializedName("toast")
    private Toast toast;

    public Toast getToast() {
        return toast;
    }

    /**
     * The toast to show.
     */
    public static class Toast {

        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
