package com.dalveren.sz.mediasdk.config;

/**
 * Editor settings: the menus offered for videos and images and where sticker configs and icons come from.
 */
public class SSZMediaEditConfig {
    private int[] videoMenus;
    private int[] imageMenus;
    private int[] menuArrays;
    private String stickerConfigUrl;
    private String stickerIconUrl;

    public int[] getVideoMenus() {
        return videoMenus;
    }

    public void setVideoMenus(int[] videoMenus) {
        this.videoMenus = videoMenus;
    }

    public int[] getImageMenus() {
        return imageMenus;
    }

    public void setImageMenus(int[] imageMenus) {
        this.imageMenus = imageMenus;
    }

    public int[] getMenuArrays() {
        return menuArrays;
    }

    public void setMenuArrays(int[] menuArrays) {
        this.menuArrays = menuArrays;
    }

    public String getStickerConfigUrl() {
        return stickerConfigUrl;
    }

    public void setStickerConfigUrl(String stickerConfigUrl) {
        this.stickerConfigUrl = stickerConfigUrl;
    }

    public String getStickerIconUrl() {
        return stickerIconUrl;
    }

    public void setStickerIconUrl(String stickerIconUrl) {
        this.stickerIconUrl = stickerIconUrl;
    }
}
