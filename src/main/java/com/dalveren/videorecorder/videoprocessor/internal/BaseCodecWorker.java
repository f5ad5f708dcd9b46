/*
 * Common base for the media worker threads. It holds an optional MediaCodec, a reusable
 * BufferInfo, the last presentation time and a stop flag. Subclasses implement setUp to prepare
 * before their run loop. The buffer helpers use the array-based MediaCodec buffer accessors.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class BaseCodecWorker extends Thread {

    public MediaCodec mediaCodec;

    /**
     * Reused for every sample, so its fields are valid only until the next set or dequeue.
     * currentPresentationMs stays at -1 until the first sample.
     */
    public MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    public long currentPresentationMs = -1;
    public boolean isStopThread = false;

    public static final long DEFAULT_TIMEOUT_US = 10000;

    /**
     * True on API 21 and above.
     */
    public final boolean UseNewApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public BaseCodecWorker(String name) {
        super(name);
    }

    /**
     * Prepares the worker; returns false if it can not run.
     */
    public abstract boolean setUp();

    public MediaExtractor createExtractor(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        return extractor;
    }

    public ByteBuffer getInputBuffer(MediaCodec codec, int index) {
        return codec.getInputBuffers()[index];
    }

    public ByteBuffer getOutputBuffer(MediaCodec codec, int index) {
        return codec.getOutputBuffers()[index];
    }

    public ByteBuffer getInputBuffer(int index) {
        return mediaCodec.getInputBuffers()[index];
    }

    public ByteBuffer getOutputBuffer(int index) {
        return mediaCodec.getOutputBuffers()[index];
    }

    /**
     * The flag is set before interrupting, so loops that test isStopThread still stop even if the
     * thread's interrupt status is later cleared.
     */
    @Override
    public void interrupt() {
        isStopThread = true;
        super.interrupt();
    }
}
