/*
 * Holds the settings for encoding an audio track. It is built through AudioConfigBuilder and can
 * be copied back into a builder with toBuilder. The constructor turns the channel count into an
 * AudioFormat input channel mask, and toBuilder turns it back into 1 or 2. endTimeUs and
 * lastTimeUs default to Long.MAX_VALUE as an unset marker. updateTimes replaces that marker with
 * the next time it is given and derives currentTimeUs.
 */
package com.dalveren.videorecorder.videoprocessor.config;

import android.content.Context;
import android.media.AudioFormat;

public class AudioConfig {
    public final Context context;
    public boolean enabled;
    public final boolean muted;
    public final String outputPath;
    public final long startTimeUs;
    /**
     * Mutable so updateTimes can replace the Long.MAX_VALUE unset marker; lastTimeUs is mutable
     * for the same reason.
     */
    public long endTimeUs;
    public final String mimeType;
    /**
     * Holds an AudioFormat input channel mask, not a count.
     */
    public final int channelCount;
    public final int bitRate;
    public final int profile;
    public final int sampleRate;
    /**
     * Set by updateTimes to the smaller of the next time and the clip length.
     */
    public long currentTimeUs;
    public final long offsetUs;
    public long lastTimeUs;
    public final int volume;
    public final boolean silent;


    public AudioConfig(Context context, boolean enabled, boolean muted, String outputPath, long startTimeUs, long endTimeUs, String mimeType, int channelCount, int bitRate, int profile, int sampleRate, long currentTimeUs, long offsetUs, long lastTimeUs, int volume, boolean silent) {
        this.context = context;
        this.enabled = enabled;
        this.muted = muted;
        this.outputPath = outputPath;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.mimeType = mimeType;
        // Only a count of exactly 2 becomes stereo. 1, 6 or any other value becomes
        // CHANNEL_IN_MONO.
        this.channelCount = channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        this.bitRate = bitRate;
        this.profile = profile;
        this.sampleRate = sampleRate;
        this.currentTimeUs = currentTimeUs;
        this.offsetUs = offsetUs;
        this.lastTimeUs = lastTimeUs;
        this.silent = silent;
        this.volume = volume;
    }

   /**
    * Starts a builder from the current values, so a caller can change a few and build again.
    * enabled, endTimeUs, lastTimeUs and currentTimeUs are copied as they stand after any
    * updateTimes call.
    */
   public AudioConfigBuilder toBuilder() {
       // The channel mask goes back to a count: stereo gives 2 and anything else gives 1, so a
       // 6-channel request comes back as 1.
       return new AudioConfigBuilder()
               .setEnabled(enabled)
               .setMuted(muted)
               .setOutputPath(outputPath)
               .setStartTimeUs(startTimeUs)
               .setEndTimeUs(endTimeUs)
               .setMimeType(mimeType)
               .setChannelCount(channelCount == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1)
               .setBitRate(bitRate)
               .setProfile(profile)
               .setSampleRate(sampleRate)
               .setContext(context)
               .setVolume(volume)
               .setCurrentTimeUs(currentTimeUs)
               .setOffsetUs(offsetUs)
               .setLastTimeUs(lastTimeUs)
               .setSilent(silent);
    }

    /**
     * Defaults give an enabled, muted track with an open end and last time. Setters return this
     * for chaining and do no checks.
     */
    public static final class AudioConfigBuilder {
        private Context context;
        private boolean enabled = true;
        /**
         * Muted stays on unless setMuted(false) is called.
         */
        private boolean muted = true;
        private String outputPath;
        private long startTimeUs = 0;
        /**
         * Long.MAX_VALUE marks an unset end that updateTimes fills in; lastTimeUs below uses the
         * same marker.
         */
        private long endTimeUs = Long.MAX_VALUE;
        private long currentTimeUs = 0;
        private long lastTimeUs = Long.MAX_VALUE;
        /**
         * The AAC MIME type as named by MediaCodec.
         */
        private String mimeType = "audio/mp4a-latm";
        private int channelCount = 2;
        /**
         * 96 * 1024 = 98304.
         */
        private int bitRate = 96 * 1024;
        private int profile = 5;
        private int sampleRate = 44100;
        private long offsetUs = 0;
        private int volume = 100;
        private boolean silent = false;

        public AudioConfigBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public AudioConfigBuilder setOffsetUs(long offsetUs) {
            this.offsetUs = offsetUs;
            return this;
        }

        public AudioConfigBuilder setEndTimeUs(long endTimeUs) {
            this.endTimeUs = endTimeUs;
            return this;
        }

        public AudioConfigBuilder setProfile(int profile) {
            this.profile = profile;
            return this;
        }

        public AudioConfigBuilder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public AudioConfigBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public AudioConfigBuilder setStartTimeUs(long startTimeUs) {
            this.startTimeUs = startTimeUs;
            return this;
        }

        public AudioConfigBuilder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        /**
         * Values pass straight to the constructor, so the channel-count conversion happens there,
         * not here.
         */
        public AudioConfig build() {
            return new AudioConfig(context, enabled, muted, outputPath, startTimeUs, endTimeUs, mimeType, channelCount, bitRate, profile, sampleRate, currentTimeUs, offsetUs, lastTimeUs, volume, silent);
        }

        public AudioConfigBuilder setLastTimeUs(long lastTimeUs) {
            this.lastTimeUs = lastTimeUs;
            return this;
        }

        public AudioConfigBuilder setCurrentTimeUs(long currentTimeUs) {
            this.currentTimeUs = currentTimeUs;
            return this;
        }

        public AudioConfigBuilder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public AudioConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AudioConfigBuilder setVolume(int volume) {
            this.volume = volume;
            return this;
        }

        public AudioConfigBuilder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public AudioConfigBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public AudioConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    /**
     * Fills any unset end or last time with nextTimeUs, then sets currentTimeUs to nextTimeUs
     * capped at the clip length.
     */
    public void updateTimes(long nextTimeUs) {
        if (endTimeUs == Long.MAX_VALUE) {
            endTimeUs = nextTimeUs;
        }
        if (lastTimeUs == Long.MAX_VALUE) {
            lastTimeUs = nextTimeUs;
        }
        // Example: start 1000000, end unset, next 4000000 gives end 4000000, duration 3000000 and
        // currentTimeUs 3000000. With start 0, end 2500000 and next 1000000, currentTimeUs is
        // 1000000.
        long durationUs = endTimeUs - startTimeUs;
        currentTimeUs = durationUs > nextTimeUs ? nextTimeUs : durationUs;
    }
}
