/*
 * Copies the audio track of the file at config.outputPath into the shared Muxer without decoding.
 * It repeats the range from startTimeUs to endTimeUs until the output timeline covers durationUs.
 * run() calls setUp(), which selects the track, sizes the read buffer, seeks to startTimeUs and
 * adds the track to the muxer. copyLoop() then reads each sample and rewrites its timestamp as
 * (sample time - startTimeUs + timeOffsetUs) + offsetUs; timeOffsetUs grows at each wrap, so
 * looped samples keep rising timestamps. copyNextSample() does the same work one sample per call
 * for a caller that drives it, and release() frees the extractor afterwards.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;
import com.dalveren.videorecorder.videoprocessor.Muxer;
import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 将源视频的音频循环拷贝到输出文件
 */
public class AudioCopyLoopWorker extends BaseCodecWorker {

    private static final String TAG = "AudioCopyLoopWorker";
    /**
     * Progress is sent on every tenth written sample rather than on each one.
     */
    private static final int PROGRESS_INTERVAL = 10;

    private final AudioConfig config;
    private final Muxer muxer;
    private final ProcessHandler listener;
    /**
     * Output length to fill: lastTimeUs minus offsetUs, fixed at construction; copying stops once
     * a rewritten timestamp, before offsetUs is added, passes it.
     */
    private final long durationUs;

    /**
     * Amount added to each source timestamp so that later passes over the source range follow
     * earlier ones; it starts at the constructor argument and only grows.
     */
    private long timeOffsetUs;
    private long lastPresentationUs;

    private int progressCounter = 0;

    private MediaExtractorWrapper extractor;

    private MediaFormat audioFormat;
    private int audioTrackIndex;
    private ByteBuffer inputBuffer;
    private boolean inputEnded;

    private int maxInputSize;

    /**
     * Gap between the two most recent sample times, used to place the first sample after the
     * extractor runs dry one gap after the last one.
     */
    private long sampleDurationUs;
    

    public AudioCopyLoopWorker(final AudioConfig config, final Muxer muxer, final ProcessHandler listener, long timeOffsetUs) {
        super("AudioCopyWorker");
        this.config = config;
        this.listener = listener;
        this.muxer = muxer;
        this.timeOffsetUs = timeOffsetUs;
        durationUs = config.lastTimeUs - config.offsetUs;
    }

    /**
     * Called after each written sample; reports lastPresentationUs as a percentage of durationUs,
     * e.g. 2,500,000 of 5,000,000 gives 50.
     */
    private void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_INTERVAL == 0) {
            int progress = (int) ((float) lastPresentationUs / durationUs * 100.0F);
            if (listener != null) {
                listener.sendVideoProgress(progress);
            }
        }
    }

    private void copyLoop() {
        // setUp() returns true without selecting a track when the file has no audio, so nothing is
        // copied in that case.
        if (audioTrackIndex < 0) {
            return;
        }
        while(!isInterrupted() && !isStopThread && !inputEnded){

            // 获取下一个sample的track index
            final int sampleTrackIndex = extractor.getSampleTrackIndex();
            // 如果已经到达音源末尾，从头重复循环
            if (sampleTrackIndex < 0) {
                // A negative track index means the extractor has no more samples; seeking back and
                // adding the span played plus one sample gap keeps timestamps rising. Example:
                // startTimeUs 0, last sample at 4,980,000, gap 20,000, so timeOffsetUs grows by
                // 5,000,000.
                extractor.seekTo(config.startTimeUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                timeOffsetUs += currentPresentationMs-config.startTimeUs + sampleDurationUs;
            } else if (sampleTrackIndex == audioTrackIndex) {
                // read audio sample from source file
                inputBuffer.clear();
                final int readBytes = extractor.readSampleData(inputBuffer, 0);
                // If a sample reports more bytes than the current capacity, a direct buffer of
                // twice that size replaces it for later reads.
                if (readBytes > maxInputSize) {
                    maxInputSize = readBytes * 2;
                    inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
                }
                final long sampleTimeUs = extractor.getSampleTime();
                // Only a forward step updates the gap, so the backward jump after a seek cannot
                // make it negative.
                if (sampleTimeUs > currentPresentationMs) {
                    sampleDurationUs = sampleTimeUs - currentPresentationMs;
                }
                currentPresentationMs = sampleTimeUs;
                // Worked case: startTimeUs 1,000,000, offsetUs 0, timeOffsetUs 2,000,000 after one
                // wrap; a sample at 1,500,000 is written at 2,500,000.
                lastPresentationUs = (currentPresentationMs - config.startTimeUs + timeOffsetUs) + config.offsetUs;
                // Past the target length, an empty end-of-stream buffer is written and the loop
                // ends. With durationUs 5,000,000 and timeOffsetUs 4,000,000, a sample at
                // 2,020,000 from startTimeUs 1,000,000 gives 5,020,000 and stops.
                if((currentPresentationMs -config.startTimeUs + timeOffsetUs) > durationUs){
                    inputBuffer.clear();
                    info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
                    inputEnded = true;
                }else if(currentPresentationMs > config.endTimeUs){
                    extractor.seekTo(config.startTimeUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    timeOffsetUs += (config.endTimeUs - config.startTimeUs);
                }else{
                    // write audio data to muxer
                    info.set(0, readBytes, lastPresentationUs, extractor.getSampleFlags());
                    muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
                    extractor.advance();
                    outputProgress();
                }
            }
        }
    }

    /**
     * Errors while freeing the extractor are only logged; clearing the field makes repeated calls
     * do nothing.
     */
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }

    @Override
    public void run() {

        try {
            // On success the copy time is reported and the listener is told to switch to encoding,
            // or to cancel if the thread was interrupted; a failed setUp() or an exception is
            // reported as an error, and release() runs afterwards.
            if (setUp()){
                final long timeS = SystemClock.elapsedRealtime();
                copyLoop();
                listener.putIntReport(23, 0);
                long copyTime =  SystemClock.elapsedRealtime() - timeS;
                listener.putLongReport(25, copyTime);
                if (!isInterrupted()) {
                    listener.sendSwitchEncode();
                } else {
                    listener.sendCancel();
                }
            }else {
                listener.sendErrorMessage("AudioCopyWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            String throwMsg = "AudioCopyWorker run with Exception:" + Log.getStackTraceString(e);
            Log.d(TAG, throwMsg);
            if (listener != null) {
                listener.putIntReport(14, 2007);
                listener.putStringReport(13, throwMsg);
                listener.sendError(e);
            }
        }

        release();
    }

    @Override
    public boolean setUp() {

        try {
            extractor = new MediaExtractorWrapper(false);
            extractor.setDataSource(config.outputPath);
            audioTrackIndex = MediaUtils.selectAudioTrack(extractor);
            if(audioTrackIndex < 0){
                return true;
            }
            audioFormat = extractor.getTrackFormat(audioTrackIndex);
            int bitrate = 0;
            // These format values only feed reports; a missing key is caught and printed so setup
            // still continues.
            try {
                if (audioFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    bitrate = audioFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                    listener.putIntReport(12, bitrate);
                }
                String mime = audioFormat.getString(MediaFormat.KEY_MIME);
                int audioChannel = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                listener.putIntReport(13, audioChannel);
                listener.putStringReport(12, mime);


            } catch (Exception e) {
                e.printStackTrace();
            }
            if (audioFormat == null) {
                return false;
            }
            extractor.selectTrack(audioTrackIndex);
            // Falls back to a 64 KiB buffer when the format gives no maximum input size.
            maxInputSize = (audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) ? audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : (1024*64);
            inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());

            // The seek lands on the sync sample at or before startTimeUs, so the first samples
            // read may precede the range start.
            extractor.seekTo(config.startTimeUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            // The track must be registered with the muxer before either copy method writes a
            // sample.
            muxer.addTrack(audioFormat, SampleType.AUDIO);
            listener.setAudioSrcType(SSZAVProcessType.TYPE_COPY);
            listener.setAudioDstType(SSZAVProcessType.TYPE_COPY);
            SSZTranscodeParams sszTranscodeParams = listener.getTranscodeParams();
            if(sszTranscodeParams != null){
                int sampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                int channelCount = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                sszTranscodeParams.setAudioChannel(channelCount);
                sszTranscodeParams.setAudioBitrate(bitrate);
                sszTranscodeParams.setAudioSampleRate(sampleRate);
            }
        } catch (Exception e) {
            String throwMsg = "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e);
            Log.d(TAG, throwMsg);
            if(listener != null) {
                listener.putIntReport(14, 2002);
                listener.putStringReport(13, throwMsg);
                listener.sendError(e);
            }
            return false;
        }

        return true;
    }

    /**
     * Copies one sample per call and returns its output timestamp, 0 when a sample before
     * startTimeUs is skipped, or -1 when the extractor has no sample, input has ended, or the
     * sample belongs to another track. Unlike copyLoop(), it drops the lead-in samples that the
     * sync seek brings in.
     */
    public long copyNextSample(){

        if(extractor.getSampleTrackIndex() < 0){
            return -1;
        }

        if(!inputEnded){

            // 获取下一个sample的track index
            final int sampleTrackIndex = extractor.getSampleTrackIndex();
            // 如果已经到达音源末尾，从头重复循环
            if (sampleTrackIndex < 0) {
                extractor.seekTo(config.startTimeUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                timeOffsetUs += currentPresentationMs-config.startTimeUs;
            } else if (sampleTrackIndex == audioTrackIndex) {
                // read audio sample from source file
                inputBuffer.clear();
                final int readBytes = extractor.readSampleData(inputBuffer, 0);
                if (readBytes > maxInputSize) {
                    maxInputSize = readBytes * 2;
                    inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
                }
                currentPresentationMs = extractor.getSampleTime();
                //当时间戳大于起始时间再拷贝数据
                if(currentPresentationMs < config.startTimeUs){
                    extractor.advance();
                    return 0;
                }

                lastPresentationUs = (currentPresentationMs - config.startTimeUs + timeOffsetUs) + config.offsetUs;
                if((currentPresentationMs - config.startTimeUs + timeOffsetUs) > durationUs){
                    inputBuffer.clear();
                    info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
                    inputEnded = true;
                }else if(currentPresentationMs > config.endTimeUs){
                    extractor.seekTo(config.startTimeUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    timeOffsetUs += (config.endTimeUs - config.startTimeUs);
                }else{
                    // write audio data to muxer
                    info.set(0, readBytes, lastPresentationUs, extractor.getSampleFlags());
                    muxer.writeSampleData(SampleType.AUDIO, inputBuffer, info);
                    extractor.advance();
                    outputProgress();
                }
                // Also returned after writing end of stream or seeking back, when no sample data
                // was written in this call.
                return lastPresentationUs;
            }
        }

        return -1;
    }


}
