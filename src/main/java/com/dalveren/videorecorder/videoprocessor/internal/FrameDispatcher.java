/*
 * Final utility class whose one static method, sendFrame, takes a sink and frame details and
 * returns without doing anything with them.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

public final class FrameDispatcher {

    public static void sendFrame(FrameSink sink, long timestampUs, int capacity, int format, int rotation) {
    }
}
