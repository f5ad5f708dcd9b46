/*
 * Single-method callback receiving a RemoteMessage, used to deliver call results.
 */
package com.dalveren.easyrpc;

public interface ResultCallback {
    void onResult(RemoteMessage result);
}
