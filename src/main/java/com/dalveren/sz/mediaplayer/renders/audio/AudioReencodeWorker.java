/*
 * Reads compressed samples from a file's audio track and queues them into an SZFfmpegAudio built
 * for the source codec and the requested output channel count and sample rate; it reports produced
 * frames through onAudioFrame, which forwards them to the AudioOutputListener. prepare must
 * succeed before processStep, and each step queues at most one sample, looping startTimeUs to
 * loopEndUs until output timestamps pass endTimeUs.
 */
package com.dalveren.sz.mediaplayer.renders.audio;

import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioReencodeWorker implements SZFfmpegAudio.ISZFfmpegAuidoCallback, AudioWorker {
    private static final String LOG_TAG = "AudioReencodeWorker";
    private static final boolean DEBUG = false;

    private final String sourcePath;
    private final int bitrate;
    private final AudioOutputListener listener;
    private int outputFrameCount = 0;
    public boolean eosReached = false;
    private long loopOffsetUs = 0;
    private MediaExtractorWrapper extractor;
    private SZFfmpegAudio ffmpegAudio;
    private ByteBuffer inputBuffer;
    private int channelCount;
    private int sampleRate;
    private int pcmEncoding;
    private long startTimeUs;
    private long endTimeUs;
    private long loopEndUs;
    private int frameCount = 0;

    private int outputChannelCount;
    private int outputSampleRate;
    private int audioTrackIndex;

    /**
     * endTimeUs precedes startTimeUs in the argument list; the output channel count and sample
     * rate are handed to SZFfmpegAudio in prepare.
     */
    public AudioReencodeWorker(String sourcePath, AudioOutputListener listener, int bitrate, long endTimeUs, long startTimeUs, long loopEndUs, int outputChannelCount, int outputSampleRate) {
        this.sourcePath = sourcePath;
        this.endTimeUs = endTimeUs;
        this.startTimeUs = startTimeUs;
        this.loopEndUs = loopEndUs;
        this.listener = listener;
        this.bitrate = bitrate;
        this.outputSampleRate = outputSampleRate;
        this.outputChannelCount = outputChannelCount;
    }

    /**
     * Runs once SZFfmpegAudio is given this callback in prepare; the listener gets bitrate and the
     * source PCM encoding mapped with mapPcmEncodingV2.
     */
    @Override
    public void onAudioFrame(long frameId, int trackId, long startTimeUs, int mediaSourceId) {
        outputFrameCount++;

        final AudioOutputListener listener = this.listener;
        if (listener != null) {
            listener.onFrameAvailable(frameId, trackId, startTimeUs, bitrate, AudioCodecMapper.mapPcmEncodingV2(pcmEncoding));
        }
    }

    /**
     * Only logs; the stored output channel count and sample rate are not updated.
     */
    @Override
    public void onAudioOutputFormatChange(int outputChannelCount, int outputSampleRate) {
        Log.d(LOG_TAG, "onAudioOutputFormatChange:" + outputChannelCount + " ,channelCount:" + outputSampleRate);
    }

    /**
     * The FFmpeg instance is stopped before release; fields are nulled so a repeat call skips
     * them, and exceptions are only logged.
     */
    @Override
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (ffmpegAudio != null) {
                ffmpegAudio.stop();
                ffmpegAudio.release();
                ffmpegAudio = null;
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }

    @Override
    public int getPcmEncoding() {
        // Reports 16-bit whatever the source track's encoding is.
        return AudioFormat.ENCODING_PCM_16BIT;
    }

    @Override
    public boolean prepare() {
        try {
            extractor = new MediaExtractorWrapper(false);
            extractor.setDataSource(sourcePath);
            audioTrackIndex = MediaUtils.selectAudioTrack(extractor);
            if (audioTrackIndex < 0) {
                release();
                return false;
            }

            MediaFormat format = extractor.getTrackFormat(audioTrackIndex);
            if (format == null) {
                release();
                return false;
            }

            channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            pcmEncoding = format.containsKey(MediaFormat.KEY_PCM_ENCODING) ? format.getInteger(MediaFormat.KEY_PCM_ENCODING) : AudioFormat.ENCODING_PCM_16BIT;
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            final String codecName = AudioCodecMapper.toCodecName(format.getString(MediaFormat.KEY_MIME));
            if (TextUtils.isEmpty(codecName)) {
                release();
                return false;
            }

            // 64 KiB is used only when the track format gives no maximum input size.
            final int MAX_INPUT_SIZE = 65536;
            int maxInputSize = MAX_INPUT_SIZE;
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }

            // One direct buffer in native byte order is reused for every sample read.
            inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
            ffmpegAudio = new SZFfmpegAudio(codecName, outputChannelCount, outputSampleRate);
            ffmpegAudio.setCallback(this);

            // configure audio codec context
            final ByteBuffer extradata = format.getByteBuffer("csd-0");
            // csd-0 is the codec-specific data from the track format; when present it is handed
            // over before start.
            if (extradata != null) {
                ffmpegAudio.setInitialData(extradata);
            }
            ffmpegAudio.start();
            return true;
        } catch (Exception exception) {
            Log.d(LOG_TAG, "AudioReencodeWorker setUp with Exception:" + Log.getStackTraceString(exception));
            release();
            return false;
        }
    }

    @Override
    public void processStep() {
        // Once set, eosReached is never cleared, seekToStart included, so later steps do nothing.
        if (eosReached) {
            return;
        }
        int size = extractor.readSampleData(inputBuffer, 0);
        long timeUs = extractor.getSampleTime();

        // With startTimeUs 1,000,000, loopEndUs 3,000,000 and endTimeUs 5,000,000, each wrap adds
        // 2,000,000, and the third-pass sample mapping past 5,000,000 sets eosReached without
        // being queued.
        if ((timeUs - startTimeUs + loopOffsetUs) > endTimeUs) {
            eosReached = true;
        } else {
            if(timeUs > loopEndUs) {
                // Returning skips the advance below, so the next step reads the sample at the
                // rewound position.
                extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                loopOffsetUs += (loopEndUs - startTimeUs);
                return;
            } else {
                if (size >= 0) {
                    frameCount++;
                    ffmpegAudio.queueInputBuffer(inputBuffer, 0, size, timeUs - startTimeUs + loopOffsetUs, extractor.getSampleFlags());
                }
            }
        }

        // At the end of the source, wrap around to the segment start.
        if (!extractor.advance()) {
            // The offset grows by the full loopEndUs minus startTimeUs span even when the file
            // ends before loopEndUs.
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            loopOffsetUs += (loopEndUs - startTimeUs);
        }

        frameCount++;
    }

    @Override
    public int getChannelCount() {
        return outputSampleRate;
    }

    @Override
    public void seekToStart() {
        // Only the extractor moves; eosReached and loopOffsetUs are unchanged.
        if(extractor != null) {
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    @Override
    public int getSampleRate() {
        return outputChannelCount;
    }
}
