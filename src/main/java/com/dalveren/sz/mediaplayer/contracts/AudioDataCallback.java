package com.dalveren.sz.mediaplayer.contracts;

/**
 * Only the bytes are passed; no sample rate, channel count or encoding accompanies them.
 */
public interface AudioDataCallback
{
    /**
     * Receives raw audio data
     * 
     * @param data the audio data
     */
    void onAudioData(byte[] data);
}
