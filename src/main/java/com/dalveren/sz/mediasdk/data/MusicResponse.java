package com.dalveren.sz.mediasdk.data;

import java.util.List;

/**
 * The background-music list from the CDN.
 */
public class MusicResponse implements java.io.Serializable {
    private List<MusicInfo> bgm;

    public List<MusicInfo> getBgm() {
        return bgm;
    }
}
