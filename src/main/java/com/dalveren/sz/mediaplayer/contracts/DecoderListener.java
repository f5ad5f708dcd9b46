/*
 * Declares callbacks for a decoder's lifecycle (start, stop, pause, resume, flush, reset, release,
 * close, end), input and output format changes, decoded frames and ready buffers with explicit
 * sizes, and decode-start and seek times in milliseconds.
 */
package com.dalveren.sz.mediaplayer.contracts;

import com.google.android.exoplayer2.Format;

import java.nio.ByteBuffer;

public interface DecoderListener {

    void onOutputFormatChanged(Format outputFormat);

    void onInputFormatChanged(Format format);

    void onStart();

    void onStop();

    void onReset();

    void onResume();

    void onPause();

    void onFlush();

    void onRelease();

    void onClose();

    void onFrameDecoded(ByteBuffer byteBuffer, long size, boolean isKeyFrame);

    void onDecodeStart(long startDecodeTimeMs);

    void onEnd();

    void onBufferReady(ByteBuffer byteBuffer, long size);

    void onSeek(long startRenderTimeMs);
}
