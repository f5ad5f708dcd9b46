package com.dalveren.sz.mediasdk.photoedit.editor;

/**
 * Told of the edited video's playback.
 */
public interface VideoEventListener {
    void onVideoSizeChanged(int videoWidth, int videoHeight);

    void onVideoPrepared();
}
