package com.dalveren.sz.mediasdk.bgm.trim;

import java.io.Serializable;

/**
 * The part of a music file chosen as background music: the file, its full length, and the start
 * and length of the chosen part (milliseconds).
 */
public class TrimAudioParams implements Serializable {
    private String path;
    private String musicId;
    private long totalDuration;
    private long trimDuration;
    private long selectionStart;

    public String getPath() {
        return path;
    }

    public String getMusicId() {
        return musicId;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getTrimDuration() {
        return trimDuration;
    }

    public long getSelectionStart() {
        return selectionStart;
    }

    /**
     * Builds a TrimAudioParams.
     */
    public static class TrimAudioParamsBuilder {
        private final TrimAudioParams params = new TrimAudioParams();

        public TrimAudioParamsBuilder setPath(String path) {
            params.path = path;
            return this;
        }

        public TrimAudioParamsBuilder setMusicId(String musicId) {
            params.musicId = musicId;
            return this;
        }

        public TrimAudioParamsBuilder setTotalDuration(long totalDuration) {
            params.totalDuration = totalDuration;
            return this;
        }

        public TrimAudioParamsBuilder setTrimDuration(long trimDuration) {
            params.trimDuration = trimDuration;
            return this;
        }

        public TrimAudioParamsBuilder setSelectionStart(long selectionStart) {
            params.selectionStart = selectionStart;
            return this;
        }

        public TrimAudioParams build() {
            return params;
        }
    }
}
