/*
 * Feeds encoded audio and video samples into an FfmpegMuxer, holding them back until every
 * expected track has a format. addTrack records each format and registers it with the muxer.
 * tryStart then calls start once the formats named by hasVideo and hasAudio are present, and
 * drains both queues through writeSample. Before that point writeSample copies each sample into
 * audioQueue or videoQueue. Afterwards it writes directly, dropping samples whose timestamp goes
 * backwards for their track or that arrive while paused. stop and cancel clear the started and
 * paused flags, and cancel also deletes the output file.
 */
package com.dalveren.videorecorder.videoprocessor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.dalveren.sz.ffmpeg.FfmpegMuxer;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FfmpegMuxerWrapper {

    private static final String TAG = "SSZFfmpegMuxer";
    private static final int VIDEO_CODE = 100;
    private static final int AUDIO_CODE = 101;
    /**
     * Last written presentation time per track, starting at -1 so that the first sample with any
     * non-negative time passes the ordering check in writeSample.
     */
    private long lastVideoTimeUs = -1;
    private long lastAudioTimeUs = -1;
    private MediaFormat videoFormat = null;
    private MediaFormat audioFormat = null;
    private int audioTrackIndex = -1;
    private int videoTrackIndex = -1;
    /**
     * Read by writeSample to choose between writing and queueing; set by start and cleared by stop
     * and cancel.
     */
    private volatile boolean started = false;
    private volatile boolean paused = false;
    private volatile boolean released = false;
    private boolean hasVideo;
    private boolean hasAudio;
    private String outputPath;
    private FfmpegMuxer muxer;
    private ConcurrentLinkedQueue<QueuedSample> videoQueue = new ConcurrentLinkedQueue();
    private ConcurrentLinkedQueue<QueuedSample> audioQueue = new ConcurrentLinkedQueue();

    /**
     * If the FfmpegMuxer constructor throws, muxer stays null; start then returns false,
     * writeToMuxer does nothing and addTrack records -1 as the track index.
     */
    public FfmpegMuxerWrapper(String outputPath, boolean hasVideo, boolean hasAudio, boolean muxerOption) {
        this.outputPath = outputPath;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;

        try {
            this.muxer = new FfmpegMuxer(outputPath, muxerOption);
        } catch (Exception e) {
        }

    }

    /**
     * Runs only after start succeeded, so each writeSample call here takes the direct path; all
     * queued audio goes out before any queued video, and each track keeps its own order.
     */
    private void flushPendingSamples() {
        while(!this.audioQueue.isEmpty()) {
            QueuedSample sample = this.audioQueue.poll();
            this.writeSample(SampleType.AUDIO, sample.buffer, sample.info);
        }

        while(!this.videoQueue.isEmpty()) {
            QueuedSample sample = this.videoQueue.poll();
            this.writeSample(SampleType.VIDEO, sample.buffer, sample.info);
        }

    }

    // Starts the muxer once every expected track has its format.
    private void tryStart() {
        // A track that is not expected counts as ready; for example, with hasVideo true and
        // hasAudio false the muxer starts as soon as the video format arrives.
        if ((!this.hasVideo || this.videoFormat != null) && (!this.hasAudio || this.audioFormat != null)) {
            if (this.start()) {
                this.flushPendingSamples();
            }
        }

    }

    private static ByteBuffer copyBuffer(ByteBuffer source) {
        // Copies only the bytes between position and limit; flip then leaves the copy at position
        // 0 with its limit equal to that byte count.
        ByteBuffer copy = ByteBuffer.allocate(source.remaining());
        copy.put(source);
        ((Buffer) copy).flip();
        return copy;
    }

    /**
     * Takes effect only after start; stop and cancel reset the flag.
     */
    public void pause() {
        if (this.started) {
            this.paused = true;
        }
    }

    public void resume() {
        if (this.started) {
            this.paused = false;
        }
    }

    public void writeToMuxer(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (this.muxer != null) {
            this.muxer.writeSampleData(trackIndex, buffer, info);
        }

    }

    public synchronized void writeSample(SampleType type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (this.started) {
            int trackIndex = 0;
            if (type == SampleType.AUDIO) {
                // A sample older than the last written one for its track leaves trackIndex at 0
                // and is skipped.
                if (this.lastAudioTimeUs <= info.presentationTimeUs) {
                    this.lastAudioTimeUs = info.presentationTimeUs;
                    trackIndex = this.audioTrackIndex;
                }
            } else if (type == SampleType.VIDEO && this.lastVideoTimeUs <= info.presentationTimeUs) {
                this.lastVideoTimeUs = info.presentationTimeUs;
                trackIndex = this.videoTrackIndex;
            }

            // Only positive track indices are written, and samples arriving while paused are
            // discarded rather than queued, although their timestamp has already advanced the
            // per-track last time.
            if (trackIndex > 0 && !this.paused) {
                ByteBuffer data = buffer;
                this.writeToMuxer(trackIndex, data, info);
            }

        } else {
            // Muxer not started yet: keep a copy of the sample until it is.
            ((Buffer) buffer).position(info.offset);
            ((Buffer) buffer).limit(info.offset + info.size);
            // The caller's buffer was narrowed to offset..offset+size above, so the copy holds
            // exactly the payload; for example, offset 8 and size 100 give position 8 and limit
            // 108, 100 copied bytes, and copyInfo with offset 0 and size 100.
            ByteBuffer copy;
            copy = copyBuffer(buffer);
            MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
            copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
            FfmpegMuxerWrapper.QueuedSample sample = new FfmpegMuxerWrapper.QueuedSample();
            sample.buffer = copy;
            sample.info = copyInfo;
            int trackType;
            if (type == SampleType.VIDEO) {
                trackType = VIDEO_CODE;
            } else {
                trackType = AUDIO_CODE;
            }

            sample.trackType = trackType;
            if (sample.trackType == AUDIO_CODE) {
                this.audioQueue.add(sample);
            } else {
                this.videoQueue.add(sample);
            }

        }
    }

    /**
     * Stops the muxer first and then deletes whatever was written at outputPath.
     */
    public void cancel() {
        this.started = false;
        this.paused = false;
        if (this.muxer != null) {
            this.muxer.stop();
        }
        if (!TextUtils.isEmpty(this.outputPath)) {
            File file = new File(this.outputPath);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * Returns VIDEO_CODE or AUDIO_CODE, not the muxer's track index; any type other than VIDEO is
     * treated as audio. The muxer index is kept for writeSample, or -1 when there is no muxer.
     */
    public synchronized int addTrack(MediaFormat format, SampleType type) {
        if (type == SampleType.VIDEO) {
            this.videoFormat = format;
            this.videoTrackIndex = this.muxer != null ? this.muxer.addTrack(format) : -1;
            this.tryStart();
            return VIDEO_CODE;
        } else {
            this.audioFormat = format;
            this.audioTrackIndex = this.muxer != null ? this.muxer.addTrack(format) : -1;
            this.tryStart();
            return AUDIO_CODE;
        }
    }

    /**
     * Returns false without touching any flag when outputPath is empty, no format has been added
     * yet, or the muxer was not created.
     */
    public boolean start() {
        if (TextUtils.isEmpty(this.outputPath)) {
            return false;
        } else if (this.videoFormat == null && this.audioFormat == null) {
            return false;
        } else if (this.muxer == null) {
            return false;
        } else {
            this.started = true;
            this.muxer.start();
            return true;
        }
    }

    /**
     * Returns true only when a muxer exists and its stop call did not throw; the flags are cleared
     * either way.
     */
    public boolean stop() {
        boolean stopped = false;
        this.started = false;
        this.paused = false;

        try {
            if (this.muxer != null) {
                this.muxer.stop();
                stopped = true;
            }
        } catch (Exception e) {}

        return stopped;
    }

    public void markReleased() {
        this.released = true;
    }

    /**
     * One sample held before start: a private copy of its bytes, a BufferInfo with offset 0, and
     * trackType set to VIDEO_CODE or AUDIO_CODE.
     */
    public class QueuedSample {
        public ByteBuffer buffer;
        public MediaCodec.BufferInfo info;
        public int trackType;

        private QueuedSample() {}

        public boolean isAudio() {
            return this.trackType == AUDIO_CODE;
        }

        public boolean isVideo() {
            return this.trackType == VIDEO_CODE;
        }
    }
}
