package com.dalveren.sz.mediasdk.data;

import java.util.ArrayList;

/**
 * The music list of one tab, as the music API returns it.
 */
public class SSZMusicResponse implements java.io.Serializable {
    public MusicItem data;

    /**
     * The tab's songs.
     */
    public static class MusicItem implements java.io.Serializable {
        public ArrayList<MusicInfo> list;
    }
}
