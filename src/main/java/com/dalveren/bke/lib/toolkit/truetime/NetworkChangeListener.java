/*
 * Receives network state changes: availability, with a network type, and loss.
 */
package com.dalveren.bke.lib.toolkit.truetime;

public interface NetworkChangeListener {

    void onNetworkAvailable(int networkType);

    void onNetworkLost();
}
