/*
 * Static notify helpers mirroring ResultCallback's two methods, accepting any callback and
 * payload.
 */
package com.dalveren.sz.chatbot.network.executor;

public final class ResultCallbacks {

    // No-op.
    public static void notifyError(ResultCallback callback, int errorCode, String msg) {
    }

    // No-op.
    public static void notifySuccess(ResultCallback callback, Object data) {
    }
}
