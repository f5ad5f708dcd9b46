/*
 * Single-method callback that delivers one String result to its caller.
 */
package com.dalveren.bke.biz.user;

public interface UserCallback {
    public void onResult(String result);
}
