package com.dalveren.sz.mediasdk.config;

/**
 * Music settings: the same-music preset, the tip duration (seconds), local music length limits and whether audio may be split from video.
 */
public class SSZMediaMusicConfig {
    private SSZSameMusicConfig sameMusicConfig;
    private int tipDuration;
    private int localMusicMinDuration;
    private int localMusicMaxDuration;
    private boolean supportSpliteAudio;

    public SSZSameMusicConfig getSameMusicConfig() {
        return sameMusicConfig;
    }

    public void setSameMusicConfig(SSZSameMusicConfig sameMusicConfig) {
        this.sameMusicConfig = sameMusicConfig;
    }

    public int getTipDuration() {
        return tipDuration;
    }

    public void setTipDuration(int tipDuration) {
        this.tipDuration = tipDuration;
    }

    public int getLocalMusicMinDuration() {
        return localMusicMinDuration;
    }

    public void setLocalMusicMinDuration(int localMusicMinDuration) {
        this.localMusicMinDuration = localMusicMinDuration;
    }

    public int getLocalMusicMaxDuration() {
        return localMusicMaxDuration;
    }

    public void setLocalMusicMaxDuration(int localMusicMaxDuration) {
        this.localMusicMaxDuration = localMusicMaxDuration;
    }

    public boolean isSupportSpliteAudio() {
        return supportSpliteAudio;
    }

    public void setSupportSpliteAudio(boolean supportSpliteAudio) {
        this.supportSpliteAudio = supportSpliteAudio;
    }
}
