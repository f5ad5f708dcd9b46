package com.dalveren.sz.mediasdk.ui.uti.compress;

/**
 * One compression job of MediaJobCompressor, which stops the running ones when it is cancelled.
 */
public interface MediaCompressor {
    void cancel();
}
