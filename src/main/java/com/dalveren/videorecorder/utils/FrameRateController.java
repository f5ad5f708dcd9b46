package com.dalveren.videorecorder.utils;

/**
 * Thins a stream of frames at one rate down to a lower output rate, keeping frames evenly
 * spread; when the output rate is not lower every frame is kept.
 */
public class FrameRateController {

    private final int inputRate;
    private final int outputRate;
    private long frameIndex;

    public FrameRateController(int inputRate, int outputRate) {
        this.inputRate = inputRate;
        this.outputRate = outputRate;
    }

    /**
     * Call once per input frame, in order; true when the frame is kept.
     */
    public boolean allowFrame() {
        long index = frameIndex++;
        if (inputRate <= 0 || outputRate <= 0 || outputRate >= inputRate) {
            return true;
        }
        // The frame is kept when it moves the output frame count forward.
        return (index + 1) * outputRate / inputRate > index * outputRate / inputRate;
    }
}
