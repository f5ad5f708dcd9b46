/*
 * Receives the message a remote service sends back for a call.
 */
package com.dalveren.bke.lib.toolkit.rpc;

public interface RemoteCallback {
    /**
     * 一次完成回调
     */
    void onResult(RemoteMessage message);
}
