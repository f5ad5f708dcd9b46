/*
 * Holds the media and effect settings for magic effects, built through the nested Builder, along
 * with shared constants for cache keys, directory and file names and source tags. A config cannot
 * change once built: the constructor copies the builder's four values through its static getters,
 * so later setter calls on the builder do not reach configs that already exist.
 */
package com.dalveren.sz.mediasdk.magic;

public class MagicEffectConfig {

    public static final String RESOURCE_DIR = "magic_resources";
    public static final String TAB_LIST_KEY = "magic_tab_list";
    /**
     * 50 * 1024 * 1024 is 52,428,800 bytes. It is computed in int before widening to long, and the
     * result fits well below Integer.MAX_VALUE.
     */
    public static final long MAX_CACHE_SIZE = 50 * 1024 * 1024;//default 50M cache size
    public static final String CAMERA_SOURCE = "magic_effect_camera";
    public static final String EDIT_SOURCE = "magic_effect_edit";
    public static final String MASK_VIDEO_NAME = "maskvideo.mp4";
    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_NONE = "none";
    public static final int DEFAULT_THREAD_COUNT = 5;
    public static final String RECORD_FILE_NAME = "record.txt";
    private int mediaType;
    private long maxCacheSize;
    private int effectType;

    private int threadCount;

    public MagicEffectConfig(Builder builder) {
        this.effectType = Builder.getEffectType(builder);
        this.mediaType = Builder.getMediaType(builder);
        this.maxCacheSize = Builder.getMaxCacheSize(builder);
        this.threadCount = Builder.getThreadCount(builder);
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaTypeName() {
        // An effectType of 1 returns "none" whatever the media type is. Otherwise a mediaType of 1
        // gives "photo", and any other value, such as 2 or 0, gives "video".
        if (effectType == 1) {
            return TYPE_NONE;
        }
        return mediaType == 1 ? TYPE_PHOTO : TYPE_VIDEO;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public int getEffectType() {
        return effectType;
    }

    public static class Builder {
        /**
         * Both type defaults are 1, so a config built with no setters reports "none" as its media
         * type name. Cache size and thread count default to the constants above.
         */
        private int effectType = 1;
        private int mediaType = 1;
        private long maxCacheSize = MAX_CACHE_SIZE;
        private int threadCount = DEFAULT_THREAD_COUNT;

        /**
         * These static getters let the outer constructor read the builder's private fields.
         */
        public static int getEffectType(Builder builder) {
            return builder.effectType;
        }

        public static int getMediaType(Builder builder) {
            return builder.mediaType;
        }

        public static long getMaxCacheSize(Builder builder) {
            return builder.maxCacheSize;
        }

        public static int getThreadCount(Builder builder) {
            return builder.threadCount;
        }

        /**
         * The setters store values without range checks, so zero or negative counts and sizes pass
         * straight into the config.
         */
        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setEffectType(int effectType) {
            this.effectType = effectType;
            return this;
        }

        public MagicEffectConfig build() {
            return new MagicEffectConfig(this);
        }

    }
}
