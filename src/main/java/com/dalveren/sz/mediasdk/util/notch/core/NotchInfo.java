package com.dalveren.sz.mediasdk.util.notch.core;

/**
 * The display cutout of the current window: whether there is one, its height, the top margin that
 * keeps content clear of it, and the status bar height used when the cutout gives none.
 */
public class NotchInfo {
    private final boolean notch;
    private final int notchHeight;
    private final int fallbackHeight;

    public NotchInfo(boolean notch, int notchHeight, int fallbackHeight) {
        this.notch = notch;
        this.notchHeight = notchHeight;
        this.fallbackHeight = fallbackHeight;
    }

    public boolean hasNotch() {
        return notch;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public int getFallbackHeight() {
        return fallbackHeight;
    }

    /**
     * Top margin that keeps content below the cutout: its height, or the status bar height when
     * there is no cutout height.
     */
    public int getNotchTopMargin() {
        return notchHeight > 0 ? notchHeight : fallbackHeight;
    }
}
