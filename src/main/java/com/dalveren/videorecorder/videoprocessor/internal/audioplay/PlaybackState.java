/*
 * Source-only annotation that names player states as int codes; IDLE through STOPPED share their
 * values with AudioMediaCodecPlayer's private state constants.
 */
package com.dalveren.videorecorder.videoprocessor.internal.audioplay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackState {
    int IDLE = 1;
    int PREPARED = 2;
    int RUNNING = 3;
    int STOPPED = 4;
    int PAUSED = 5;
    int ERROR = 6;
    int RELEASED = 7;
}
