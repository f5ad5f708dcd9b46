/*
 * Two static notification entry points, one taking a decoded buffer with its BufferInfo and one
 * taking frame id, track id and start time, each with a source id and PCM code; neither body uses
 * its arguments.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class AudioBufferNotifier {

    public static void notifyBufferOutput(
            AudioOutputListener listener,
            ByteBuffer buffer,
            MediaCodec.BufferInfo info,
            int mediaSourceId,
            int pcmEncoding) {
    }

    public static void notifyFrameOutput(
            AudioOutputListener listener,
            long frameId,
            int trackId,
            long startTimeUs,
            int mediaSourceId,
            int pcmEncoding) {
    }
}
