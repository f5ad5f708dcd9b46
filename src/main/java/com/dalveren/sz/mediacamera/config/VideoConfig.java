/*
 * Holds video encoder settings together with a few audio fields, built only through
 * VideoConfigBuilder because the constructor is private. toBuilder copies every constructor
 * argument back into a new builder so a changed copy can be built, and build fills unset values
 * from the builder's defaults. preset and crf are non-final and currentBitrate is volatile, so
 * those three can change after construction, with writes to currentBitrate visible across threads.
 */
package com.dalveren.sz.mediacamera.config;

public class VideoConfig {
    public final String mimeType;
    public final int audioChannels;
    public final int audioFrameSize;
    public final int keyFrameInterval;
    public final int bitrate;
    public final int maxBitrate;
    public final int minBitrate;
    public final int frameRate;
    public String preset;
    public int crf;
    public final int height;
    public final int width;
    private final boolean audioEnabled;
    /**
     * Neither set by the constructor nor copied by toBuilder, so it starts at 0 in every new
     * instance, including one built through toBuilder.
     */
    public volatile int currentBitrate;

    public VideoConfigBuilder toBuilder() {
        return new VideoConfigBuilder()
                .setMimeType(mimeType)
                .setAudioChannels(audioChannels)
                .setAudioFrameSize(audioFrameSize)
                .setKeyFrameInterval(keyFrameInterval)
                .setBitrate(bitrate)
                .setMaxBitrate(maxBitrate)
                .setMinBitrate(minBitrate)
                .setFrameRate(frameRate)
                .setHeight(height)
                .setWidth(width)
                .setPreset(preset)
                .setCrf(crf)
                .setAudioEnabled(audioEnabled);
    }

    /**
     * Arguments are stored as given; the audio override happens in build before this is called.
     */
    private VideoConfig(String mimeType, int audioChannels, int audioFrameSize, int keyFrameInterval, int bitrate, int maxBitrate, int minBitrate, int frameRate, int height, int width, String preset, int crf, boolean audioEnabled) {
        this.mimeType = mimeType;
        this.audioChannels = audioChannels;
        this.audioFrameSize = audioFrameSize;
        this.keyFrameInterval = keyFrameInterval;
        this.bitrate = bitrate;
        this.maxBitrate = maxBitrate;
        this.minBitrate = minBitrate;
        this.frameRate = frameRate;
        this.preset = preset;
        this.crf = crf;
        this.height = height;
        this.width = width;
        this.audioEnabled = audioEnabled;
    }

    public static final class VideoConfigBuilder {
        private String mimeType = "video/avc";
        private int audioChannels = 1;
        private int audioFrameSize = 1024;
        /**
         * 48 frames, which is two seconds at the default 24 frames per second; RecordConfig
         * derives this value the same way, as seconds times frame rate.
         */
        private int keyFrameInterval = 2 * 24;
        private int bitrate = 2000 * 1024;
        private int maxBitrate = 2000 * 1024;
        /**
         * Unlike the other bitrate defaults this one is not a multiple of 1024; bitrate and
         * maxBitrate both default to 2048000.
         */
        private int minBitrate = 500000;
        private int frameRate = 24;
        private int height = 360;
        private int width = 640;
        private String preset = "veryfast";
        /**
         * RecordConfig.toVideoConfig fills this with its audioMode value.
         */
        private int crf = 0;
        private boolean audioEnabled = false;

        public VideoConfigBuilder setKeyFrameInterval(int keyFrameInterval) {
            this.keyFrameInterval = keyFrameInterval;
            return this;
        }


        public VideoConfigBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public VideoConfigBuilder setAudioFrameSize(int audioFrameSize) {
            this.audioFrameSize = audioFrameSize;
            return this;
        }

        public VideoConfigBuilder setAudioChannels(int audioChannels) {
            this.audioChannels = audioChannels;
            return this;
        }

        public VideoConfigBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public VideoConfigBuilder setPreset(String preset) {
            this.preset = preset;
            return this;
        }

        public VideoConfigBuilder setCrf(int value) {
            this.crf = value;
            return this;
        }

        public VideoConfig build() {
            // Enabling audio overrides any channel count and frame size set earlier with 2 and
            // 1024; for example, setAudioChannels(1) followed by setAudioEnabled(true) builds with
            // 2 channels. The override writes into the builder's own fields, so a later build from
            // the same builder keeps 2 channels even after audio is disabled again.
            if (audioEnabled) {
                audioChannels = 2;
                audioFrameSize = 1024;
            }

            return new VideoConfig(mimeType, audioChannels, audioFrameSize, keyFrameInterval, bitrate, maxBitrate, minBitrate, frameRate, height, width, preset, crf, audioEnabled);
        }

        public VideoConfigBuilder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VideoConfigBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public VideoConfigBuilder setAudioEnabled(boolean audioEnabled) {
            this.audioEnabled = audioEnabled;
            return this;
        }

        public VideoConfigBuilder setMaxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public VideoConfigBuilder setMinBitrate(int minBitrate) {
            this.minBitrate = minBitrate;
            return this;
        }

        public VideoConfigBuilder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }
    }
}
