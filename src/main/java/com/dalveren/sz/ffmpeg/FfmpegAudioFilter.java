package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

/**
 * The static block throws UnsatisfiedLinkError if either library is missing, and the class then
 * fails to initialize.
 */
public class FfmpegAudioFilter {
    static {
        System.loadLibrary("ffmpegsz");
        System.loadLibrary("sszaudiopcm");
    }
    /**
     * Native code reads and writes this field by name, so renaming it breaks the JNI binding.
     */
    private long mNativeContext; // accessed by native methods

    public FfmpegAudioFilter() {
        native_setup();
    }

    public native int initConvert(int channel_layout, int sample_rate, int sample_fmt,
                                 int channel_layout2, int sample_rate2, int sample_fmt2,int bufferSize);

    public native int processResample(ByteBuffer input, int inputOffset, int inputSize, ByteBuffer output);

    public native int processResampleDirect(long nativePointer, int bufferLength, ByteBuffer output);

    /**
     * This is only a fallback for freeing native state. Call release explicitly when done.
     */
    @Override
    public void finalize() {
        native_finalize();
    }

    /**
     * Make sure you call this when you're done to free up any resources
     * instead of relying on the garbage collector to do this for you at
     * some point in the future.
     */
    public final native void release();
    private final native void native_setup();

    private final native void native_finalize();

}
