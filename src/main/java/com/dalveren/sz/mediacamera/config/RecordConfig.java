/*
 * Mutable set of recording settings from which toAudioConfig, toPreviewConfig and toVideoConfig
 * build the per-stream config objects. Those methods read the fields at call time, so setters must
 * run before conversion. Some setters normalize their input: the quality level and audio mode are
 * clamped and in turn set baselineProfile and mono. The three bitrate setters multiply their
 * argument by 1024.
 */
package com.dalveren.sz.mediacamera.config;

import com.dalveren.sz.mediacamera.utils.MediaUtils;

public class RecordConfig {
    public boolean baselineProfile = true;
    public boolean mono = false;


    public String audioMimeType = "audio/mp4a-latm";
    //acc采样率
    public int audioSampleRate = 44100;
    //acc 播放品质
    public int audioBitrate = 96 * 1024;
    // one channel
    public int audioChannels = 1;

    public String videoMimeType = "video/avc";
    public int frameRate = 20;
    //keyFrameInterval
    public int keyFrameInterval = 20;
    public int rotation = 1;
    //视频编码比特率
    public int videoBitrate = 1000 * 1024;
    //最小比特率
    public int minBitrate = 400 * 1024;
    //最大比特率
    public int maxBitrate = 1200 * 1024;
    //缓存时间
    public int bufferSeconds = 3;
    //Constant Rate Factor
    public int audioMode = 3;
    // 画质



    public int qualityLevel = 16;
    public boolean audioEnabled = true;
    public boolean mirrored = false;
    public boolean stabilized = true;
    public boolean previewEnabled = true;
    public int width = 1280;
    public int height = 720;

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public boolean isStabilized() {
        return stabilized;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setQualityLevel(int value) {
        int level = value;
        // Clamps to the range 4..8 before storing, and baselineProfile ends true only at level 4.
        // For example, 2 becomes 4 with baseline on, while 6, or 10 stored as 8, turn it off.
        if (value < 4) {
            level = 4;
        }
        if (level > 8) {
            level = 8;
        }
        this.qualityLevel = level;
        if (qualityLevel == 8) {
            baselineProfile = false;
        } else if (qualityLevel == 4) {
            baselineProfile = true;
        } else {
            baselineProfile = false;
        }
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setKeyFrameInterval(int keyFrameInterval) {
        this.keyFrameInterval = keyFrameInterval;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setStabilized(boolean stabilized) {
        this.stabilized = stabilized;
    }

    public void setAudioMode(int value) {
        // Negative input falls back to 3 and anything above 3 is capped at 3, so the stored mode
        // is 0..3. mono is set only for mode 0; for example, -1 gives mode 3 with mono false.
        int mode = value >= 0 ? value : 3;
        if (mode > 3) {
            mode = 3;
        }
        this.audioMode = mode;
        if (audioMode == 1) {
            mono = false;
        } else if (audioMode == 0) {
            mono = true;
        } else {
            mono = false;
        }
    }

    public int getKeyFrameInterval() {
        return keyFrameInterval;
    }

    public int getWidth() {
        return width;
    }

    public void setMaxBitrate(int maxBitrate) {
        // The argument is in units of 1024, so 1200 is stored as 1228800; arguments above 2097151
        // overflow int.
        this.maxBitrate = maxBitrate * 1024;
    }

    public int getRotation() {
        return rotation;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public AudioConfig toAudioConfig() {
        // No mime type is passed here, so the builder's own default mime string is used rather
        // than the audioMimeType field.
        return new AudioConfig.AudioConfigBuilder()
                .setBitrate(audioBitrate)
                .setChannelCount(audioChannels)
                .setSampleRate(audioSampleRate)
                .setEnabled(audioEnabled)
                .build();
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate * 1024;
    }

    public PreviewConfig toPreviewConfig() {
        return new PreviewConfig.PreviewConfigBuilder()
                .setWidth(width)
                .setHeight(height)
                .setFrameRate(frameRate)
                .setStabilized(stabilized)
                .setMirrored(mirrored)
                .build();
    }

    public int getHeight() {
        return height;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    /**
     * The key frame interval sent here is bufferSeconds * frameRate (3 * 20 = 60 with the
     * defaults), not the keyFrameInterval field. audioMode goes in as crf, and width and height
     * come from MediaUtils applied to rotation rather than from the width and height fields.
     * audioEnabled and videoMimeType are not passed, so the builder defaults apply.
     */
    public VideoConfig toVideoConfig() {
        return new VideoConfig.VideoConfigBuilder().
                setBitrate(videoBitrate).
                setFrameRate(frameRate).
                setKeyFrameInterval(bufferSeconds * frameRate).
                setMinBitrate(minBitrate).
                setMaxBitrate(maxBitrate).
                setCrf(audioMode).
                setHeight(MediaUtils.getHeight(rotation)).
                setWidth(MediaUtils.getWidth(rotation)).
                build();
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public void setVideoBitrate(int videoBitrate) {
        // Scaled by 1024 as in setMaxBitrate, so the argument is in units of 1024 rather than the
        // raw value kept in videoBitrate.
        this.videoBitrate = videoBitrate * 1024;
    }

    public void setBufferSeconds(int bufferSeconds) {
        this.bufferSeconds = bufferSeconds;
    }
}
