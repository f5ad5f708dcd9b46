/*
 * Plans and runs the audio for a concatenation of renderers. The constructor turns each
 * OfflineRenderer into a Segment placed end to end on one timeline. A segment is marked copy when
 * its file's audio format matches the configured output, transcode when it differs, unknown when
 * MediaUtils.getAudioFormat returns null, and blank for renderers of other render types. start
 * hands the whole list to one AudioListEncoderWorker, or sends sendSwitchEncode right away when
 * the list is empty. stop interrupts and joins that worker.
 */
package com.dalveren.videorecorder.videoprocessor.composer;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dalveren.videorecorder.offlinerender.OfflineRenderer;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;
import com.dalveren.videorecorder.videoprocessor.internal.AudioListEncoderWorker;
import com.dalveren.videorecorder.videoprocessor.internal.BaseCodecWorker;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFileRenderer;

import java.util.ArrayList;
import java.util.List;

public class ConcatComposer implements Composer {

    private final AudioConfig config;
    private final ProcessHandler handler;
    private final Muxer muxer;

    private BaseCodecWorker worker;
    /**
     * Filled once, in the constructor; nothing here adds to it later or removes from it.
     */
    private List<Segment> segments = new ArrayList<>();

    /**
     * Values stored in Segment.type by addSegments.
     */
    public static final int TYPE_BLANK = 0;
    public static final int TYPE_UNKNOWN = 2;
    public static final int TYPE_COPY = 4;
    public static final int TYPE_TRANSCODE = 8;

    /**
     * Marks Segment's type parameter; it declares no elements and no retention, so it places no
     * limit on the values passed.
     */
    public @interface RenderType {

    }

    /**
     * Segments are built here, so each file is probed for audio on the thread that constructs the
     * composer.
     */
    public ConcatComposer(AudioConfig config, Muxer muxer,
                          ProcessHandler handler, List<OfflineRenderer> renderers) {
        this.config = config;
        this.handler = handler;
        this.muxer = muxer;
        addSegments(renderers);
    }

    /**
     * Returns true only when mime, sample rate, channel count and AAC profile all equal the
     * config. For example, a 44100 Hz two-channel AAC source with no profile key counts as
     * AACObjectLC and matches a config of the same mime, 44100, CHANNEL_OUT_STEREO and profile
     * AACObjectLC.
     */
    private boolean isFormatCompatible(MediaFormat format) {
        if (format == null) {
            return false;
        }
        String audioMime = format.getString(MediaFormat.KEY_MIME);
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        int audioProfile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        String MIMETYPE_AUDIO_AAC = "audio/mp4a-latm";
        // The profile key is read only for AAC; any other mime keeps the AACObjectLC default.
        if(audioMime.equals(MIMETYPE_AUDIO_AAC) && format.containsKey(MediaFormat.KEY_PROFILE)){
            audioProfile = format.getInteger(MediaFormat.KEY_PROFILE);
        }

        String outputMime = config.mimeType;
        int outputSampleRate = config.sampleRate;
        // config.channelCount holds a channel mask: CHANNEL_OUT_STEREO maps to 2 channels, and any
        // other value maps to 1.
        int outputChannel = config.channelCount == AudioFormat.CHANNEL_OUT_STEREO ? 2 : 1;
        int outputProfile = config.profile;

        if (outputMime.equals(audioMime)
                && outputSampleRate == sampleRate
                && outputChannel == channelCount
                && audioProfile == outputProfile) {
            return true;
        }
        return false;
    }

    /**
     * Segment times are cumulative, so durations 3000000 and 2000000 give segments 0 to 3000000
     * and 3000000 to 5000000. Only render types 1 and 2 are cast to VideoFileRenderer and
     * probed for audio. A null or empty list adds no segments.
     */
    private void addSegments(List<OfflineRenderer> renderers) {
        if (renderers != null && renderers.size() > 0) {
            long startTimeUs = 0;
            Segment segment;
            for (int i = 0; i < renderers.size(); i++) {
                final OfflineRenderer renderer = renderers.get(i);
                if (renderer.getRenderType() == 1 || renderer.getRenderType() == 2) {
                    final VideoFileRenderer renderer1 = (VideoFileRenderer) renderer;
                    MediaFormat format = MediaUtils.getAudioFormat(renderer1.getFilePath());
                    int type;
                    if (format != null) {
                        type = isFormatCompatible(format) ? TYPE_COPY : TYPE_TRANSCODE;
                        // Only segments whose file has an audio format keep its path; unknown and
                        // blank segments store null.
                        segment = new Segment(renderer1.getFilePath(), startTimeUs, startTimeUs + renderer.getDuration(), type);
                        segments.add(segment);
                    } else {
                        segment = new Segment(null, startTimeUs, startTimeUs + renderer.getDuration(), TYPE_UNKNOWN);
                        segments.add(segment);
                    }

                } else {
                    segment = new Segment(null, startTimeUs, startTimeUs + renderer.getDuration(), TYPE_BLANK);
                    segments.add(segment);
                }
                // The start time moves on for every renderer, blank ones included, so later
                // segments keep their place on the timeline.
                startTimeUs += renderer.getDuration();
            }
        }
    }

    /**
     * A null or disabled config returns without starting a worker or sending any message.
     */
    @Override
    public void start() {
        if (config == null || !config.enabled) {
            return;
        }

        if (segments.size() > 0) {
            worker = new AudioListEncoderWorker(config, muxer, handler, segments);
            worker.start();
        } else {
            // With no segments, no worker is created and the handler gets sendSwitchEncode
            // straight away.
            handler.sendSwitchEncode();
        }
    }

    /**
     * Blocks until the worker ends; if the caller is interrupted while waiting, the worker is
     * interrupted again and the field is cleared.
     */
    @Override
    public void stop() {
        if (worker != null) {
            worker.interrupt();
            try {
                worker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                worker.interrupt();
            }
            worker = null;
        }
    }

    @Override
    public void pause() {
        ComposerUtils.pause(this);
    }

    @Override
    public void resume() {
        ComposerUtils.resume(this);
    }

    @Override
    public void seekTo(long timeUs) {
        ComposerUtils.seekTo(this, timeUs);
    }

    @Override
    public void release() {

    }

    /**
     * Immutable time range of the concatenated output in microseconds. addSegments only uses the
     * four-argument constructor, so every segment it creates has hasAudio false.
     */
    public static class Segment {
        public final String path;
        public final long startUs;
        public final long endUs;
        public final boolean hasAudio;
        public final int type;

        public Segment(String path, long startUs, long endUs, @RenderType int type) {
            this.path = path;
            this.startUs = startUs;
            this.endUs = endUs;
            this.type = type;
            this.hasAudio = false;
        }

        public Segment(String path, long startUs, long endUs, @RenderType int type, boolean hasAudio) {
            this.path = path;
            this.startUs = startUs;
            this.endUs = endUs;
            this.type = type;
            this.hasAudio = hasAudio;
        }
    }
}
