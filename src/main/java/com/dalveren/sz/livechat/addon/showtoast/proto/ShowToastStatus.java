/*
 * Immutable status serialized as "status" and "error" integers: success gives status 1 and error
 * 0, and failure gives the reverse. The private constructor leaves these two factories as the only
 * way other code can create one.
 */
package com.dalveren.sz.livechat.addon.showtoast.proto;

import com.google.gson.annotations.SerializedName;
import com.dalveren.addon.common.BaseModel;

public class ShowToastStatus extends BaseModel {

    @SerializedName("error")
    private final int error;
    @SerializedName("status")
    private final int status;

    private ShowToastStatus(int status, int error) {
        this.status = status;
        this.error = error;
    }

    public static ShowToastStatus success() {
        return new ShowToastStatus(1, 0);
    }

    public static ShowToastStatus failure() {
        return new ShowToastStatus(0, 1);
    }
}
