package com.dalveren.sz.mediacamera.utils;

import com.dalveren.sz.mediacamera.config.AudioConfig;

/**
 * PCM sizes for the AAC encoder input.
 */
public final class AudioUtils {

    private static final int SAMPLES_PER_FRAME = 1024;
    private static final int BYTES_PER_SAMPLE = 2;

    private AudioUtils() {
    }

    /**
     * Bytes of 16-bit PCM in one AAC frame of 1024 samples per channel: stereo gives 4096.
     */
    public static int getFrameSize(AudioConfig config) {
        return config.channelCount * SAMPLES_PER_FRAME * BYTES_PER_SAMPLE;
    }
}
