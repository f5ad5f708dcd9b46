package com.dalveren.sz.mediasdk.util;

/**
 * Whether the media screen may be opened: cleared when a job opens it, set again when it closes,
 * so a second open can't stack a second screen.
 */
public final class MediaOpenFlag {

    private static volatile boolean open = true;

    private MediaOpenFlag() {
    }

    public static boolean canOpen() {
        return open;
    }

    public static void setFlag(boolean canOpen) {
        open = canOpen;
    }
}
