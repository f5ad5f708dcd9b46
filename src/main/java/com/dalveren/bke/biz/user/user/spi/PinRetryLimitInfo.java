package com.dalveren.bke.biz.user.user.spi;

/**
 * How many PIN verifications the user has left, and the total allowed.
 */
public class PinRetryLimitInfo {
    private int remainVerifyLimit;
    private int totalVerifyLimit;

    public int getRemainVerifyLimit() {
        return remainVerifyLimit;
    }

    public void setRemainVerifyLimit(int remainVerifyLimit) {
        this.remainVerifyLimit = remainVerifyLimit;
    }

    public int getTotalVerifyLimit() {
        return totalVerifyLimit;
    }

    public void setTotalVerifyLimit(int totalVerifyLimit) {
        this.totalVerifyLimit = totalVerifyLimit;
    }
}
