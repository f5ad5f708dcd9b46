/*
 * Receives frames for recording, either as bytes with a float-array matrix or as a texture with an
 * SSZMatrix4, along with recording state changes and completion.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

import com.dalveren.sz.math.SSZMatrix4;

public interface RecordListener {
    void onRecordFrame(byte[] data, int width, int height, int format, float[] matrix, int rotation, long timestamp);

    void onRecordTextureFrame(int index, int textureId, int width, int height, SSZMatrix4 matrix, int rotation, long timestamp);

    void onRecordingChanged(boolean recording, int code);

    void onRecordingFinished();
}
