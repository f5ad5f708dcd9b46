/*
 * Fans each encoded packet out to every MuxerSink, choosing audio track ids for index 1 and video
 * track ids for index 2. Track ids are registered per sink by onFormatChanged (audio) and
 * onFormatReady (video) and kept in the same order as channels, so position i pairs an id with
 * sink i.
 */
package com.dalveren.sz.mediacamera.encoder;

import android.media.MediaFormat;

import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.CodecOutput;
import com.dalveren.sz.mediacamera.contracts.channel.MuxerSink;
import com.dalveren.sz.mediacamera.contracts.encoder.MediaEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes encoded packets to every configured muxer channel.
 */
public class PacketRouter implements MediaEncoder.EncoderCallback {
    private List<MuxerSink> channels;
    private List<Integer> videoTrackIds = new ArrayList<>();
    private List<Integer> audioTrackIds = new ArrayList<>();

    /**
     * @param channels muxer outputs that should receive encoded frames
     */
    public PacketRouter(List<MuxerSink> channels) {
        this.channels = channels;
    }

    @Override
    public void onPacket(MediaEncoder encoder, CodecOutput sample) {
        if (sample == null) {
            return;
        }
        List<Integer> trackIds = null;
        if (sample.index == 1) {
            trackIds = audioTrackIds;
        } else if (sample.index == 2) {
            trackIds = videoTrackIds;
        }

        // Drops the packet until its format has been registered: with two sinks and no audio
        // format yet, the list has 0 ids against 2 sinks.
        if (trackIds == null || trackIds.size() != channels.size()) {
            return;
        }

        for (int i = 0; i < channels.size(); i++) {
            MuxerSink channel = channels.get(i);
            MuxerSink.OutputFrame output = new MuxerSink.OutputFrame(
                    trackIds.get(i), sample.buffer.duplicate(), sample.info);
            channel.writeFrame(output);
        }
    }

    @Override
    public void onFormatChanged(MediaFormat format) {
        // Clearing first keeps one id per sink when AudioEncoder restarts and announces its format
        // again.
        this.audioTrackIds.clear();
        for (int i = 0; i < channels.size(); i++) {
            MuxerSink channel = channels.get(i);
            audioTrackIds.add(channel.addTrack(format));
        }
    }

    @Override
    public void onFormatReady(MediaFormat format) {
        this.videoTrackIds.clear();
        for (int i = 0; i < channels.size(); i++) {
            MuxerSink channel = channels.get(i);
            videoTrackIds.add(channel.addTrack(format));
        }
    }

    @Override
    public void onEncoderFrame(MediaEncoder encoder, CodecInput frame) {

    }
}
