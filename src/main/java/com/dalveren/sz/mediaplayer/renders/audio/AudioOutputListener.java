package com.dalveren.sz.mediaplayer.renders.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface AudioOutputListener {

    /**
     * Called when there is new audio sample buffer available.
     *
     * @param buffer The decoded audio sample buffer.
     * @param info The {@link MediaCodec.BufferInfo} associated with this buffer.
     * @param mediaSourceId The id of the audio source.
     * @param audioCodecModel The mapped PCM encoding of the buffer.
     */
    void onBufferAvailable(
            ByteBuffer buffer,
            MediaCodec.BufferInfo info,
            int mediaSourceId,
            int audioCodecModel
    );

    /**
     * Frame-level counterpart of onBufferAvailable. In the shown workers, audioCodecModel carries
     * mapPcmEncodingV2 codes, so float arrives as 4, not 3.
     */
    void onFrameAvailable(
            long frameId,
            int trackId,
            long startTimeUs,
            int mediaSourceId,
            int audioCodecModel
    );
}
