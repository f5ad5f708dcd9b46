package com.dalveren.sz.mediasdk.util;

import android.content.Context;

import com.dalveren.sz.mediasdk.bgm.BgmPlayer2;

import java.util.HashMap;
import java.util.Map;

/**
 * One background-music player per page tag.
 */
public final class BgmManager {

    private static final BgmManager INSTANCE = new BgmManager();
    private final Map<String, BgmPlayer2> players = new HashMap<>();

    public static BgmManager getInstance() {
        return INSTANCE;
    }

    /** Makes the tag's player unless it has one that is not released. */
    public synchronized void init(Context context, String tag) {
        if (!players.containsKey(tag) || players.get(tag).isReleased()) {
            players.put(tag, new BgmPlayer2(context.getApplicationContext()));
        }
    }

    public synchronized BgmPlayer2 getPlayer(String tag) {
        return players.get(tag);
    }
}
