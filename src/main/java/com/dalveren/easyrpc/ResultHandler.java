package com.dalveren.easyrpc;

public abstract class ResultHandler implements ResultCallback {

    @Override
    public final void onResult(RemoteMessage result) {
    }

    /**
     * Returns true when no more results are expected, so the callback is removed.
     */
    public abstract boolean handle(RemoteMessage result);

}
