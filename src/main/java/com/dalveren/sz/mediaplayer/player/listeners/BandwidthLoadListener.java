/*
 * Watches ExoPlayer data transfers and passes their byte counts to a BandwidthWatcher, which
 * starts when a transfer starts and stops when it ends. Each transfer start also posts event 2001
 * through the inherited handler dispatch. getBytesLoaded exposes the watcher's bitrate.
 */
package com.dalveren.sz.mediaplayer.player.listeners;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;

public class BandwidthLoadListener extends HandlerEventListener implements TransferListener, BandwidthWatcher.Callback {
    private BandwidthWatcher bandwidthTracker = new BandwidthWatcher();

    public BandwidthLoadListener(Handler mainHandler, PlayerCallback callback) {
        super(mainHandler, callback);
    }

    @Override
    public void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        // The size of every chunk goes to the watcher, whether from the network or not, since
        // isNetwork is never checked.
        bandwidthTracker.onBytesRead(bytesTransferred);
    }

    @Override
    public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        bandwidthTracker.stop();
    }

    @Override
    public void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        dispatchEvent(2001, null);
        // 2001 is posted before tracking starts. This listener is the watcher's callback, and its
        // onBitrateEstimate does nothing.
        bandwidthTracker.start(this);
    }

    /**
     * Returns the watcher's getBitrate value rather than a byte total, or 0 when the watcher is
     * null.
     */
    public int getBytesLoaded() {
        if (bandwidthTracker != null) {
            return bandwidthTracker.getBitrate();
        }
        return 0;
    }

    @Override
    public void onBitrateEstimate(int bitrate) {
    }

    @Override
    public void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {

    }
}
