package com.dalveren.videorecorder.videoprocessor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.dalveren.sz.ffmpeg.FfmpegExtractor;
import com.dalveren.sz.ffmpeg.FfmpegLibrary;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One extractor API over two back ends: the FFmpeg extractor when it is asked for and its native
 * library is loaded, otherwise the platform MediaExtractor.
 */
public class MediaExtractorWrapper {

    private final MediaExtractor platform;
    private final FfmpegExtractor ffmpeg;

    public MediaExtractorWrapper(boolean useFfmpeg) {
        if (useFfmpeg && FfmpegLibrary.isAvailable()) {
            ffmpeg = new FfmpegExtractor();
            platform = null;
        } else {
            ffmpeg = null;
            platform = new MediaExtractor();
        }
    }

    /**
     * True when the FFmpeg back end is in use.
     */
    public boolean isFfmpeg() {
        return ffmpeg != null;
    }

    public void setDataSource(String path) throws IOException {
        if (ffmpeg != null) {
            ffmpeg.setDataSource(path);
        } else {
            platform.setDataSource(path);
        }
    }

    public int getTrackCount() {
        return ffmpeg != null ? ffmpeg.getTrackCount() : platform.getTrackCount();
    }

    public MediaFormat getTrackFormat(int index) {
        return ffmpeg != null ? ffmpeg.getTrackFormat(index) : platform.getTrackFormat(index);
    }

    public void selectTrack(int index) {
        if (ffmpeg != null) {
            ffmpeg.selectTrack(index);
        } else {
            platform.selectTrack(index);
        }
    }

    public int readSampleData(ByteBuffer buffer, int offset) {
        return ffmpeg != null ? ffmpeg.readSampleData(buffer, offset) : platform.readSampleData(buffer, offset);
    }

    public long getSampleTime() {
        return ffmpeg != null ? ffmpeg.getSampleTime() : platform.getSampleTime();
    }

    public int getSampleFlags() {
        return ffmpeg != null ? ffmpeg.getSampleFlags() : platform.getSampleFlags();
    }

    public int getSampleTrackIndex() {
        return ffmpeg != null ? ffmpeg.getSampleTrackIndex() : platform.getSampleTrackIndex();
    }

    public boolean advance() {
        return ffmpeg != null ? ffmpeg.advance() : platform.advance();
    }

    /**
     * Seeks with a MediaExtractor SEEK_TO_* mode; both back ends use 0 for the previous sync
     * sample.
     */
    public void seekTo(long timeUs, int mode) {
        if (ffmpeg != null) {
            ffmpeg.seekTo(timeUs, mode);
        } else {
            platform.seekTo(timeUs, mode);
        }
    }

    /**
     * Called after a read sample was queued to a decoder; neither back end keeps state for it.
     */
    public void onInputQueued() {
    }

    public void release() {
        if (ffmpeg != null) {
            ffmpeg.release();
        } else {
            platform.release();
        }
    }
}
