/*
 * Event holder passing along one MusicInfo in a public field.
 */
package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicStopEvent {
    public MusicInfo music;
    public MusicStopEvent(MusicInfo music){
        this.music = music;
    }
}
