/*
 * Carries the preview width, height and frame rate and the mirrored and stabilized flags as final
 * fields taken from a PreviewConfigBuilder. The constructor reads each value through the builder's
 * static getters, and build simply passes the builder itself to that constructor. Width, height
 * and frame rate stay 0 unless their setters are called, while both flags start true.
 */
package com.dalveren.sz.mediacamera.config;

public class PreviewConfig {
    public final int width;
    public final int height;
    public final int frameRate;
    public final boolean mirrored;
    public final boolean stabilized;

    /**
     * Copies primitive values out of the builder, so later setter calls on the same builder do not
     * affect a config that was already built. A null builder throws NullPointerException at the
     * first getter.
     */
    public PreviewConfig(PreviewConfigBuilder builder) {
        this.width = PreviewConfigBuilder.getWidth(builder);
        this.height = PreviewConfigBuilder.getHeight(builder);
        this.frameRate = PreviewConfigBuilder.getFrameRate(builder);
        this.mirrored = PreviewConfigBuilder.isMirrored(builder);
        this.stabilized = PreviewConfigBuilder.isStabilized(builder);
    }

    public static class PreviewConfigBuilder {
        private int width;
        private int height;
        private int frameRate;
        /**
         * RecordConfig.toPreviewConfig sets both flags from its own fields, so these true defaults
         * apply only when the builder is used directly.
         */
        private boolean mirrored = true;
        private boolean stabilized = true;

        public static int getWidth(PreviewConfigBuilder builder) {
            return builder.width;
        }

        public static int getHeight(PreviewConfigBuilder builder) {
            return builder.height;
        }

        public static int getFrameRate(PreviewConfigBuilder builder) {
            return builder.frameRate;
        }

        public static boolean isMirrored(PreviewConfigBuilder builder) {
            return builder.mirrored;
        }

        public static boolean isStabilized(PreviewConfigBuilder builder) {
            return builder.stabilized;
        }

        public PreviewConfig build() {
            return new PreviewConfig(this);
        }

        public PreviewConfigBuilder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public PreviewConfigBuilder setMirrored(boolean mirrored) {
            this.mirrored = mirrored;
            return this;
        }

        public PreviewConfigBuilder setStabilized(boolean stabilized) {
            this.stabilized = stabilized;
            return this;
        }

        public PreviewConfigBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public PreviewConfigBuilder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
