/*
 * Forwards frames from the sources to a CameraEncoder held only weakly, so this listener does not
 * keep the encoder alive. Once the encoder is collected, frames are silently dropped.
 */
package com.dalveren.sz.mediacamera.apis;

import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.source.SourceController;
import com.dalveren.sz.mediacamera.encoder.CameraEncoder;

import java.lang.ref.WeakReference;

public class WeakEncoderSourceListener implements SourceController.SourceListener {
    private WeakReference<CameraEncoder> encoderRef;

    public WeakEncoderSourceListener(CameraEncoder encoder) {
        encoderRef = new WeakReference<>(encoder);
    }

    @Override
    public void onFrameReady(CodecInput video) {
        if (encoderRef != null) {
            CameraEncoder encoder = encoderRef.get();
            if (encoder != null) {
                encoder.encodeVideo(video);
            }
        }
    }

    /**
     * Frames given here go to encodeAudio, so this is the audio path and onFrameReady the video
     * path.
     */
    @Override
    public void onFrameDropped(CodecInput audio) {
        if (encoderRef != null) {
            CameraEncoder encoder = encoderRef.get();
            if (encoder != null) {
                encoder.encodeAudio(audio);
            }
        }
    }
}
