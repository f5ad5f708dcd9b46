/*
 * Response carrying verification attempt limits as private ints behind getters and setters. Gson
 * fills the fields directly through @SerializedName, not through the setters, and each stays 0
 * when its key is absent.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class VerifyLimitResp {

    @SerializedName("totalVerifyLimit")
    private int totalVerifyLimit;

    @SerializedName("remainVerifyLimit")
    private int remainVerifyLimit;

    public int getRemainVerifyLimit() {
        return remainVerifyLimit;
    }

    public int getTotalVerifyLimit() {
        return totalVerifyLimit;
    }

    public void setRemainVerifyLimit(int remainVerifyLimit) {
        this.remainVerifyLimit = remainVerifyLimit;
    }

    public void setTotalVerifyLimit(int totalVerifyLimit) {
        this.totalVerifyLimit = totalVerifyLimit;
    }
    
}
