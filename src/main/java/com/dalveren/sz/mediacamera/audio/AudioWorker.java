/*
 * Contract for PCM sources: setUp, then setInputBuffer giving the destination, repeated readBuffer
 * calls, then release.
 */
package com.dalveren.sz.mediacamera.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface AudioWorker {

    boolean setUp();

    MediaCodec.BufferInfo readBuffer();

    void release();

    void setInputBuffer(ByteBuffer inputBuffer);
}
