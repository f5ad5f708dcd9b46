package com.dalveren.sz.mediasdk.config;

/**
 * Music preset for recording "with the same music": the track and where playback starts (seconds).
 */
public class SSZSameMusicConfig {
    private String musicId;
    private String musicName;
    private String musicPath;
    private String musicUrl;
    private String musicCover;
    private String authorName;
    private int musicType;
    private double musicStart;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicCover() {
        return musicCover;
    }

    public void setMusicCover(String musicCover) {
        this.musicCover = musicCover;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public double getMusicStart() {
        return musicStart;
    }

    public void setMusicStart(double musicStart) {
        this.musicStart = musicStart;
    }
}
