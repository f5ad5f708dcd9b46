package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * Audio track facts of a media file: bitrate and channel count.
 */
public class MediaAudioMeta implements Serializable {
    private int audioBitrate;
    private int audioChannel;

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }
}
