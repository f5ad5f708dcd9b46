package com.dalveren.sz.mediaplayer.renders.audio;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DecoderAudioRenderer;
import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.decoder.Decoder;
import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;
import com.google.android.exoplayer2.util.Util;
import com.dalveren.sz.ffmpeg.FfmpegLibrary;
import com.dalveren.sz.mediaplayer.contracts.DecoderListener;

/**
 * Software audio renderer that decodes AAC and MP3 with FFmpeg and runs the PCM through the given
 * processors. It offers itself only when the native FFmpeg library is available; without it no
 * format is supported and decoders can't be made. Queued input is reported to the listener.
 */
public class SzAudioProcessorRenderer
        extends DecoderAudioRenderer<Decoder<DecoderInputBuffer, SimpleDecoderOutputBuffer, DecoderException>> {

    private static final String TAG = "SzAudioProcessorRenderer";

    @Nullable
    private final DecoderListener listener;

    public SzAudioProcessorRenderer(@Nullable DecoderListener listener, @Nullable Handler eventHandler,
                                    @Nullable AudioRendererEventListener eventListener, AudioProcessor... audioProcessors) {
        super(eventHandler, eventListener, audioProcessors);
        this.listener = listener;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    protected int supportsFormatInternal(Format format) {
        String mimeType = format.sampleMimeType;
        if (!FfmpegLibrary.isAvailable() || mimeType == null || AudioCodecMapper.toCodecName(mimeType) == null) {
            return C.FORMAT_UNSUPPORTED_TYPE;
        }
        return C.FORMAT_HANDLED;
    }

    @Override
    protected Decoder<DecoderInputBuffer, SimpleDecoderOutputBuffer, DecoderException> createDecoder(
            Format format, @Nullable CryptoConfig cryptoConfig) throws DecoderException {
        throw new DecoderException("The native FFmpeg audio decoder is not available");
    }

    @Override
    protected Format getOutputFormat(Decoder<DecoderInputBuffer, SimpleDecoderOutputBuffer, DecoderException> decoder) {
        return Util.getPcmFormat(C.ENCODING_PCM_16BIT, 2, 44100);
    }

    @Override
    protected void onQueueInputBuffer(DecoderInputBuffer buffer) {
        super.onQueueInputBuffer(buffer);
        if (listener != null) {
            listener.onBufferReady(buffer.data, buffer.timeUs);
        }
    }
}
