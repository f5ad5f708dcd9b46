/*
 * Copies an already encoded audio track from config.outputPath into the shared muxer without
 * decoding it, and runs as its own worker thread. run calls setUp, which opens the extractor,
 * picks the audio track, seeks to config.startTimeUs and registers the track format with the
 * muxer. copyLoop then moves samples one at a time and shifts their timestamps so that
 * config.startTimeUs maps to startOffsetUs. It stops when the source ends, when config.endTimeUs
 * is passed, or when the thread is stopped. Reports, timings and errors go to the ProcessHandler,
 * and release closes the extractor after run has finished its work.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioCopyWorker extends BaseCodecWorker {
    private static final String TAG = "AudioCopyWorker";
    /**
     * Progress is sent once for every 10 copied samples.
     */
    private static final int STEP = 10;

    private final AudioConfig config;
    private final ProcessHandler handler;
    private final Muxer muxer;

    private int trackIndex;
    private int bufferCapacity;
    private MediaExtractorWrapper extractor;
    private MediaFormat trackFormat;
    private ByteBuffer buffer;
    private boolean inputDone;
    /**
     * Added to every written timestamp, so the copied audio can start later than zero in the
     * output.
     */
    private final long startOffsetUs;

    public AudioCopyWorker(AudioConfig config, Muxer muxer, ProcessHandler handler, long startOffsetUs) {
        super("AudioCopyWorker");
        this.config = config;
        this.handler = handler;
        this.muxer = muxer;
        this.startOffsetUs = startOffsetUs;
    }

    private int loopCount = 0;
    /**
     * Progress is the share of the trimmed range that has been copied. For example, with
     * startTimeUs 1,000,000, endTimeUs 11,000,000 and a current time of 6,000,000, the result is
     * (5,000,000 / 10,000,000) * 100 = 50.
     */
    private void outputProgress() {
        loopCount++;
        if (loopCount % STEP == 0) {
            long time = currentPresentationMs;
            int progress = (int) ((float) (time - config.startTimeUs) / (config.endTimeUs - config.startTimeUs) * 100);
            if (handler != null) {
                handler.sendAudioProgress(progress);
            }
        }
    }

    private void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }

    private void copyLoop() {
        // If the extractor reports no current sample track, such as when setUp found no audio,
        // nothing is written, not even an end-of-stream marker.
        int rc = extractor.getSampleTrackIndex();
        if (rc < 0) {
            // no need copy audio
            return;
        }

        // isStopThread is set by BaseCodecWorker.interrupt. inputDone becomes true only after an
        // end-of-stream marker has been written.
        while (!isInterrupted() && !isStopThread && !inputDone) {
            int chunkSize = extractor.getSampleTrackIndex();
            // A negative track index means the source is exhausted. An empty sample flagged as end
            // of stream tells the muxer that the audio has ended, and inputDone then exits the
            // loop.
            if (chunkSize < 0) {
                buffer.clear();
                info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                muxer.writeSampleData(SampleType.AUDIO, buffer, info);
                inputDone = true;
                continue;
            }

            // Samples from any track other than the selected one are never written.
            if (chunkSize != trackIndex) {
                continue;
            }

            buffer.clear();
            int sampleSize = extractor.readSampleData(buffer, 0);
            // The buffer grows to twice the reported sample size, which leaves room for later,
            // larger samples.
            if (sampleSize > bufferCapacity) {
                buffer = ByteBuffer.allocateDirect(sampleSize * 2).order(ByteOrder.nativeOrder());
                bufferCapacity = sampleSize * 2;
            }

            currentPresentationMs = extractor.getSampleTime();
            // This trims at the end of the range. With endTimeUs 5,000,000, a sample at 5,000,000
            // is still written, but a sample at 5,020,000 writes the end-of-stream marker and ends
            // the copy.
            if (currentPresentationMs > config.endTimeUs) {
                buffer.clear();
                info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                muxer.writeSampleData(SampleType.AUDIO, buffer, info);
                inputDone = true;
                continue;
            }
            int trackFlags = extractor.getSampleFlags();

            // The sample is re-timed onto the output timeline. For example, sample 2,500,000 with
            // startTimeUs 2,000,000 and startOffsetUs 100,000 is written at 600,000.
            info.set(0,
                    sampleSize,
                    currentPresentationMs - config.startTimeUs + startOffsetUs,
                    trackFlags);
            muxer.writeSampleData(SampleType.AUDIO, buffer, info);
            // Advancing only after the write moves the next iteration to the next sample. Progress
            // therefore counts written samples.
            extractor.advance();
            outputProgress();
        }
    }

    @Override
    public void run() {
        try {
            // setUp also returns true when the source has no audio track, so that case still
            // finishes through the normal reporting path.
            if (setUp()) {
                long startTime = SystemClock.elapsedRealtime();
                copyLoop();

                // fill in the audio report
                handler.putIntReport(23, 0);
                // Report slot 25 receives the wall-clock milliseconds spent in copyLoop.
                handler.putLongReport(25, SystemClock.elapsedRealtime() - startTime);

                // if this thread was interrupted, don't call the finish callback
                if (isInterrupted()) {
                    handler.sendCancel();
                } else {
                    handler.sendSwitchEncode();
                }
            } else {
                String errorMsg = "AudioCopyWorker setup faile, the video has not audio or filepath is error";
                handler.sendErrorMessage(errorMsg);
            }
        } catch (Exception e) {
            String errorMsg = "AudioCopyWorker run with Exception:" + Log.getStackTraceString(e);
            Log.d(TAG, errorMsg);
            if (handler != null) {
                handler.putIntReport(14, 2007);
                handler.putStringReport(13, errorMsg);
                handler.sendError(e);
            }
        }

        release();
    }

    @Override
    public boolean setUp() {
        try {
            extractor = new MediaExtractorWrapper(false);
            extractor.setDataSource(config.outputPath);
            trackIndex = MediaUtils.selectAudioTrack(extractor);

            // No audio track is not treated as an error: setUp returns true without a selected
            // track, and copyLoop then has nothing to copy.
            if (trackIndex < 0) {
                return true;
            }

            trackFormat = extractor.getTrackFormat(trackIndex);
            // Format details serve only the reports. A failure here is printed and does not stop
            // the copy.
            try {
                if (trackFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    int bit = trackFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                    handler.putIntReport(12, bit);
                }
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                int channelCount = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                handler.putIntReport(13, channelCount);
                handler.putStringReport(12, mime);
            }catch (Exception e) {
                e.printStackTrace();
            }

            if (trackFormat == null) return false;

            // The track is selected before seeking and reading, so reads return this track's
            // samples. The buffer size comes from the format's maximum input size, or 64 KiB when
            // that key is missing.
            extractor.selectTrack(trackIndex);
            bufferCapacity = trackFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ?
                    trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 64 * 1024;
            buffer = ByteBuffer.allocateDirect(bufferCapacity).order(ByteOrder.nativeOrder());

            // Seeking to the previous sync sample can place the first copied sample before
            // startTimeUs. Such samples get timestamps below startOffsetUs.
            extractor.seekTo(config.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // The track has to be added to the muxer here, before copyLoop makes any
            // writeSampleData call for audio.
            muxer.addTrack(trackFormat, SampleType.AUDIO);

            handler.setAudioSrcType(SSZAVProcessType.TYPE_COPY);
            handler.setAudioDstType(SSZAVProcessType.TYPE_COPY);

            return true;
        } catch (Exception e) {//catch decoder encoder setUp Exception
            String errorMsg = "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e);
            Log.d(TAG, errorMsg);

            if (handler != null) {
                handler.putIntReport(14, 2002);
                handler.putStringReport(13, errorMsg);
                handler.sendError(e);
            }

            return false;
        }
    }
}
