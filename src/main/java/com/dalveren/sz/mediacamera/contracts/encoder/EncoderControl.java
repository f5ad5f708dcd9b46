/*
 * Runtime controls for a video encoder: sync frame requests, bitrate, I-frame interval, frame
 * rate, resolution, crop size, profile, quality, rotation, flushing and reset.
 */
package com.dalveren.sz.mediacamera.contracts.encoder;

public interface EncoderControl {
    void requestSyncFrame();

    void setBitrate(int bitrate);

    void setIFrameInterval(int interval);

    void setFrameRate(int frameRate);

    void setResolution(int width, int height);

    void setCropRegion(int width, int height);

    void flush();

    void setProfile(int profile);

    void setQuality(int quality);

    void resetEncoder();

    void setRotation(int rotation);
}
