/*
 * Event holder with a single public MusicInfo set at construction.
 */
package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicRemoveEvent {
    public MusicInfo music;
    public MusicRemoveEvent(MusicInfo music){
        this.music = music;
    }
}
