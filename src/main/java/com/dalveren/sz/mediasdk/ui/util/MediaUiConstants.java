package com.dalveren.sz.mediasdk.ui.util;

import com.dalveren.sz.mediasdk.BuildInfo;

/**
 * Build-wide switches of the media screens.
 */
public final class MediaUiConstants {

    /** Debug builds keep cached sticker lists for seconds only. */
    public static final boolean DEBUG = BuildInfo.DEBUG;

    private MediaUiConstants() {
    }
}
