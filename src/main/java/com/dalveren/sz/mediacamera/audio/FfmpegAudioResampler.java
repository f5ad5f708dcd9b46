/*
 * Decodes the audio track of a media file with an FFmpeg-based decoder and hands PCM to the caller
 * in chunks, looping over a time range. setUp opens a MediaExtractorWrapper, picks the audio
 * track, seeks to the start and builds an SZFfmpegAudio for AAC or MP3 with the configured rate
 * and channels. setInputBuffer must then supply the destination buffer. Each readBuffer queues one
 * compressed sample, and onAudioFrame appends decoded bytes into that buffer and into the shared
 * outputBufferInfo, which readBuffer returns.
 */
package com.dalveren.sz.mediacamera.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediasdk.medianative.SSZMediaNativeUtils;
import com.dalveren.videorecorder.utils.MediaUtils;
import com.dalveren.videorecorder.videoprocessor.DeviceWhitelist;
import com.dalveren.videorecorder.videoprocessor.MediaExtractorWrapper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FfmpegAudioResampler implements SZFfmpegAudio.ISZFfmpegAuidoCallback, AudioWorker {

    private static final String TAG = "SSZAudioResampler";
    private static final boolean DEBUG_ENABLED = false;

    private final AudioConfig config;
    /**
     * outputSampleRate, outputChannels and outputState are set only by onAudioOutputFormatChange;
     * before that call the last two stay -1.
     */
    public int outputSampleRate;
    public int sampleRate;
    public int outputChannels;
    public int channelCount;

    private final long startTimeUs;
    private long endTimeUs;
    private final int loopCount;
    public int outputState;
    /**
     * Offset added to extractor timestamps so each loop pass continues after the previous one
     * instead of restarting at startTimeUs.
     */
    private long elapsedTimeUs;
    private final String sourcePath;

    private MediaExtractorWrapper extractor;
    private int trackIndex;
    private SZFfmpegAudio ffmpegDecoder;
    private ByteBuffer inputBuffer, outputBuffer;
    private MediaCodec.BufferInfo outputBufferInfo;
    private boolean endOfStream;

    public int pcmEncoding;

    public FfmpegAudioResampler(AudioConfig config, String sourcePath) {
        this(config, sourcePath, 0, 0);
    }

    public FfmpegAudioResampler(AudioConfig config, String sourcePath, long startTimeUs,
            int loopCount) {
        this(config, sourcePath, startTimeUs, -1L, loopCount);
    }

    public FfmpegAudioResampler(AudioConfig config, String sourcePath, long startTimeUs,
            long endTimeUs, int loopCount) {
        this.outputChannels = -1;
        this.channelCount = -1;
        this.outputState = -1;
        this.pcmEncoding = -1;
        this.elapsedTimeUs = 0;
        this.outputBufferInfo = null;
        this.endOfStream = false;
        this.config = config;
        this.sourcePath = sourcePath;
        this.startTimeUs = startTimeUs;
        // A non-positive end means no end: Long.MAX_VALUE, until readBuffer replaces it with the
        // last sample time the first time it runs out of data.
        if (endTimeUs <= 0) {
            this.endTimeUs = Long.MAX_VALUE;
        } else {
            this.endTimeUs = endTimeUs;
        }
        this.loopCount = loopCount;
    }

    private SZFfmpegAudio createFfmpegDecoder(MediaFormat format, int sampleRate, int channelCount)
            throws IOException {
        // Only AAC and MP3 map to a decoder name; any other MIME type gives null, and setUp then
        // fails.
        String ffmpegCodecName = getFfmpegCodecName(format.getString(MediaFormat.KEY_MIME));
        if (TextUtils.isEmpty(ffmpegCodecName)) {
            return null;
        }
        SZFfmpegAudio decoder = new SZFfmpegAudio(ffmpegCodecName, sampleRate, channelCount);
        decoder.setCallback(this);
        ByteBuffer inBuf = format.getByteBuffer("csd-0");
        if (inBuf != null) {
            decoder.setInitialData(inBuf);
        }
        decoder.start();
        return decoder;
    }

    public static String getFfmpegCodecName(String str) {
        switch (str) {
            case "audio/mp4a-latm":
                return "aac";
            case "audio/mpeg":
                return "mp3";
            default:
                return null;
        }
    }

    @Override
    public void onAudioFrame(long buffer, int length, long pts, int flags) {
        // Appends at the current size, so several frames decoded during one read are concatenated,
        // and the destination must have room for all of them.
        SSZMediaNativeUtils.directAddressCopy(outputBuffer, outputBufferInfo.size, buffer, length);
        outputBufferInfo.size += length;
        // A non-positive pts keeps the earlier value, which readBuffer reset to 0, so the returned
        // time is that of the last frame with a positive pts.
        if (pts > 0) {
            outputBufferInfo.presentationTimeUs = pts;
        }
    }

    @Override
    public void onAudioOutputFormatChange(int sampleRate, int channelCount) {
        outputSampleRate = sampleRate;
        outputChannels = channelCount;
        outputState = 2;
    }

    @Override
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }

            if (ffmpegDecoder != null) {
                ffmpegDecoder.stop();
                ffmpegDecoder.release();
                ffmpegDecoder = null;
            }
        } catch (Exception e) {
            Log.d(TAG,"AudioCopyWorker release error!");
        }
    }

    @Override
    public boolean setUp() {
        try{
            extractor = new MediaExtractorWrapper(DeviceWhitelist.isDeviceInList());
            extractor.setDataSource(sourcePath);
            trackIndex = MediaUtils.selectAudioTrack(extractor);
            if (trackIndex < 0) {
                return false;
            }

            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if (format == null) {
                return false;
            }

            extractor.seekTo(this.startTimeUs, 0);

            // Rate and channels come from the config, not the track, and are passed to the
            // decoder; pcmEncoding is fixed to 16-bit.
            channelCount = config.channelCount;
            pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
            sampleRate = config.sampleRate;

            // Compressed samples go into this buffer, 65536 bytes unless the track gives
            // max-input-size; a track reporting 8192 gets an 8192-byte buffer.
            int bufferSize = 65536;
            if (format.containsKey("max-input-size")) {
                bufferSize = format.getInteger("max-input-size");
            }
            inputBuffer = ByteBuffer.allocateDirect(bufferSize)
                    .order(ByteOrder.nativeOrder());

            ffmpegDecoder = createFfmpegDecoder(format, sampleRate, channelCount);
            if (ffmpegDecoder == null) {
                return false;
            }

            // Created once and reused, so every readBuffer returns the same instance, and the
            // caller must take its values before the next read.
            outputBufferInfo = new MediaCodec.BufferInfo();

            // With loopCount above zero, one sample is skipped after the seek, so the first read
            // starts from the following sample.
            if (this.loopCount > 0) {
                extractor.advance();
            }

            return true;
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            return false;
        }
    }

    @Override
    public MediaCodec.BufferInfo readBuffer() {
        // Clearing outputBuffer requires setInputBuffer to have been called; size and time are
        // reset so onAudioFrame appends from offset 0 for this read.
        outputBuffer.clear();
        outputBufferInfo.offset = 0;
        outputBufferInfo.size = 0;
        outputBufferInfo.presentationTimeUs = 0;

        if (!endOfStream) {
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            long sampleTime = extractor.getSampleTime();
            long presentationTime = elapsedTimeUs + sampleTime;
            // Example: with start 1,000,000 and end 3,000,000 µs, a sample at 3,020,000 triggers
            // the rewind and is not queued. elapsedTimeUs grows by 2,000,000, and the sample at
            // 1,000,000 is then queued with time 3,000,000.
            if (sampleTime > endTimeUs) {
                // past the end point: rewind to the start and shift later timestamps
                extractor.seekTo(startTimeUs, 0);
                // Returning here skips the advance() below, so the sample at startTimeUs is read
                // on the next call.
                elapsedTimeUs += (endTimeUs - startTimeUs);
                return outputBufferInfo;
            } else {
                // A negative size means no sample was read, so nothing is queued.
                if (sampleSize >= 0) {
                    ffmpegDecoder.queueInputBuffer(inputBuffer, 0, sampleSize, presentationTime,
                            extractor.getSampleFlags());
                }
            }

            // no more samples: rewind to the start as well
            if (!extractor.advance()) {
                // The first time data runs out without an explicit end, the last sample time
                // becomes the end, so later passes wrap at the same point.
                if (this.endTimeUs == Long.MAX_VALUE) {
                    this.endTimeUs = sampleTime;
                }

                extractor.seekTo(startTimeUs, 0);
                elapsedTimeUs += (endTimeUs - startTimeUs);
            }
        }

        return outputBufferInfo;
    }

    @Override
    public void setInputBuffer(ByteBuffer inputBuffer) {
        // The given buffer is the destination that onAudioFrame writes decoded PCM into, not the
        // compressed input.
        this.outputBuffer = inputBuffer;
    }
}
