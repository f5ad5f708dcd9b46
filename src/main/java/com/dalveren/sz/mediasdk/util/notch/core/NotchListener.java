package com.dalveren.sz.mediasdk.util.notch.core;

/**
 * Told the window's cutout facts when they are first read and whenever they are read again.
 */
public interface NotchListener {
    void onNotchRegionChanged(NotchInfo notchInfo);
}
