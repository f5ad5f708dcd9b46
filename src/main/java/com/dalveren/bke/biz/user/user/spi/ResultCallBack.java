package com.dalveren.bke.biz.user.user.spi;

/**
 * T is the success payload type; every failure path carries an error code and message instead.
 */
public interface ResultCallBack<T> {

    void onSuccess(T result);

    void onFail(final String errCode, final String errMsg);

    void onSpecialFail(final String errCode, final String errMsg);

    /**
     * Unlike the other methods, this one returns a boolean decision to the caller.
     */
    /**
     * True lets the request's base error handling run. By default it runs, as it does when no
     * callback is given.
     */
    default boolean intercept(final String errCode, final String errMsg) {
        return true;
    }
}
