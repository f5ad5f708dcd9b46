/*
 * Event object that wraps one MusicInfo in a public field.
 */
package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicSelectEvent {
    public MusicInfo music;
    public MusicSelectEvent(MusicInfo music){
        this.music = music;
    }
}
