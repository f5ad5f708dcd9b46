/*
 * Event object carrying a MusicInfo together with a source string and an enabled flag.
 */
package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicClipEvent {
    public MusicInfo music;
    public String source;
    public boolean enabled;

    public MusicClipEvent(MusicInfo music, String source, boolean enabled) {
        this.music = music;
        this.source = source;
        this.enabled = enabled;
    }
}
