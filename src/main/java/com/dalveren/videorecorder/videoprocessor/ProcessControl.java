package com.dalveren.videorecorder.videoprocessor;

/**
 * Lifecycle control of a processor, as driven by its {@link ProcessHandler} and the media SDK.
 * Steps a processor has no part in default to doing nothing.
 */
public interface ProcessControl {

    /**
     * Stops the work and discards the output.
     */
    void cancel();

    /**
     * Finishes the output; false when it could not be completed.
     */
    boolean close();

    void release();

    default void start() {
    }

    /**
     * Starts processing; by default the same as {@link #start()}.
     */
    default void startProcess() {
        start();
    }

    default void startMirrored() {
    }

    default void stopComposers() {
    }

    default void abort() {
    }

    default void pause() {
    }

    default void stop() {
    }

    default void stopProcess() {
    }

    default void restart() {
    }
}
