package com.dalveren.videorecorder.videoprocessor;

/**
 * How a track was decoded or encoded, as reported when a transcode finishes.
 */
public enum SSZAVProcessType {
    TYPE_NONE,
    TYPE_COPY,
    TYPE_MEDIACODEC,
    TYPE_FFMPEG,
    TYPE_X264,
    TYPE_LIBFDKAAC
}
