package com.dalveren.videorecorder.videoprocessor;

/**
 * A transcode failure, with an optional error code for the report.
 */
public class VideoProcessException extends Exception {

    private final int code;

    public VideoProcessException(String message) {
        this(message, 0);
    }

    public VideoProcessException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
