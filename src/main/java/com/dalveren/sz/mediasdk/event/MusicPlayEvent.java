/*
 * Event holder carrying one MusicInfo in a public field.
 */
package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicPlayEvent {
    public MusicInfo music;
    public MusicPlayEvent(MusicInfo music){
        this.music = music;
    }
}
