package com.dalveren.sz.mediaplayer.contracts;

import android.os.Bundle;

/**
 * Both callbacks pass the VideoPlayer, so one listener can serve several players and tell them
 * apart.
 */
public interface PlayerEventListener {
    /**
     * Event call back when player status is changed.
     *
     * @param player VideoPlayer which callback this event
     * @param bundle Change param
     */
    void onPlayerState(VideoPlayer player, Bundle bundle);

    /**
     * Event call back for player events.
     *
     * @param player      VideoPlayer which callback this event
     * @param eventId     event id
     * @param bundle      extern info
     */
    void onPlayerEvent(VideoPlayer player, int eventId, Bundle bundle);
}
