package com.dalveren.sz.mediacamera.contracts.source;

import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.CodecInput;

/**
 * Controller contract for a media source that delivers frames to a {@link SourceListener}.
 */
public interface SourceController {

    /**
     * Frames go to the listener registered through setListener.
     */
    void start();

    /**
     * Applies the given configurations.
     *
     * @param audioConfig current audio configuration,
     * @param videoConfig current video configuration.
     */
    void configure(AudioConfig audioConfig, VideoConfig videoConfig);

    void stop();

    /**
     * Registers the listener receiving source frames.
     */
    void setListener(SourceListener listener);

    /**
     * Callback from the source.
     */
    interface SourceListener {

        void onFrameReady(CodecInput frame);

        /**
         * Receives the same CodecInput type as onFrameReady.
         */
        void onFrameDropped(CodecInput input);
    }
}
