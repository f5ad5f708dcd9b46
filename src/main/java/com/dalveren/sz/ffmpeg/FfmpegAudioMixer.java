package com.dalveren.sz.ffmpeg;

import java.nio.ByteBuffer;

/**
 * Mixes several PCM inputs through native code. Both libraries load when the class is first used,
 * and a missing one makes class initialization fail.
 */
public class FfmpegAudioMixer{
    static {
        System.loadLibrary("ffmpegsz");
        System.loadLibrary("sszaudiopcm");
    }
    /**
     * This holds the native state created by native_setup. Native code reaches it by name, so keep
     * the name and type.
     */
    private long mNativeContext; // accessed by native methods

    public FfmpegAudioMixer() {
        native_setup();
    }

    public native int initMixer(int inputNumber, int input_channel_layout, int input_sample_rate, int input_sample_fmt, int input_sample_per_channel,
        int input_sample_buffer_length,int output_channel_layout, int output_sample_rate, int output_sample_fmt, int output_sample_per_channel,
        int output_sample_buffer_length);
    public native int dequeueInputBuffer(ByteBuffer inputBuffer,int bufferLength,int inputIndex,int sampleCount);
    public native int dequeueInputAddress(long baseAddress,int inputIndex,int sampleCount);
    public native int dequeueOutputBuffer(ByteBuffer outputBuffer, int sampleCount);


    /**
     * Native memory is freed here only when the collector finalizes the object. Call release to
     * free it deterministically.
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
