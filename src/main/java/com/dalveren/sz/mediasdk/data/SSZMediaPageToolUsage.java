package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;
import java.util.List;

/**
 * Tools used on one page: media type (1 image, 2 video), magic effect ids, beauty filters, sticker ids and whether text was added.
 */
public class SSZMediaPageToolUsage implements Serializable {
    private int mediaType;
    private List<String> magic;
    private int[] beautyFilter;
    private List<String> sticker;
    private int text;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public List<String> getMagic() {
        return magic;
    }

    public void setMagic(List<String> magic) {
        this.magic = magic;
    }

    public int[] getBeautyFilter() {
        return beautyFilter;
    }

    public void setBeautyFilter(int[] beautyFilter) {
        this.beautyFilter = beautyFilter;
    }

    public List<String> getSticker() {
        return sticker;
    }

    public void setSticker(List<String> sticker) {
        this.sticker = sticker;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }
}
