package com.dalveren.sz.mediasdk.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Which media an album page lists: all, videos only or photos only.
 */
@IntDef({SSZMediaGalleryType.ALL, SSZMediaGalleryType.VIDEO, SSZMediaGalleryType.PHOTO})
@Retention(RetentionPolicy.SOURCE)
public @interface SSZMediaGalleryType {
    int ALL = 0;
    int VIDEO = 1;
    int PHOTO = 2;
}
