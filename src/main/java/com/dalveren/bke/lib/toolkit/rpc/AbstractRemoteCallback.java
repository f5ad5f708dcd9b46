package com.dalveren.bke.lib.toolkit.rpc;

/**
 * 远程调用后期望处理多次回调的消息
 */
public abstract class AbstractRemoteCallback implements RemoteCallback {
    /**
     * @param result 回调的结果
     * @return true表示消耗掉该远程调用，不再处理后续回调， false 表示此次调用仍需要继续处理信息
     */
    public abstract boolean consumeResult(RemoteMessage result);

    @Override
    public final void onResult(RemoteMessage result) {
    }
}
