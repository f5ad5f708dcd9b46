/*
 * Produces encoded-audio bytes from a resampler delegate on a dedicated audio-priority thread,
 * plays each chunk through an AudioTrackSink and hands the same bytes to the listener as a
 * CodecInput. The resampler is chosen in startSource: an FfmpegAudioResampler first, then a
 * MediaCodecAudioResampler if that fails to set up, built from the values given to setFormat. The
 * read loop paces itself against wall-clock time so it stays no more than about 100 ms of audio
 * ahead. stop interrupts and joins the worker, and the worker releases the delegate and player
 * itself before it exits.
 */
package com.dalveren.sz.mediacamera.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.source.SourceController;
import com.dalveren.sz.mediacamera.contracts.source.SourceController.SourceListener;
import com.dalveren.sz.mediacamera.contracts.source.SourceStateListener;
import com.dalveren.videorecorder.videoprocessor.internal.audioplay.AudioTrackSink;

import java.nio.ByteBuffer;

public class EncodedAudioSource implements SourceController {

    private static final String TAG = "SSZAudioSource";

    /**
     * Either the FFmpeg or the MediaCodec resampler, or null when neither set up; it is released
     * and replaced by the init methods and cleared by releaseAll.
     */
    private AudioWorker delegate;
    private Thread thread;
    private AudioConfig config;
    private Context context;
    private SourceStateListener callback;
    /**
     * Direct buffer handed to the delegate with setInputBuffer; the loop reads each chunk from it,
     * so the player and every CodecInput get this same buffer object rather than a copy made here.
     */
    private ByteBuffer buffer;

    private AudioTrackSink audioPlayer;

    private String mimeType;
    /**
     * Subtracted from each delegate timestamp before it goes to the listener, and passed to the
     * resampler constructors.
     */
    private long baseTimeUs;
    private int profile;

    private volatile boolean running = false;
    /**
     * Bytes of 16-bit PCM per millisecond, computed in startSource and used both for buffer sizes
     * and for pacing.
     */
    private int bytesPerMs;

    public SourceListener listener;

    public EncodedAudioSource(Context context, SourceStateListener callback, AudioConfig config) {
        this.callback = callback;
        this.config = config;
        this.context = context;
    }

    @Override
    public void setListener(SourceListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before start, since startSource reads these fields when it builds the
     * resamplers.
     */
    public void setFormat(String mimeType, long baseTimeUs, int profile) {
        this.mimeType = mimeType;
        this.baseTimeUs = baseTimeUs;
        this.profile = profile;
    }

    @Override
    public void configure(AudioConfig config, VideoConfig videoConfig) {
        this.config = config;
    }

    private int toEncoderProfile(int encoding) {
        int profile = 2; // default

        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                profile = 1;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                profile = 2;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                profile = 4;
                break;
        }

        return profile;
    }

    private static int toEncoderProfileStatic(int encoding) {
        int profile = 2; // default

        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                profile = 1;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                profile = 2;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                profile = 4;
                break;
        }

        return profile;
    }

    @Override
    public void start() {
        // Joining any earlier worker first means its releaseAll has finished before new delegate,
        // buffer and player fields are assigned.
        stop();

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

                // Wall-clock start in milliseconds, compared below with how many bytes have been
                // read to keep the output near real time.
                final long startTime = SystemClock.elapsedRealtime();
                long totalBytesRead = 0;

                if (startSource()) {
                    // Valid only after startSource has set bytesPerMs; at 176 bytes/ms the loop
                    // allows 17600 bytes of lead and sleeps back down to 8800.
                    final long maxBytesAhead = bytesPerMs * 100; // 100ms runs ahead
                    final long targetBytesAhead = bytesPerMs * 50;
                    // Thread.interrupted clears the flag, so the loop ends on the first interrupt
                    // sent by stop.
                    while (!Thread.interrupted()) {
                        if (delegate != null) {
                            MediaCodec.BufferInfo bufferInfo = delegate.readBuffer();

                            // An empty read delivers nothing and skips pacing, so the loop polls
                            // the delegate again at once.
                            if (bufferInfo.size > 0) {
                                totalBytesRead += bufferInfo.size;

                                audioPlayer.write(buffer, 0, bufferInfo.size, bufferInfo.presentationTimeUs);
                                // Called after every write so queued data reaches the track
                                // without waiting for the next chunk.
                                audioPlayer.drainPending();

                                if (listener != null) {
                                    // Clamped so early samples never get a negative time, e.g.
                                    // delegate time 500 with base 1000 gives 0.
                                    final long presentationTimeUs = Math.max(0L, bufferInfo.presentationTimeUs - baseTimeUs);
                                    listener.onFrameDropped(new CodecInput(1,
                                            buffer,
                                            0,
                                            bufferInfo.size,
                                            presentationTimeUs,
                                            -1));
                                }
                                final long elapsedRealtime = SystemClock.elapsedRealtime();
                                // E.g. after 1000 ms at 176 bytes/ms real time equals 176000
                                // bytes; with 200000 read the lead is 24000, over the 17600 limit.
                                final long elapsedBytes = (elapsedRealtime - startTime) * bytesPerMs;

                                if (totalBytesRead > elapsedBytes + maxBytesAhead) {

                                    // need a sleep
                                    long sleepBytes = totalBytesRead - elapsedBytes - targetBytesAhead;

                                    try {
                                        long sleepTimeMs = sleepBytes / bytesPerMs;

                                        if (sleepTimeMs < 0) sleepTimeMs = 0;

                                        Thread.sleep(sleepTimeMs);
                                    } catch (InterruptedException e) {
                                        // An interrupt during the sleep clears the flag, so
                                        // breaking here is what lets stop end the loop.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached both after the loop and when startSource fails, so resources are freed
                // on the worker thread in every case.
                releaseAll();
            }
        });

        thread.start();
    }

    /**
     * Releases the worker and the player.
     */
    private void releaseAll() {
        running = false;

        // Nulling the fields lets a later start rebuild everything from scratch.
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void stop() {
        // Blocks the calling thread until the worker has left its loop; a second call does nothing
        // because thread is null by then.
        if (thread != null) {
            thread.interrupt();
            try {
                // Waits until the worker has exited and released its own resources.
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            thread = null;
        }
    }

    /**
     * @return true for success and false for failure.
     */
    private boolean startSource() {
        final int channels = config.channelCount;
        // Always 2 bytes per channel, since 16-bit PCM is passed in; stereo gives 4 bytes per
        // sample frame.
        final int bytesPerSample = channels * toEncoderProfileStatic(AudioFormat.ENCODING_PCM_16BIT);
        // E.g. 4 bytes at 44100 Hz is 176400 / 1000 = 176 bytes/ms, the fraction being dropped by
        // integer division.
        bytesPerMs = (bytesPerSample * config.sampleRate) / 1000;
        // 512 ms of audio per read buffer, e.g. 176 * 512 = 90112 bytes.
        final int bufferSize = bytesPerMs * 8 * 64;

        // The fallback is only tried when the primary resampler fails setUp, leaving delegate
        // null.
        if (!initPrimarySource()) {
            initFallbackSource();
        }

        final boolean success;
        if (delegate != null) {
            success = true;

            if (callback != null) {
                // The callback gets setOrientation(0) on success and setWidth(0) on failure.
                callback.setOrientation(0);
            }

            buffer = ByteBuffer.allocateDirect(bufferSize);
            delegate.setInputBuffer(buffer);

            // The player gets about 1024 ms of buffering, e.g. 176 * 1024 = 180224 bytes.
            audioPlayer = new AudioTrackSink(config.sampleRate, channels, bytesPerMs * 1024);
            audioPlayer.startPlayback();

            running = true;
        } else {
            // error
            if (callback != null) {
                callback.setWidth(0);
            }
            success = false;
        }

        return success;
    }

    /**
     * Try to init the primary delegate. If it fails,
     * prepare for fallback delegate.
     *
     * @return true for success and false for failure.
     */
    private boolean initPrimarySource() {
        boolean result = false;

        // Any earlier delegate is released before being replaced, so at most one is held at a
        // time.
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }

        // If setUp returns false, delegate stays null and the resampler is not stored.
        FfmpegAudioResampler ffMuxer = new FfmpegAudioResampler(config, mimeType, baseTimeUs, profile);
        if (ffMuxer.setUp()) {
            delegate = ffMuxer;
            result = true;
        }

        return result;
    }

    /**
     * If primary source fails, prepare fallback delegate.
     */
    private boolean initFallbackSource() {
        boolean result = false;

        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
        // Built with the same format values as the primary resampler, so both paths see the same
        // mime type, base time and profile.
        MediaCodecAudioResampler mcMuxer = new MediaCodecAudioResampler(config, mimeType, baseTimeUs, profile);
        if (mcMuxer.setUp()) {
            delegate = mcMuxer;
            result = true;
        }

        return result;
    }

    private void logInitError(String err) {
        Log.e(TAG, "Init recording error: " + err);
        if (callback != null) {
            callback.setWidth(0);
        }
    }
}
