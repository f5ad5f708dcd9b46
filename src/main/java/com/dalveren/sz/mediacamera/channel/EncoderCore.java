package com.dalveren.sz.mediacamera.channel;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.dalveren.sz.mediacamera.contracts.channel.MuxerListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes encoded packets into an MP4 file. Tracks may be added before the file is opened: they
 * are kept and added to the muxer on start. Packets outside start..stop, or while paused, are
 * dropped. Times in the file start at the first written packet.
 */
public class EncoderCore {

    private MuxerListener listener;
    private String outputPath;
    private final List<MediaFormat> formats = new ArrayList<>();
    private int[] muxerTracks;
    private MediaMuxer muxer;
    private boolean paused;
    private long firstUs = -1;
    private long lastUs;
    private long frameCount;

    public EncoderCore(MuxerListener listener) {
        this.listener = listener;
    }

    public synchronized void setListener(MuxerListener listener) {
        this.listener = listener;
    }

    public synchronized void setOutputPath(String path) {
        outputPath = path;
    }

    /**
     * Returns the track index that writeSample takes.
     */
    public synchronized int addTrack(MediaFormat format) {
        formats.add(format);
        return formats.size() - 1;
    }

    /**
     * Opens the file and starts the muxer with the tracks added so far.
     */
    public synchronized boolean start() {
        if (muxer != null) {
            return true;
        }
        try {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (listener != null) {
                listener.onFileCreated(outputPath);
            }
            muxerTracks = new int[formats.size()];
            for (int i = 0; i < formats.size(); i++) {
                muxerTracks[i] = muxer.addTrack(formats.get(i));
            }
            muxer.start();
        } catch (IOException e) {
            muxer = null;
            if (listener != null) {
                listener.onIoError(e);
            }
            return false;
        } catch (IllegalArgumentException | IllegalStateException e) {
            if (muxer != null) {
                muxer.release();
                muxer = null;
            }
            if (listener != null) {
                listener.onArgumentError(new IllegalArgumentException(e.getMessage(), e));
            }
            return false;
        }
        firstUs = -1;
        lastUs = 0;
        frameCount = 0;
        paused = false;
        if (listener != null) {
            listener.onStarted();
        }
        return true;
    }

    public synchronized void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (muxer == null || paused || track < 0 || track >= muxerTracks.length) {
            return;
        }
        if (firstUs < 0) {
            firstUs = info.presentationTimeUs;
        }
        MediaCodec.BufferInfo shifted = new MediaCodec.BufferInfo();
        shifted.set(info.offset, info.size, Math.max(0, info.presentationTimeUs - firstUs), info.flags);
        muxer.writeSampleData(muxerTracks[track], buffer, shifted);
        lastUs = Math.max(lastUs, shifted.presentationTimeUs);
        frameCount++;
        if (listener != null) {
            listener.onSampleWritten(shifted.presentationTimeUs, info.size);
            listener.onTimeUpdated(lastUs / 1000);
        }
    }

    public synchronized void pause() {
        paused = true;
    }

    /**
     * Resumes writing after pause.
     */
    public synchronized void prepare() {
        paused = false;
    }

    /**
     * Closes the file and reports it saved with its duration in milliseconds.
     */
    public synchronized void stop() {
        if (muxer == null) {
            return;
        }
        try {
            muxer.stop();
        } catch (IllegalStateException e) {
            if (listener != null) {
                listener.onArgumentError(new IllegalArgumentException(e.getMessage(), e));
            }
            muxer.release();
            muxer = null;
            return;
        }
        muxer.release();
        muxer = null;
        if (listener != null) {
            listener.onFileSaved(outputPath, lastUs / 1000, new File(outputPath).length(), frameCount);
            listener.onFinished();
        }
    }

    public synchronized void release() {
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
    }
}
