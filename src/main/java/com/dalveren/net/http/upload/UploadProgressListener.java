/*
 * Receives upload progress: bytes written so far, the total, and completion.
 */
package com.dalveren.net.http.upload;

public interface UploadProgressListener {
    void onProgress(long progress, long total, boolean done);
}
