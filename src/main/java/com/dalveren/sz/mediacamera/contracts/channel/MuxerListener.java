/*
 * Callbacks for a muxing run: file creation, start, time updates, per-sample writes, the saved
 * file's duration, size and frame count, and completion. I/O errors and argument errors are
 * reported separately.
 */
package com.dalveren.sz.mediacamera.contracts.channel;

import java.io.IOException;

public interface MuxerListener {
    void onFileCreated(String path);

    void onStarted();

    void onIoError(IOException exception);

    void onArgumentError(IllegalArgumentException exception);

    void onTimeUpdated(long time);

    void onFileSaved(String path, long duration, long fileSize, long frameCount);

    void onFinished();

    void onSampleWritten(long timestamp, int size);
}
