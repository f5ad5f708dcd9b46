package com.dalveren.sz.mediaplayer.renders.video;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;

/**
 * The software video decoder behind {@link Gav1VideoRenderer}. Decoding and drawing frames need the
 * native FFmpeg video decoder, which is not part of this build: each decode reports a
 * DecoderException (the renderer only offers itself when FFmpeg is available).
 */
final class Gav1Decoder extends SimpleDecoder<DecoderInputBuffer, VideoDecoderOutputBuffer, DecoderException> {

    private static final String NO_NATIVE = "The native FFmpeg video decoder is not available";

    private final Format format;
    private volatile int outputMode;

    Gav1Decoder(int numInputBuffers, int numOutputBuffers, int initialInputBufferSize, int threads, Format format) {
        super(new DecoderInputBuffer[numInputBuffers], new VideoDecoderOutputBuffer[numOutputBuffers]);
        this.format = format;
        setInitialInputBufferSize(initialInputBufferSize);
    }

    @Override
    public String getName() {
        return "ffmpeg-video";
    }

    @Override
    protected DecoderInputBuffer createInputBuffer() {
        return new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
    }

    @Override
    protected VideoDecoderOutputBuffer createOutputBuffer() {
        return new VideoDecoderOutputBuffer(this::releaseOutputBuffer);
    }

    @Override
    protected DecoderException createUnexpectedDecodeException(Throwable error) {
        return new DecoderException("Unexpected decode error", error);
    }

    @Override
    protected DecoderException decode(DecoderInputBuffer inputBuffer, VideoDecoderOutputBuffer outputBuffer, boolean reset) {
        return new DecoderException(NO_NATIVE);
    }

    /**
     * C.VIDEO_OUTPUT_MODE_NONE, _YUV or _SURFACE_YUV.
     */
    void setOutputMode(int outputMode) {
        this.outputMode = outputMode;
    }

    void renderOutputBuffer(VideoDecoderOutputBuffer outputBuffer, Surface surface) throws DecoderException {
        throw new DecoderException(NO_NATIVE);
    }
}
