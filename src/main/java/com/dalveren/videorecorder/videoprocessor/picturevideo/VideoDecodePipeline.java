/*
 * Decodes the video track of the file at path tag onto a Surface built from a caller's
 * SurfaceTexture, keeping only frames in the window from startTimeUs to endTimeUs. configure opens
 * the extractor, selects the video track, seeks to the start and starts a MediaCodec decoder.
 * decodeFrame then alternates feedInput, which queues one sample, and drainOutput, which renders
 * or drops one output buffer, until a frame reaches the surface or output ends. In loop mode the
 * extractor rewinds to the start whenever it passes the end or runs out of samples, and
 * loopOffsetUs shifts the queued timestamps so they keep increasing. seekTo, reconfigure and
 * setRange move, rebuild or re-window the decoder, and release frees the extractor, codec and
 * surface.
 */
package com.dalveren.videorecorder.videoprocessor.picturevideo;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;

import java.nio.ByteBuffer;

import static android.media.MediaExtractor.SEEK_TO_PREVIOUS_SYNC;

public class VideoDecodePipeline {
    /**
     * Used both as the extractor's data source path and in log messages.
     */
    private final String tag;
    private long startTimeUs;
    private long endTimeUs;
    /**
     * Passed to the MediaExtractorWrapper constructor; the constructor parameter carrying it is
     * named useFFmpegDecoder.
     */
    private final boolean useFfmpegExtractor;
    /**
     * When true the window repeats without end, and neither inputEos nor outputEos is ever set by
     * reaching the window's end.
     */
    private final boolean loop;

    private MediaExtractorWrapper extractor;
    private MediaCodec codec;
    private int trackIndex;
    private Surface outputSurface;
    private SurfaceTexture surfaceTexture;
    /**
     * inputEos is set once an end-of-stream buffer is queued, and outputEos once a non-looping
     * output passes the end; decodeFrame stops on outputEos.
     */
    private boolean inputEos = false;
    private boolean outputEos = false;

    /**
     * Includes loopOffsetUs; reconfigure subtracts the offset to get back to a file time for
     * seeking.
     */
    public long lastQueuedTimeUs = -1;
    /**
     * Stays -1 until a frame is rendered and is reset to -1 by seekTo and reconfigure.
     */
    public long lastOutputTimeUs = -1;
    private int inputCount = 0;
    private int outputCount = 0;
    /**
     * Lets drainOutput force a single frame at endTimeUs; unlike lastOutputTimeUs, seekTo does not
     * reset it.
     */
    private long lastFrameTimeUs = -1;

    /**
     * Each dequeue call in feedInput and drainOutput waits at most 2000 microseconds.
     */
    public static final long DEQUEUE_TIMEOUT_US = 2000;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * NONE means output has ended, FRAME_READY means a frame was rendered to the surface, and
     * RETRY means no frame yet.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_FRAME_READY = 1;
    public static final int STATUS_RETRY = 2;
    /**
     * Grows by one window length per rewind; with a window of 1,000,000 to 3,000,000 and two
     * rewinds it is 4,000,000, so a sample at 1,500,000 is queued at 5,500,000.
     */
    private long loopOffsetUs = 0;
    private MediaFormat format;

    /**
     * On API 21 and above input buffers come from getInputBuffer by index, otherwise from the
     * getInputBuffers array.
     */
    public boolean useNewInputBufferApi;

    public VideoDecodePipeline(String tag, long startTimeUs, long endTimeUs, boolean useFFmpegDecoder, boolean loop) {
        this.tag = tag;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.useFfmpegExtractor = useFFmpegDecoder;
        this.loop = loop;
        useNewInputBufferApi = Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Drops any frame whose time minus startTimeUs is below elapsedThresholdUs: with start
     * 1,000,000 and threshold 500,000, a frame at 1,400,000 is dropped and one at 1,600,000
     * renders if it is inside the window; loop mode skips the window bounds because its timestamps
     * carry the loop offset.
     */
    private int drainOutput(long elapsedThresholdUs) {
        if (outputEos) {
            return STATUS_NONE;
        }

        int status = STATUS_RETRY;
        int index = codec.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);
        if (index >= 0) {
            boolean render = false;
            // Codec config buffers hold no picture and are released without rendering.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codec.releaseOutputBuffer(index, false);
            } else {
                long diff = bufferInfo.presentationTimeUs - startTimeUs;
                if (loop) {
                    render = bufferInfo.size != 0 && diff >= elapsedThresholdUs;
                } else {
                    render = bufferInfo.size != 0 && bufferInfo.presentationTimeUs >= startTimeUs && bufferInfo.presentationTimeUs <= endTimeUs && diff >= elapsedThresholdUs;
                }
                // Without loop, the first output at or past endTimeUs after earlier frames is
                // rendered anyway with its time clamped to the end: end 3,000,000, previous frame
                // 2,966,000 and next 3,033,000 give a frame reported at 3,000,000.
                if (lastFrameTimeUs < endTimeUs && bufferInfo.presentationTimeUs >= endTimeUs) {
                    if (!loop) {
                        bufferInfo.presentationTimeUs = endTimeUs;
                        render = true;
                    }
                }
                // Passing true sends the buffer to outputSurface; false discards it.
                codec.releaseOutputBuffer(index, render);
                outputCount++;

                if (render) {
                    lastFrameTimeUs = lastOutputTimeUs = bufferInfo.presentationTimeUs;
                    status = STATUS_FRAME_READY;
                } else {
                    status = STATUS_RETRY;
                }
                // Without loop, output ends at the codec's end-of-stream flag or at any frame past
                // endTimeUs; in loop mode it never ends here.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || bufferInfo.presentationTimeUs > endTimeUs) {
                   if (!loop) {
                       outputEos = true;
                   }
                }
            }
        }
        return status;
    }

    /**
     * Queues at most one sample per call and returns at once if no input buffer frees within the
     * timeout.
     */
    private void feedInput() {
        if (inputEos) return;
        int inputIndex = codec.dequeueInputBuffer(DEQUEUE_TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer buffer = getInputBuffer(inputIndex);
            int sampleSize = extractor.readSampleData(buffer, 0);
            long presentationTimeUs = 0;
            int sampleFlag = 0;
            boolean hasValidSample = (sampleSize >= 0);
            // A negative sample size means the extractor has no more samples.
            if (!hasValidSample) {
                // In loop mode, rewind to the range start and shift later timestamps by one range length
                if (loop) {
                    extractor.seekTo(startTimeUs, SEEK_TO_PREVIOUS_SYNC);
                    loopOffsetUs += (endTimeUs - startTimeUs);
                    // An empty buffer without flags keeps the codec running, and the next call
                    // reads from the rewound position.
                    codec.queueInputBuffer(inputIndex, 0, 0, 0L, 0);
                } else {
                    codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputEos = true;
                }
            } else {
                long sampleTime = extractor.getSampleTime();
                // A sample past the window is handled like running out of samples.
                if (sampleTime > endTimeUs) {
                    if (loop) {
                        extractor.seekTo(startTimeUs, SEEK_TO_PREVIOUS_SYNC);
                        loopOffsetUs += (endTimeUs - startTimeUs);
                        codec.queueInputBuffer(inputIndex, 0, 0, 0L, 0);
                    } else {
                        codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputEos = true;
                    }
                } else {
                    sampleFlag = extractor.getSampleFlags();
                    presentationTimeUs = sampleTime + loopOffsetUs;
                    // advance returning false marks this as the last sample; in loop mode the
                    // extractor rewinds at once and the flag is cleared so the codec keeps going,
                    // otherwise the sample carries end of stream.
                    inputEos = !extractor.advance();
                    if (inputEos) {
                        if (loop) {
                            extractor.seekTo(startTimeUs, SEEK_TO_PREVIOUS_SYNC);
                            loopOffsetUs += (endTimeUs - startTimeUs);
                            inputEos = false;
                            sampleFlag &= ~MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        } else {
                            sampleFlag |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        }
                    }
                    if (sampleSize >= 0) {
                        lastQueuedTimeUs = presentationTimeUs;
                        codec.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs, sampleFlag);
                    }
                }
            }
            // Counts every queued buffer, including the empty ones used for rewinds and end of
            // stream.
            inputCount++;
        }
    }

    /**
     * Rebuilds the decoder and its Surface on the same SurfaceTexture and resumes from the sync
     * frame at or before the last queued sample; loopOffsetUs is kept, so timestamps continue.
     * Returns 0 on success, and -1 if configure has not succeeded or the decoder cannot be created
     * or started.
     */
    public int reconfigure() {
        if (this.extractor == null || surfaceTexture == null) {
            return -1;
        }
        extractor.seekTo(lastQueuedTimeUs - loopOffsetUs, SEEK_TO_PREVIOUS_SYNC);

        if (codec != null) {
            try {
                codec.release();
                codec = null;
            } catch (Exception ignore) { }
        }
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        // The previous Surface is released first, so each new decoder gets a fresh Surface on the
        // same texture.
        outputSurface = new Surface(surfaceTexture);
        this.codec = MediaUtils.createDecoder(this.format, outputSurface);
        if (codec == null) return -1;

        try {
            this.codec.start();
            lastOutputTimeUs = -1;
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each member is nulled after release, so a repeat call does nothing.
     */
    public void release() {
        Log.d("MORGAN", "release at videoDecodePipeLine:" + tag);
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        if (codec != null) {
            codec.release();
            codec = null;
        }
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        surfaceTexture = null;
    }

    /**
     * presentationTimeUs is a file time because loopOffsetUs is reset to 0; codec.flush runs
     * unconditionally, so configure must have succeeded first.
     */
    public void seekTo(long presentationTimeUs) {
        if (extractor != null) {
            extractor.seekTo(presentationTimeUs, SEEK_TO_PREVIOUS_SYNC);
        }
        codec.flush();
        lastOutputTimeUs = -1;
        loopOffsetUs = 0;
        inputEos = false;
        outputEos = false;
    }

    /**
     * Before the first frame this is -1 - startTimeUs, e.g. -1,000,001 for start 1,000,000; in
     * loop mode it includes the loop offset.
     */
    public long getElapsedTimeUs() {
        return lastOutputTimeUs - startTimeUs;
    }

    public ByteBuffer getInputBuffer(int inputIndex) {
        if (useNewInputBufferApi) {
            return codec.getInputBuffer(inputIndex);
        } else {
            return codec.getInputBuffers()[inputIndex];
        }
    }

    /**
     * Returns only FRAME_READY or NONE, because RETRY sends it round the loop again, feeding and
     * draining once more.
     */
    public int decodeFrame(long threshold) {
        int status = STATUS_NONE;
        while(!outputEos) {
            feedInput();
            status = drainOutput(threshold);
            if (status == STATUS_FRAME_READY || status == STATUS_NONE) return status;
        }
        return STATUS_NONE;
    }

    /**
     * Returns false if the source cannot be opened (report fields 13 and 14 are set), if there is
     * no video track or format, or if the decoder cannot be created or started. The seek to the
     * sync frame at or before startTimeUs lets decoding start there, and drainOutput drops the
     * frames before the start.
     */
    public boolean configure(SurfaceTexture surfaceTexture) {
        try {
            extractor = new MediaExtractorWrapper(useFfmpegExtractor);
            extractor.setDataSource(tag);
        } catch (Exception e) {
            Log.e("videoffmpegrender", Log.getStackTraceString(e));
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "videoffmpegrender" + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
            return false;
        }
        trackIndex = MediaUtils.selectVideoTrack(extractor);
        if (trackIndex < 0) {
            return false;
        }
        format = extractor.getTrackFormat(trackIndex);
        if (format == null) {
            return false;
        }
        extractor.selectTrack(trackIndex);
        extractor.seekTo(startTimeUs, SEEK_TO_PREVIOUS_SYNC);
        String mime = format.getString(MediaFormat.KEY_MIME);

        SSZVideoRecorderReport.getInstance(null).getReportMap().putString(11, mime);
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            int source_frame_rate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(8, source_frame_rate);
        }
        this.surfaceTexture = surfaceTexture;
        outputSurface = new Surface(surfaceTexture);
        this.codec = MediaUtils.createDecoder(this.format, outputSurface);
        if (codec == null) return false;
        try {
            this.codec.start();
            return true;
        } catch (Exception e) {
            String st_with_logcat = Log.getStackTraceString(e);
            SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, "VideoDecodePipeLine: " + e.getMessage());
            SSZVideoRecorderReport.getInstance(null).getReportMap().putInteger(14, 2001);
            Log.e("videoffmpegrender", st_with_logcat);
            return false;
        }
    }

    /**
     * Takes effect on the next feed and drain; it neither seeks the extractor nor resets
     * loopOffsetUs.
     */
    public void setRange(long newStartTime, long newEndTime) {
        this.startTimeUs = newStartTime;
        this.endTimeUs = newEndTime;
    }

}
