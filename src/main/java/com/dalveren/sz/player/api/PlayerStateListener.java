/*
 * Callbacks that receive the emitting VideoPlayer along with a state Bundle or a coded event.
 */
package com.dalveren.sz.player.api;

import android.os.Bundle;

/**
 * 播放器状态/事件回调。
 */
public interface PlayerStateListener {
    void onPlayerStateChanged(VideoPlayer player, Bundle info);

    void onPlayerCodeEvent(VideoPlayer player, int eventCode, Bundle info);
}
