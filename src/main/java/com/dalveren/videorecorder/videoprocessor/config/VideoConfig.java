/*
 * Holds the settings for encoding the video track: clip range, MIME type, rate settings, aligned
 * output size and the render lists drawn around the main filter. VideoConfigBuilder supplies
 * defaults and rounds the aligned sizes up. toBuilder copies a config back into a builder. setSize
 * fills in any aligned size still unset once the source size is known. updateTimes fixes an open
 * end time and derives timeOffsetUs from it. Several builder fields reach config fields of other
 * names, as noted below.
 */
package com.dalveren.videorecorder.videoprocessor.config;

import android.content.Context;
import android.os.Handler;

import com.dalveren.sz.graphics.Color;
import com.dalveren.videorecorder.render.BaseRender;

import java.util.List;

public class VideoConfig {

    public final Context context;
    public final boolean enabled;
    /**
     * Filled from the builder's muted value.
     */
    public final boolean hardwareEncode;
    public final String outputPath;
    public final long startTimeUs;
    /**
     * Mutable so updateTimes can replace the Long.MAX_VALUE unset marker.
     */
    public long endTimeUs;
    public final String mimeType;
    /**
     * Given to the renderer as the list drawn before filter; overlays are drawn after it.
     */
    public final List<BaseRender> renderEffects;
    public final List<BaseRender> overlays;
    public final BaseRender filter;
    public final int bitrate;
    public final int frameRate;
    public final int keyFrameInterval;
    /**
     * Zero means unset, and setSize then derives it from the source width; alignedHeight works the
     * same way.
     */
    public int alignedWidth;
    public int alignedHeight;
    /**
     * Filled from the builder's timeOffsetFlag, which defaults to true.
     */
    public boolean stabilize;
    /**
     * When true, VideoFileComposer takes its fallback pipeline.
     */
    public boolean mirror;
    /**
     * Filled from the builder's startOffsetUs and overwritten by updateTimes.
     */
    public long timeOffsetUs;
    public final boolean debugOverlay;
    public final Color fillMode;
    /**
     * Filled from the builder's hardwareEncode value.
     */
    public final boolean dropFrames;

    /**
     * Written only by setSize; neither the constructor, the builder nor toBuilder carries width or
     * height.
     */
    public int width;
    public int height;
    /**
     * Not set by the constructor or builder, and not copied by toBuilder.
     */
    public Handler handler;

    public VideoConfig(Context context, boolean enabled, boolean hardwareEncode, String outputPath, long startTimeUs, long endTimeUs, String mimeType, List<BaseRender> renderEffects, List<BaseRender> overlays, BaseRender filter, int bitrate, int frameRate, int keyFrameInterval, int alignedWidth, int alignedHeight, boolean stabilize, boolean mirror, long timeOffsetUs, boolean debugOverlay, Color fillMode, boolean dropFrames) {
        this.context = context;
        this.enabled = enabled;
        this.hardwareEncode = hardwareEncode;
        this.outputPath = outputPath;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.mimeType = mimeType;
        this.renderEffects = renderEffects;
        this.overlays = overlays;
        this.filter = filter;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.keyFrameInterval = keyFrameInterval;
        this.alignedWidth = alignedWidth;
        this.alignedHeight = alignedHeight;
        this.stabilize = stabilize;
        this.mirror = mirror;
        this.timeOffsetUs = timeOffsetUs;
        this.debugOverlay = debugOverlay;
        this.fillMode = fillMode;
        this.dropFrames = dropFrames;
    }

    /**
     * Each value goes through the setter that build maps back to the same field, for example
     * hardwareEncode through setMuted and dropFrames through setHardwareEncode. The aligned sizes
     * pass the rounding setters again, which leaves a multiple of 16 unchanged.
     */
    public VideoConfigBuilder toBuilder() {
        return new VideoConfigBuilder()
                .setEnabled(enabled)
                .setMuted(hardwareEncode)
                .setOutputPath(outputPath)
                .setStartTimeUs(startTimeUs)
                .setEndTimeUs(endTimeUs)
                .setMimeType(mimeType)
                .setRenderEffects(renderEffects)
                .setOverlays(overlays)
                .setFilter(filter)
                .setBitrate(bitrate)
                .setFrameRate(frameRate)
                .setKeyFrameInterval(keyFrameInterval)
                .setAlignedWidth(alignedWidth)
                .setAlignedHeight(alignedHeight)
                .setTimeOffsetFlag(stabilize)
                .setMirror(mirror)
                .setStartOffsetUs(timeOffsetUs)
                .setContext(context)
                .setFillMode(fillMode)
                .setDebugOverlay(debugOverlay)
                .setHardwareEncode(dropFrames);
    }

    /**
     * Defaults: enabled, start 0, open end, video/avc, frame rate 15, key frame interval 10,
     * aligned sizes 0 (unset) and timeOffsetFlag on. There is no setter for width, height or
     * handler.
     */
    public static final class VideoConfigBuilder {
        private Context context;
        private boolean enabled = true;
        /**
         * Becomes the config's hardwareEncode in build.
         */
        private boolean muted = false;
        /**
         * Becomes the config's dropFrames in build.
         */
        private boolean hardwareEncode = false;
        private String outputPath;
        private long startTimeUs = 0;
        /**
         * Long.MAX_VALUE marks an open end for updateTimes to fill.
         */
        private long endTimeUs = Long.MAX_VALUE;
        private String mimeType = "video/avc";
        private List<BaseRender> renderEffects;
        private List<BaseRender> overlays;
        private BaseRender filter;
        /**
         * 1024 * 1024 = 1048576.
         */
        private int bitrate = 1024 * 1024;
        private int frameRate = 15;
        private int keyFrameInterval = 10;
        private int alignedWidth;
        private int alignedHeight;
        private boolean timeOffsetFlag = true;
        private long startOffsetUs = 0;
        private boolean debugOverlay = false;
        private Color fillMode = Color.DEFAULT;
        private boolean mirror = false;

        public VideoConfigBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public VideoConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public VideoConfigBuilder setStartOffsetUs(long startOffsetUs) {
            this.startOffsetUs = startOffsetUs;
            return this;
        }

        public VideoConfigBuilder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public VideoConfigBuilder setHardwareEncode(boolean hardwareEncode) {
            this.hardwareEncode = hardwareEncode;
            return this;
        }

        public VideoConfigBuilder setKeyFrameInterval(int keyFrameInterval) {
            this.keyFrameInterval = keyFrameInterval;
            return this;
        }

        public VideoConfigBuilder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public VideoConfigBuilder setOverlays(List<BaseRender> overlays) {
            this.overlays = overlays;
            return this;
        }

        public VideoConfigBuilder setRenderEffects(List<BaseRender> renderEffects) {
            this.renderEffects = renderEffects;
            return this;
        }

        public VideoConfigBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public VideoConfigBuilder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        /**
         * Arguments are positional. muted fills hardwareEncode, timeOffsetFlag fills stabilize,
         * startOffsetUs fills timeOffsetUs and hardwareEncode fills dropFrames. The remaining
         * fields keep their names.
         */
        public VideoConfig build() {
            return new VideoConfig(context, enabled, muted, outputPath, startTimeUs, endTimeUs, mimeType, renderEffects, overlays, filter, bitrate, frameRate, keyFrameInterval, alignedWidth, alignedHeight, timeOffsetFlag, mirror, startOffsetUs, debugOverlay, fillMode, hardwareEncode);
        }

        public VideoConfigBuilder setFillMode(Color fillMode) {
            this.fillMode = fillMode;
            return this;
        }

        public VideoConfigBuilder setEndTimeUs(long endTimeUs) {
            this.endTimeUs = endTimeUs;
            return this;
        }

        public VideoConfigBuilder setTimeOffsetFlag(boolean timeOffsetFlag) {
            this.timeOffsetFlag = timeOffsetFlag;
            return this;
        }

        public VideoConfigBuilder setMirror(boolean mirror) {
            this.mirror = mirror;
            return this;
        }

        public VideoConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public VideoConfigBuilder setDebugOverlay(boolean debugOverlay) {
            this.debugOverlay = debugOverlay;
            return this;
        }

        public VideoConfigBuilder setStartTimeUs(long startTimeUs) {
            this.startTimeUs = startTimeUs;
            return this;
        }

        public VideoConfigBuilder setAlignedHeight(int alignedHeight) {
            // Rounds up to a multiple of 8 by integer division. 1080 stays 1080, and 1085 gives
            // 1092 / 8 * 8 = 1088. 0 stays 0, so an unset height is still filled by setSize.
            this.alignedHeight = (alignedHeight + 7) / 8 * 8;
            return this;
        }

        public VideoConfigBuilder setAlignedWidth(int alignedWidth) {
            // Rounds up to a multiple of 16. 1080 gives 1095 / 16 * 16 = 1088, 720 stays 720, and
            // 0 stays 0.
            this.alignedWidth = (alignedWidth + 15) / 16 * 16;
            return this;
        }

        public VideoConfigBuilder setFilter(BaseRender filter) {
            this.filter = filter;
            return this;
        }
    }

    /**
     * Fills an open end with nextTimeUs, then sets timeOffsetUs to nextTimeUs capped at the clip
     * length. This replaces the start offset given to the constructor.
     */
    public void updateTimes(long nextTimeUs) {
        if (endTimeUs == Long.MAX_VALUE) {
            endTimeUs = nextTimeUs;
        }
        long durationUs = endTimeUs - startTimeUs;
        // Example: start 2000000, end unset, next 5000000 gives end 5000000, duration 3000000 and
        // timeOffsetUs 3000000. With start 0, end 10000000 and next 4000000, it is 4000000.
        timeOffsetUs = durationUs > nextTimeUs ? nextTimeUs : durationUs;
    }

    /**
     * Stores the source size; unset aligned dimensions are taken from it, rounded down to a multiple of 16.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Only a zero or negative aligned width is replaced; a value from the builder is kept as
        // it is.
        if (alignedWidth <= 0) {
            alignedWidth = width;
            if (alignedWidth % 16 != 0) {
                // Rounds down, unlike the builder: width 1080 becomes 1072, so a derived width
                // never exceeds the source.
                alignedWidth = alignedWidth / 16 * 16;
            }
        }
        if (alignedHeight <= 0) {
            alignedHeight = height;
            if (alignedHeight % 16 != 0) {
                // Height is rounded to 16 here, though the builder rounds height to 8: 1080 gives
                // 1072, and 1920 stays 1920.
                alignedHeight = alignedHeight / 16 * 16;
            }
        }
    }
}
