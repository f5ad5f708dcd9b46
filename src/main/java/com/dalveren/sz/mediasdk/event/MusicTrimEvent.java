/*
 * Event carrying a MusicInfo and an int position. ModeType annotations are dropped after
 * compilation because of SOURCE retention, but its two int constants remain usable.
 */
package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MusicTrimEvent {
    public int position;
    public MusicInfo music;

    public MusicTrimEvent(MusicInfo music, int position) {
        this.music = music;
        this.position = position;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeType {
        int TYPE_SINGLE = 1;
        int TYPE_MULTI = 2;
    }
}
