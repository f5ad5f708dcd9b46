package com.dalveren.sz.mediaplayer.renders.audio;

import java.util.concurrent.TimeUnit;

/**
 * A segment of an audio file, given by its path, time range and audio parameters.
 */
public class AudioSegment {
    /**
     * Specifies the path to the audio segment.
     */
    public final String path;

    /**
     * The start time of the audio segment, in microseconds.
     */
    public final long startUs;

    /**
     * The end time of the audio segment, in microseconds.
     */
    public final long endUs;

    /**
     * Specifies the number of channels in the audio segment.
     */
    public final int channelCount;

    /**
     * Specifies the sample rate of audio segments.
     */
    public final int sampleRate;

    /**
     * Specifies whether the audio segment is enabled.
     */
    public final boolean enabled;

    /**
     * Times arrive in milliseconds and are stored in microseconds, e.g. startMs 1500 becomes
     * startUs 1500000. This form always sets enabled to true.
     */
    public AudioSegment(String path, long startMs, long endMs, int channelCount, int sampleRate) {
        this.path = path;
        this.startUs = TimeUnit.MILLISECONDS.toMicros(startMs);
        this.endUs = TimeUnit.MILLISECONDS.toMicros(endMs);
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.enabled = true;
    }

    /**
     * Same conversion as above, with enabled chosen by the caller.
     */
    public AudioSegment(String path, long startMs, long endMs, int channelCount, int sampleRate, boolean enabled) {
        this.path = path;
        this.startUs = TimeUnit.MILLISECONDS.toMicros(startMs);
        this.endUs = TimeUnit.MILLISECONDS.toMicros(endMs);
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.enabled = enabled;
    }
}
