/*
 * Receives coded player events with extras, and info bundles without a code.
 */
package com.dalveren.sz.player.api;

import android.os.Bundle;

/**
 * 播放事件/信息回调接口。
 */
public interface PlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle extras);

    void onPlayerInfo(Bundle extras);
}
