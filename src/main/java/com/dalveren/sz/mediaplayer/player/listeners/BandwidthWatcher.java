/*
 * Estimates throughput from byte counts reported through onBytesRead, measured over wall-clock
 * windows of windowMs (2000 ms by default). start registers the callback and opens the first
 * window. When a read finds the window older than windowMs, it computes bits per second, hands the
 * value to the callback and opens a new window. stop only drops the callback, so later reads still
 * update getBitrate.
 */
package com.dalveren.sz.mediaplayer.player.listeners;

import android.util.Log;

public class BandwidthWatcher {
    private static final String TAG = "BandwidthWatcher";
    private static final int DEFAULT_INTERVAL_MS = 2000;
    private final long windowMs;
    private long windowStartMs;
    private long bytesInWindow;
    private int bitrate;
    private Callback callback = null;

    public BandwidthWatcher() {
        this(DEFAULT_INTERVAL_MS);
    }

    public BandwidthWatcher(long updateIntervalMS) {
        this.windowMs = updateIntervalMS;
    }

    private void updateBitrate(long now) {
        long delta = now - windowStartMs;
        // Bytes over milliseconds, times 8000, gives bits per second: 500000 bytes over 2500 ms
        // yields 1,600,000.
        bitrate = (int) (bytesInWindow * 8000.f / delta);
        if (callback != null) {
            callback.onBitrateEstimate(bitrate);
        }
    }

    private void resetWindow(long now) {
        windowStartMs = now;
        bytesInWindow = 0;
    }

    public void stop() {
        Log.d(TAG, "stop()");
        callback = null;
    }

    public void onBytesRead(int n) {
        bytesInWindow += n;
        long now = System.currentTimeMillis();
        if (now - windowStartMs > windowMs) {
            updateBitrate(now);
            resetWindow(now);
        }
    }

    public int getBitrate() {
        return bitrate;
    }

    public void start(Callback callback) {
        Log.d(TAG, "BandwidthWatcher start() with: callback = [" + callback + "]");
        com.google.android.exoplayer2.util.Assertions.checkNotNull(callback);
        this.callback = callback;
        resetWindow(System.currentTimeMillis());
    }

    public interface Callback {
        void onBitrateEstimate(int bitrate);
    }
}
