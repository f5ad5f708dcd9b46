/*
 * Copies the video and audio streams of the file at path, without decoding them, into a new MP4
 * named convert.mp4 in external storage, on its own thread. run builds a ProcessHandler first.
 * prepare then opens one MediaExtractor per stream on the same file, adds a muxer track for each,
 * starts the muxer, and writes one audio sample taken near startTimeMs at time 0 before rewinding
 * the audio extractor. copyLoop moves one video sample and one audio sample per pass until both
 * streams are finished or the thread is interrupted. Progress and errors go out through the
 * handler, and run releases the extractors at its end; in this class the muxer is stopped only in
 * cancel and close.
 */
package com.dalveren.videorecorder.videoprocessor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.videorecorder.utils.MediaUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VideoThumbProcessor extends Thread implements ProcessControl {

    private static final String TAG = "VideoThumbProcessor";

    private String path;
    /**
     * In milliseconds; prepare multiplies it by 1000 because MediaExtractor.seekTo takes
     * microseconds.
     */
    private long startTimeMs;

    /**
     * Created in prepare, which adds both tracks and starts it before any sample is written;
     * cancel, close or a failed prepare set it to null.
     */
    private MediaMuxer muxer;

    /**
     * Each stream has its own extractor on the same file, so video and audio keep independent read
     * positions while copyLoop alternates between them.
     */
    private MediaExtractor videoExtractor;
    private MediaExtractor audioExtractor;

    private MediaFormat videoFormat;
    private MediaFormat audioFormat;

    /**
     * 帧数据的缓冲区
     */
    private ByteBuffer videoBuffer;
    private ByteBuffer audioBuffer;
    /**
     * Holds the first audio sample of the copy loop until the time of the second sample is known;
     * it has the same starting capacity as audioBuffer.
     */
    private ByteBuffer firstSampleBuffer;
    private MediaCodec.BufferInfo firstSampleInfo = new MediaCodec.BufferInfo();

    /**
     * 帧属性对象，用来保存帧数据的大小，时间戳，偏移，Flags
     */
    private final MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
    private final MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();

    /**
     * 轨道index
     */
    private int videoTrackIndex;
    /**
     * Extractor-side index, compared with getSampleTrackIndex; the muxer-side indices below come
     * from MediaMuxer.addTrack and are the ones passed to writeSampleData.
     */
    private int audioTrackIndex;

    private int muxerVideoTrack;
    private int muxerAudioTrack;

    /**
     * 缓冲区的容量
     */
    private int videoBufferCapacity;
    /**
     * Starts at KEY_MAX_INPUT_SIZE or a fallback and is raised to twice the size of any larger
     * sample, e.g. a 5000-byte sample with capacity 4096 gives 10000.
     */
    private int audioBufferCapacity;

    /**
     * Each flag is set once its copy method has written the end-of-stream marker; copyLoop stops
     * when both are set.
     */
    private boolean videoDone;
    private boolean audioDone;
    /**
     * 0 means the next audio sample goes into firstSampleBuffer; when it is 1, the held first
     * sample is written just before the second.
     */
    private int audioSampleCount = 0;

    /**
     * Counted only for the total-size log line in copyLoop.
     */
    private long videoBytes = 0;
    private long audioBytes = 0;

    private ProcessCallback callback;

    /**
     * Created in run by createHandler, before prepare, so setup failures can already be reported.
     */
    private ProcessHandler handler;

    /**
     * Only stores the arguments; nothing is opened until start runs run on the new thread.
     */
    public VideoThumbProcessor(ProcessCallback callback, String path, long startTimeMs) {
        super("VideoThumbProcessor");
        this.callback = callback;
        this.path = path;
        this.startTimeMs = startTimeMs;
    }

    /**
     * Copies at most one audio sample per call. A negative track index means the extractor has no
     * samples left, so it writes a zero-length end-of-stream sample, sets audioDone and notifies
     * the handler; once audioDone is set, further calls do nothing.
     */
    private void copyAudioSample() {
        if (!audioDone) {
            int trackIndex = audioExtractor.getSampleTrackIndex();
            if (trackIndex < 0) {
                audioBuffer.clear();
                audioInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                muxer.writeSampleData(muxerAudioTrack, audioBuffer, audioInfo);
                audioDone = true;
                handler.sendAudioDone();
            } else if (trackIndex == audioTrackIndex) {
                audioBuffer.clear();

                int sampleSize;

                // the first sample is held back and written once the second sample's time is known
                if (audioSampleCount > 0) {
                    sampleSize = audioExtractor.readSampleData(audioBuffer, 0);
                } else {
                    firstSampleBuffer.clear();
                    // The first sample gets time 0 for now; its real time is set when the second
                    // sample is read.
                    sampleSize = audioExtractor.readSampleData(firstSampleBuffer, 0);
                    firstSampleInfo.set(0, sampleSize, 0,
                            audioExtractor.getSampleFlags());
                }
                // The check runs after the read, so the larger buffer is used from the next sample
                // on.
                if (sampleSize > audioBufferCapacity) {
                    audioBufferCapacity = sampleSize * 2;
                    audioBuffer = ByteBuffer.allocateDirect(audioBufferCapacity).order(ByteOrder.nativeOrder());
                }
                audioBytes += sampleSize;

                if (audioSampleCount > 0) {
                    long presentationTimeUs = audioExtractor.getSampleTime();
                    // The held first sample gets half the second sample's time, e.g. 23219 µs
                    // gives 11609 with integer division. It is written just before the second
                    // sample, after the time-0 sample from prepare, so audio times keep rising.
                    if (audioSampleCount == 1) {
                        firstSampleInfo.presentationTimeUs = presentationTimeUs / 2;
                        muxer.writeSampleData(muxerAudioTrack, firstSampleBuffer, firstSampleInfo);
                    }
                    audioInfo.set(0, sampleSize, presentationTimeUs,
                            audioExtractor.getSampleFlags());
                    muxer.writeSampleData(muxerAudioTrack, audioBuffer, audioInfo);
                }

                // The count and advance happen for the held first sample too, so the next call
                // reads the second sample.
                audioSampleCount++;
                audioExtractor.advance();
            }
        }
    }

    /**
     * Returns false for an empty path, a file with no video or no audio track, or any exception;
     * the muxer may already exist then, and run releases it. On true the muxer is started and the
     * audio extractor is back at its beginning.
     */
    private boolean prepare() {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        try {
            String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "convert.mp4";
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            videoExtractor = new MediaExtractor();
            try {
                videoExtractor.setDataSource(path);
                videoTrackIndex = MediaUtils.selectVideoTrack(videoExtractor);
                if (videoTrackIndex < 0) {
                    Log.d(TAG, "getAndSelectAudioTrackIndex return error");
                    return false;
                }
            } catch (Exception e) {
                Log.d(TAG, "mediaExtractor.setDataSource exception" + e.getMessage());
                return false;
            }

            videoFormat = videoExtractor.getTrackFormat(videoTrackIndex);
            // Without KEY_MAX_INPUT_SIZE, video falls back to 64 KiB and audio to 1 MiB.
            videoBufferCapacity = videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 64 * 1024;
            videoBuffer = ByteBuffer.allocateDirect(videoBufferCapacity).order(ByteOrder.nativeOrder());

            audioExtractor = new MediaExtractor();
            try {
                audioExtractor.setDataSource(path);
                audioTrackIndex = MediaUtils.selectAudioTrack(audioExtractor);
            } catch (Exception e) {
                return false;
            }
            if (audioTrackIndex < 0) {
                return false;
            }

            audioFormat = audioExtractor.getTrackFormat(audioTrackIndex);
            audioBufferCapacity = audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
            audioBuffer = ByteBuffer.allocate(audioBufferCapacity).order(ByteOrder.nativeOrder());
            firstSampleBuffer = ByteBuffer.allocate(audioBufferCapacity).order(ByteOrder.nativeOrder());

            // MediaMuxer only accepts addTrack before start and writeSampleData after it, so both
            // tracks are added here before any sample is written.
            muxerVideoTrack = muxer.addTrack(videoFormat);
            muxerAudioTrack = muxer.addTrack(audioFormat);
            muxer.start();

            // write the sample at startTimeMs as a sync sample at time 0, then rewind
            audioExtractor.seekTo(startTimeMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before the requested time, e.g.
            // startTimeMs 1500 seeks to 1500000 µs or the closest earlier sync sample.
            int sampleSize = audioExtractor.readSampleData(audioBuffer, 0);
            audioInfo.set(0, sampleSize, 0, MediaExtractor.SAMPLE_FLAG_SYNC);
            muxer.writeSampleData(muxerAudioTrack, audioBuffer, audioInfo);
            // After the rewind, copyLoop copies the full audio track from its first sample, after
            // the extra sample written at time 0.
            audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            return true;
        } catch (Exception e) {
            Log.d(TAG, "get exception here:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A plain Thread has no Looper unless Looper.prepare was called on it, so in that case the
     * handler uses the main looper and its messages are handled on the main thread.
     */
    private void createHandler() {
        Looper looper;
        if ((looper = Looper.myLooper()) == null) {
            looper = Looper.getMainLooper();
        }
        handler = new ProcessHandler(looper, this, callback);
    }

    /**
     * Copies at most one video sample per call, keeping the extractor's own time and flags. At the
     * end of the stream it writes an end-of-stream marker, sets videoDone and sends
     * sendSwitchEncode instead of an audio-done message.
     */
    private void copyVideoSample() {
        if (!videoDone) {
            int trackIndex = videoExtractor.getSampleTrackIndex();
            if (trackIndex < 0) {
                videoBuffer.clear();
                videoInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                muxer.writeSampleData(muxerVideoTrack, videoBuffer, videoInfo);
                videoDone = true;
                handler.sendSwitchEncode();
            } else if (trackIndex == videoTrackIndex) {
                videoBuffer.clear();

                int sampleSize = videoExtractor.readSampleData(videoBuffer, 0);
                // As with audio, the buffer grows to twice the sample size and is used from the
                // next read.
                if (sampleSize > videoBufferCapacity) {
                    videoBufferCapacity = sampleSize * 2;
                    videoBuffer = ByteBuffer.allocateDirect(videoBufferCapacity).order(ByteOrder.nativeOrder());
                }
                videoBytes += sampleSize;

                long presentationTimeUs = videoExtractor.getSampleTime();
                videoInfo.set(0, sampleSize, presentationTimeUs,
                        videoExtractor.getSampleFlags());
                muxer.writeSampleData(muxerVideoTrack, videoBuffer, videoInfo);
                videoExtractor.advance();

            }
        }
    }

    /**
     * Each pass copies one video sample and then one audio sample; a finished stream's copy method
     * does nothing, so the other stream keeps going. The interrupt flag is checked once per pass.
     */
    private void copyLoop() {
        while (!isInterrupted()) {
            copyVideoSample();
            copyAudioSample();
            if (audioDone && videoDone) {
                Log.d(TAG, "the total size is :" + (videoBytes + audioBytes));
                break;
            }
        }
    }

    /**
     * cancel and close both stop and release the muxer. Both null the field, so a
     * second call does nothing.
     */
    @Override
    public void cancel() {
        if (null != muxer) {
            muxer.stop();
            muxer.release();
            muxer = null;
        }
    }

    @Override
    public void pause() {

    }

    /**
     * Returns true whether or not a muxer was open.
     */
    @Override
    public boolean close() {
        if (null != muxer) {
            muxer.stop();
            muxer.release();
            muxer = null;
        }
        return true;
    }

    /**
     * Releases both extractors and sets them to null, so a second call does nothing; any exception
     * from release is caught and dropped.
     */
    @Override
    public void release() {
        try {
            if (null != videoExtractor) {
                videoExtractor.release();
                videoExtractor = null;
            }
            if (null != audioExtractor) {
                audioExtractor.release();
                audioExtractor = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        createHandler();
        try {
            if (prepare()) {
                copyLoop();
                // Only an interrupted loop sends sendCancel here; a normal finish has already sent
                // the audio-done and switch-encode messages from the copy methods.
                if (isInterrupted()) {
                    handler.sendCancel();
                }
            } else {
                // The muxer is released without stop because prepare may have failed before
                // muxer.start.
                if (null != muxer) {
                    muxer.release();
                    muxer = null;
                }
                handler.sendErrorMessage("VideoThumbProcessor setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            Log.d(TAG, "VideoThumbProcessor run with Exception:" + e.getMessage());
            handler.sendError(e);
        }
        // Runs after success, setup failure or a caught exception, so the extractors are released
        // in each of these cases.
        release();
    }

    /**
     * Interrupts the copy loop and blocks the caller until run returns. If the caller is
     * interrupted while waiting, its interrupt flag is set again.
     */
    @Override
    public void stopProcess() {
        interrupt();
        try {
            join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void start() {
        super.start();
    }
}
