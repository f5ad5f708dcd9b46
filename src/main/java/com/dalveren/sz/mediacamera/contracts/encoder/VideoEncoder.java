/*
 * Video encoder contract with init, start, stop, a realtime toggle that reports a boolean, a codec
 * id and a MIME type, where inputs are queued as CodecInput. EncoderCallback reports the output
 * format when it is ready or changes. It also hands back available input and output buffers
 * together with the encoder they belong to.
 */
package com.dalveren.sz.mediacamera.contracts.encoder;

import android.media.MediaFormat;

import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.CodecOutput;

public interface VideoEncoder {
    void init();

    boolean start();

    boolean queueInput(CodecInput input);

    void stop();

    boolean setRealtime(boolean realtime);

    int getCodecId();

    String getMimeType();

    public interface EncoderCallback {
        void onFormatReady(MediaFormat format);

        void onFormatChanged(MediaFormat format);

        void onInputAvailable(VideoEncoder encoder, CodecInput input);

        void onOutputAvailable(VideoEncoder encoder, CodecOutput output);
    }
}
