/*
 * Collects decoder statistics for a player and reports milestone events to a PlayerCallback. Video
 * samples arrive through onFrameDecoded and audio samples through onBufferReady. Each updates a
 * bitrate measured over two-second windows of presentation time, and both feed the shared
 * largest-sample and average-sample totals. onSeek calls are counted to derive a frame rate and
 * also drive the render-start, follow-up and stall events. Events are posted through the handler,
 * while the getters return the latest figures to whoever polls them.
 */
package com.dalveren.sz.mediaplayer.player.listeners;

import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MediaFormatUtil;
import com.dalveren.sz.mediaplayer.contracts.DecoderListener;
import com.dalveren.sz.mediaplayer.contracts.PlayerCallback;
import com.dalveren.sz.mediaplayer.utils.MediaUtils;

import java.nio.ByteBuffer;
import java.util.List;

public class PlaybackStatsListener implements DecoderListener {
    private static final long FPS_WINDOW_US = 2000000;

    private static final long BITRATE_WINDOW_US = 2000000;
    private static final long US_PER_SECOND = 1000000;
    private static final long STALL_THRESHOLD_US = 800000;
    private static final float LOW_FPS_THRESHOLD = 6f;
    private long frameWindowStartUs = -1;
    private long lastFrameUs = -1;
    private int frameCount = 0;
    private float frameRate;

    private Format videoFormat;
    private long audioWindowStartUs = -1;
    private long videoWindowStartUs = -1;
    private long audioBytesInWindow = 0;
    private long videoBytesInWindow = 0;
    private float audioBitrate;
    private float videoBitrate;
    private long lastKeyFrameUs = 0;
    private long keyFrameIntervalUs = 0;
    private long maxSampleBytes = 0;
    private long totalBytes = 0;
    private int sampleCount = 0;
    private boolean firstFrameSent = false;
    private boolean renderStartSent = false;
    private boolean lowFrameRateReported = false;

    /**
     * Set from onOutputFormatChanged, the only source for getAudioFormatInfo.
     */
    private Format audioFormat;
    private final Handler handler;
    private PlayerCallback listener;

    public PlaybackStatsListener(Handler handler, PlayerCallback listener) {
        this.handler = handler;
        this.listener = listener;
    }

    private MediaFormat buildVideoFormat(Format format) {
        if (format == null) {
            return null;
        }
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, format.sampleMimeType);
        mediaFormat.setInteger(MediaFormat.KEY_WIDTH, format.width);
        mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, format.height);

        MediaFormatUtil.setCsdBuffers(mediaFormat, format.initializationData);
        MediaFormatUtil.maybeSetFloat(mediaFormat, MediaFormat.KEY_FRAME_RATE, format.frameRate);
        MediaFormatUtil.maybeSetInteger(
                mediaFormat,
                "rotation-degrees",
                format.rotationDegrees);
        MediaFormatUtil.maybeSetColorInfo(mediaFormat, format.colorInfo);
        return mediaFormat;
    }

    private MediaFormat buildAudioFormat(Format format) {
        if (format == null) {
            return null;
        }
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, format.sampleMimeType);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, format.channelCount);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, format.sampleRate);

        List initData = format.initializationData;
        if (initData != null) {
            // One codec-specific-data buffer per initialization entry
            for (int i = 0; i < initData.size(); i++) {
                mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap((byte[]) initData.get(i)));
            }
        }
        if (MediaUtils.getCodecInfo(format.sampleMimeType) != null) {
            int maxInputSize = format.maxInputSize;
            if (maxInputSize != -1) {
                mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
            }
        }
        return mediaFormat;
    }

    @Override
    public void onInputFormatChanged(Format format) {
        videoFormat = format;
    }

    @Override
    public void onFrameDecoded(ByteBuffer outputBuffer, long presentationTimeUs, boolean isKeyFrame) {
        long frameLen, elapsedTime;

        // Event 2003 goes out once, on the first key frame; non-key frames before it send nothing.
        if (!firstFrameSent && isKeyFrame) {
            firstFrameSent = true;

            notifyEvent(2003, null);
        }

        frameLen = outputBuffer.limit();
        videoBytesInWindow += frameLen;

        // A negative start marks an unopened window, so the first sample opens it instead of being
        // measured against zero.
        if (videoWindowStartUs < 0) {
            videoWindowStartUs = presentationTimeUs;
        }

        elapsedTime = presentationTimeUs - videoWindowStartUs;
        if (elapsedTime >= BITRATE_WINDOW_US) {
            // Bytes divided by elapsed seconds, times 8: 1,000,000 bytes over 2,000,000 us gives
            // 4,000,000 bits per second. The sample that closes the window is counted in it, and
            // the next window starts empty.
            videoBitrate = (videoBytesInWindow / (elapsedTime / (float)US_PER_SECOND)) * 8;
            videoWindowStartUs = presentationTimeUs;
            videoBytesInWindow = 0;
        }

        if (isKeyFrame) {
            // While lastKeyFrameUs is zero or less, the key frame is taken as the first one, so
            // its interval comes out as 0.
            if (lastKeyFrameUs <= 0) {
                lastKeyFrameUs = presentationTimeUs;
            }
            keyFrameIntervalUs = presentationTimeUs - lastKeyFrameUs;
            lastKeyFrameUs = presentationTimeUs;
        }
        // maxSampleBytes is the largest single sample from either audio or video, since
        // onBufferReady updates it too.
        if (frameLen > maxSampleBytes) {
            maxSampleBytes = frameLen;
        }
        totalBytes += frameLen;
        sampleCount++;
    }

    @Override
    public void onDecodeStart(long presentationTimeUs) {

    }

    @Override
    public void onSeek(long timeUs) {
        long elapsedTime, gapUs;

        // Each call counts as one frame; the call that closes a window is counted in it, then the
        // count restarts at zero. Example: 60 calls across 2,000,000 us give 60 / 2.0 = 30 fps.
        frameCount++;

        if (frameWindowStartUs < 0) {
            frameWindowStartUs = timeUs;
        }
        elapsedTime = timeUs - frameWindowStartUs;
        if (elapsedTime >= FPS_WINDOW_US) {
            frameRate = frameCount / (elapsedTime / (float)US_PER_SECOND);
            frameCount = 0;
            frameWindowStartUs = timeUs;
        }

        if (lastFrameUs < 0) {
            lastFrameUs = timeUs;
        }

        // These two checks must stay in this order: the first call sends only 3902 and the second
        // sends 3903, each once; swapped, both would fire on the first call.
        if (renderStartSent && !lowFrameRateReported) {
            lowFrameRateReported = true;

            notifyEvent(3903, null);
        }

        if (!renderStartSent) {
            renderStartSent = true;

            notifyEvent(3902, null);
        }

        // A long gap between frames while the frame rate is low is reported as a stall
        gapUs = timeUs - lastFrameUs;
        // frameRate > 0 keeps stalls silent until the first frame-rate window has closed. Example:
        // a 900,000 us gap at 5 fps reports 2105.
        if (gapUs > STALL_THRESHOLD_US && frameRate < LOW_FPS_THRESHOLD && frameRate > 0) {
            notifyEvent(2105, null);
        }
        lastFrameUs = timeUs;
    }

    @Override
    public void onBufferReady(ByteBuffer outputBuffer, long presentationTimeUs) {
        long frameLen, elapsedTime;

        frameLen = (long)outputBuffer.limit();
        audioBytesInWindow += frameLen;

        if (audioWindowStartUs < 0) {
            audioWindowStartUs = presentationTimeUs;
        }

        elapsedTime = presentationTimeUs - audioWindowStartUs;
        if (elapsedTime >= BITRATE_WINDOW_US) {
            audioBitrate = (audioBytesInWindow / (elapsedTime / (float)US_PER_SECOND)) * 8;
            audioWindowStartUs = presentationTimeUs;
            audioBytesInWindow = 0;
        }

        if (frameLen > maxSampleBytes) {
            maxSampleBytes = frameLen;
        }
        totalBytes += frameLen;
        sampleCount++;
    }

    @Override
    public void onOutputFormatChanged(Format format) {
        audioFormat = format;
    }

    public float getAudioBitrate() {
        return audioBitrate;
    }

    public float getVideoBitrate() {
        return videoBitrate;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public String getVideoFormatInfo() {
        if (videoFormat != null) {
            return videoFormat.sampleMimeType + " | " + videoFormat.width + " | " + videoFormat.height;
        }
        return "";
    }

    public String getAudioFormatInfo() {
        if (audioFormat != null) {
            return audioFormat.sampleMimeType + " | " + audioFormat.sampleRate + " | " + audioFormat.channelCount;
        }
        return "";
    }

    public long getAverageSampleBytes() {
        // Averages over audio and video samples together, since both callbacks add to these
        // totals; 3000 bytes over 4 samples gives 750, and no samples gives 0.
        return sampleCount != 0 ? totalBytes / sampleCount : 0;
    }

    /**
     * Restarts only the frame-rate and audio-bitrate windows; the video window, key-frame data,
     * sample totals and the one-shot event flags keep their values.
     */
    public void reset() {
        frameWindowStartUs = -1;
        frameCount = 0;
        lastFrameUs = -1;
        audioWindowStartUs = -1;
        audioBytesInWindow = 0;
    }

    /**
     * Posts the event to the handler, so listener is read when the runnable runs; a release before
     * then drops the event, and with no handler nothing is sent.
     */
    public void notifyEvent(int event, Bundle params) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onEvent(event, params);
                    }
                }
            });
        }
    }

    public void release() {
        listener = null;
    }

    public int getKeyFrameIntervalSec() {
        // Negative intervals are clamped to 0, then whole seconds are taken by integer division:
        // 2,500,000 us gives 2.
        keyFrameIntervalUs = Math.max(keyFrameIntervalUs, 0);
        return (int)keyFrameIntervalUs / (int)US_PER_SECOND;
    }

    public long getMaxSampleBytes() {
        return maxSampleBytes;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onFlush() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRelease() {

    }
}
