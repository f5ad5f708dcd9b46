package com.dalveren.sz.mediacamera.contracts.encoder;

import android.media.MediaFormat;

import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.CodecOutput;

/**
 * An audio or video encoder of the capture pipeline: raw frames go in through encode, packets
 * come out through the callback.
 */
public interface MediaEncoder {
    void init();

    boolean start();

    boolean encode(CodecInput input);

    void stop();

    boolean setRealtime(boolean realtime);

    int getCodecId();

    String getMimeType();

    /**
     * onFormatReady announces the video track, onFormatChanged the audio track.
     */
    interface EncoderCallback {
        void onFormatReady(MediaFormat format);

        void onFormatChanged(MediaFormat format);

        void onEncoderFrame(MediaEncoder encoder, CodecInput frame);

        void onPacket(MediaEncoder encoder, CodecOutput sample);
    }
}
