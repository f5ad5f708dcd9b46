package com.dalveren.sz.mediasdk.mediautils.cache.callback;

/**
 * Result of reading a cached object; null when there is none.
 */
public interface ISSZMediaReadCallback {
    void onReadResult(Object result);

    /** The read failed; text tells why. A reader that only wants results ignores it. */
    default void onReadError(String text) {
    }
}
