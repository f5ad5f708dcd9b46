package com.dalveren.sz.mediasdk.trim.utils;

/**
 * Told each time a video thumbnail is ready, with the cell it belongs to.
 */
public interface ThumbCallback<T, P> {
    void onThumbnail(T thumbnail, P position);
}
