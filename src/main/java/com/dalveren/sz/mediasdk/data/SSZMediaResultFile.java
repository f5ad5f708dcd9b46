package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;

/**
 * One file of a media job result: where it came from, where its compressed copy is, and video facts.
 */
public class SSZMediaResultFile implements Serializable {
    public int sourceIndex;
    public boolean isVideo;
    public boolean hasEdit;
    public String originalUri;
    public String compressedUri;
    public String videoCoverOriginalUri;
    public String compressedVideoCoverUri;
    public long videoDuration;
    public long compressConsuming;
    public int outputVideoWidth;
    public int outputVideoHeight;
    public int videoBitrate;
    public int videoFps;
    public String originalVideoAudioPath;
    public long originalVideoAudioBitRate;
    public long originalVideoAudioDuration;
}
