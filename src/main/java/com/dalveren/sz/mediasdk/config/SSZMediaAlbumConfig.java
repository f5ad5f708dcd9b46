package com.dalveren.sz.mediasdk.config;

/**
 * Album settings: media type (1 photo, 2 video, 3 both), how many may be picked, video duration limits (milliseconds) and size limit (MB), and the texts of empty albums.
 */
public class SSZMediaAlbumConfig {
    private int mediaType = 3;
    private int maxCount = 9;
    private int minDuration;
    private int maxDuration;
    private int videoMaxSize;
    private String albumFolderName;
    private String albumEmptyMediaContent;
    private String albumEmptyPhotoContent;
    private String albumEmptyVideoContent;
    /** Long-video jobs accept videos up to ten minutes. */
    private boolean longVideo;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getVideoMaxSize() {
        return videoMaxSize;
    }

    public void setVideoMaxSize(int videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }

    public String getAlbumFolderName() {
        return albumFolderName;
    }

    public void setAlbumFolderName(String albumFolderName) {
        this.albumFolderName = albumFolderName;
    }

    public String getAlbumEmptyMediaContent() {
        return albumEmptyMediaContent;
    }

    public void setAlbumEmptyMediaContent(String albumEmptyMediaContent) {
        this.albumEmptyMediaContent = albumEmptyMediaContent;
    }

    public String getAlbumEmptyPhotoContent() {
        return albumEmptyPhotoContent;
    }

    public void setAlbumEmptyPhotoContent(String albumEmptyPhotoContent) {
        this.albumEmptyPhotoContent = albumEmptyPhotoContent;
    }

    public String getAlbumEmptyVideoContent() {
        return albumEmptyVideoContent;
    }

    public void setAlbumEmptyVideoContent(String albumEmptyVideoContent) {
        this.albumEmptyVideoContent = albumEmptyVideoContent;
    }

    public boolean isLongVideo() {
        return longVideo;
    }

    public void setLongVideo(boolean longVideo) {
        this.longVideo = longVideo;
    }
}
