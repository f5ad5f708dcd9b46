/*
 * Toast request that adds a serialized "toast" body to the message and icon type it inherits from
 * ToastResult; setToast returns this so calls can be chained.
 */
package com.dalveren.sz.livechat.addon.showtoast.proto;

import com.google.gson.annotations.SerializedName;

public class ShowToastRequest extends ToastResult {

    @SerializedName("toast")
    private ToastBody toast;

    public ToastBody getToast() {
        return toast;
    }

    public ShowToastRequest setToast(ToastBody toast) {
        this.toast = toast;
        return this;
    }
}
