/*
 * Holds audio encoding settings: mime type, bitrate and sample rate are final, while channel count
 * and enabled stay mutable public fields. The nested builder starts from defaults, and build
 * copies its five values into a new instance. toBuilder does the reverse, seeding a builder from
 * this instance so a changed copy can be built without touching the original.
 */
package com.dalveren.sz.mediacamera.config;

public class AudioConfig {
    public final String mimeType;
    public final int bitrate;
    public final int sampleRate;
    public int channelCount;
    public boolean enabled;

    public AudioConfig(String mimeType, int bitrate, int sampleRate, int channelCount, boolean enabled) {
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.enabled = enabled;
    }

    public AudioConfigBuilder toBuilder() {
        return new AudioConfigBuilder()
                .setBitrate(bitrate)
                .setSampleRate(sampleRate)
                .setMimeType(mimeType)
                .setChannelCount(channelCount)
                .setEnabled(enabled);
    }

    public static final class AudioConfigBuilder {
        private String mimeType = "audio/mp4a-latm";
        private int sampleRate = 44100;
        /**
         * 16 * 6 * 1024 = 98304, the same figure as RecordConfig's 96 * 1024 audio bitrate.
         */
        private int bitrate = 16 * 6 * 1024;
        private int channelCount = 2;
        /**
         * Audio stays off unless setEnabled(true) is called; RecordConfig.toAudioConfig passes its
         * own flag here explicitly.
         */
        private boolean enabled = false;

        public AudioConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AudioConfigBuilder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public AudioConfig build() {
            return new AudioConfig(mimeType, bitrate, sampleRate, channelCount, enabled);
        }

        public AudioConfigBuilder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public AudioConfigBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public AudioConfigBuilder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }
    }
}
