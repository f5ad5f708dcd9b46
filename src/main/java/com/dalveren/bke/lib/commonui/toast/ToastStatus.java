/*
 * Carries a single integer status as a Jsonable, serialized by Gson under the name "status".
 */
package com.dalveren.bke.lib.commonui.toast;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.data.Jsonable;

public class ToastStatus extends Jsonable {
    @SerializedName("status")
    public final int status;

    public ToastStatus(int status) {
        this.status = status;
    }
}
