/*
 * Static helpers around ResultCallBack: intercept returns true for any callback and error, and
 * dispatchFail calls nothing.
 */
package com.dalveren.bke.biz.user.user.spi;

public final class ResultCallBackHelper {
    
    public static <T> void dispatchFail(ResultCallBack<T> callback, final String errCode, final String errMsg) {
    
    }
    
    public static <T> boolean intercept(ResultCallBack<T> callback, final String errCode, final String errMsg) {
        return true;
    }
}
