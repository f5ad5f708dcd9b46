/*
 * Records 16-bit PCM from the microphone with AudioRecord on a dedicated audio-priority thread and
 * delivers each read chunk to the listener as a CodecInput stamped with microseconds since
 * recording started. initRecord sizes a 10 ms read buffer, creates and starts the recorder,
 * attaches audio effects to its session and raises the voice-call stream to full volume,
 * remembering the old level. Negative reads are counted and the loop gives up after ten of them.
 * stop interrupts and joins the worker, which in every case runs stopAndRelease to free the
 * effects and recorder and put the volume back.
 */
package com.dalveren.sz.mediacamera.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import com.dalveren.sz.mediacamera.config.AudioConfig;
import com.dalveren.sz.mediacamera.config.VideoConfig;
import com.dalveren.sz.mediacamera.contracts.CodecInput;
import com.dalveren.sz.mediacamera.contracts.source.SourceController;
import com.dalveren.sz.mediacamera.contracts.source.SourceController.SourceListener;
import com.dalveren.sz.mediacamera.contracts.source.SourceStateListener;

import java.nio.ByteBuffer;

/**
 * <p>Audio source using {@link AudioRecord} to read the Source.</p>
 *
 *
 * <p>After load the raw bytes from AudioRecord,
 * it delivers them to the listener.
 * It handles the receiving logic until {@link SourceController#stop()} called.</p>
 */
public class PcmAudioSource implements SourceController {

    /** Log name. */
    private static final String TAG = "SSZAudioSource";

    /** Audio is recorded in 16bit mode. */
    private static final int PCM_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /** Channel count of stereo. */
    public static final int CHANNELS_STEREO = 2;

    /** Microphone audio source. */
    public static final int AUDIO_SOURCE_MIC = MediaRecorder.AudioSource.MIC;

    /**
     * Counted over the whole recording, not just in a row; successful reads do not reset the
     * count.
     */
    private static final int MAX_READ_ERRORS = 10;

    private static final int BUFFER_DURATION_MS = 100;


    /**
     * Attached to the recorder's session once it is created and released in stopAndRelease.
     */
    private final AudioEffectsHelper effectsHelper = new AudioEffectsHelper();
    private SourceStateListener callback;
    private Thread thread;
    private AudioRecord audioRecord;
    /**
     * Requested AudioRecord buffer size, at least twice the platform minimum and never smaller
     * than the read buffer.
     */
    private int bufferSizeInBytes;
    private ByteBuffer buffer;
    private AudioConfig config;
    private Context context;
    private AudioManager audioManager;

    /**
     * Receives every chunk read; it is checked per read, so it may be set or cleared while
     * recording.
     */
    public SourceListener listener;

    /** Saves the original value of the stream to raise volume temporarily and then restore; -1 when there is nothing to restore. */
    private int savedVolume = -1;
    /** This timestamp is used to calculate the {@code CodecInput} timestamp. */
    private long startTimeUs;

    public PcmAudioSource(final Context context, SourceStateListener callback, AudioConfig config) {
        super();
        this.callback = callback;
        this.config = config;
        this.context = context;
        // Without a context there is no AudioManager, so the volume raise and restore are both
        // skipped.
        if (context != null) {
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public void start() {
        // Joining any earlier worker first means its release, including the volume restore, has
        // finished before a new recorder is made.
        stop();

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);

                int errorCount = 0;
                // A failed initRecord skips the loop but still reaches stopAndRelease below.
                if (initRecord() && audioRecord != null) {
                    while (!Thread.interrupted()) {
                        // When the recorder is not initialized and recording, this pass reads
                        // nothing and the loop checks again.
                        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            buffer.clear();

                            // Each read fills at most one 10 ms buffer, and the listener gets that
                            // same buffer object each time.
                            final int bytesRead = audioRecord.read(buffer, buffer.capacity());
                            if (bytesRead > 0) {
                                if (listener != null) {
                                    listener.onFrameDropped(new CodecInput(1,
                                            buffer,
                                            0,
                                            bytesRead,
                                            (System.nanoTime() / 1000L) - startTimeUs,
                                            -1));
                                }
                            }

                            // A read of zero neither delivers data nor counts as an error.
                            if (bytesRead < 0) {
                                errorCount++; // Track the errors. Stop if get too much.
                                if (errorCount >= MAX_READ_ERRORS) {
                                    if (callback != null) {
                                        // After the tenth failed read the callback gets
                                        // setFrameRate(0) and the loop ends.
                                        callback.setFrameRate(0); // Failed to record correctly
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                stopAndRelease();
            }
        });

        thread.start();

    }

    @Override
    public void configure(AudioConfig config, VideoConfig videoConfig) {
        this.config = config;
    }

    @Override
    public void stop() {
        // Blocks the caller until the worker has released the recorder; when no worker is running
        // it does nothing.
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            thread = null;
        }
    }

    @Override
    public void setListener(SourceListener listener) {
        this.listener = listener;
    }

    /**
     * @return Bytes per sample for the given PCM encoding: 1 for 8 bit,
     *         4 for float, otherwise 2.
     */
    private static int channelCountToMode(int channelCount) {
        // Maps 3 to 1 and 4 to 4 and any other value to 2, so the stereo argument used by
        // initRecord yields 2.
        switch (channelCount) {
            case 3:
                return 1;
            case 4:
                return 4;
        }

        return 2;
    }

    private boolean initRecord() {
        int perSampleFormat = channelCountToMode(CHANNELS_STEREO);
        // Ten milliseconds of 16-bit audio, e.g. stereo at 44100 Hz gives 2 * 2 * 441 = 1764
        // bytes.
        buffer = ByteBuffer.allocateDirect(config.channelCount * perSampleFormat * (config.sampleRate / 100));

        // When the buffer has no backing array, initRecord returns false before creating a
        // recorder.
        if (buffer.hasArray()) {
            final int minBufferSize = AudioRecord.getMinBufferSize(config.sampleRate,
                    config.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                    PCM_ENCODING);
            // Both error codes mean the rate or channel setting is unsupported, so no recorder is
            // created.
            if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                return false;
            }

            // bufferSize is for AudioRecord
            bufferSizeInBytes = Math.max(minBufferSize * 2, buffer.capacity());

            Log.d(TAG, "bufferSizeInBytes: " + bufferSizeInBytes);

            try {
                // load audio data from mic to audioRecord
                audioRecord = new AudioRecord(PcmAudioSource.AUDIO_SOURCE_MIC,
                        config.sampleRate,
                        config.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                        PCM_ENCODING,
                        bufferSizeInBytes);

                // 取得最大音量
                if (audioManager != null) {
                    final int originVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

                    // The old level is saved only when it changes, so a stream already at maximum
                    // is left alone on release.
                    if (originVolume != maxVolume) {
                        savedVolume = originVolume;
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
                    }
                }
            } catch (IllegalArgumentException illegal) {
                // Releasing here also restores the volume if it was already raised.
                releaseAudioResources();
                logInitError("new AudioRecord:" + illegal.getMessage());
                return false;
            }

            if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                releaseAudioResources();
                logInitError("audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
                return false;
            }

            // Attached only after the state check, so effects are never bound to a recorder that
            // failed to initialize.
            effectsHelper.attach(audioRecord.getAudioSessionId());

            try {
                if (audioRecord != null) {
                    audioRecord.startRecording();
                }
            } catch (IllegalStateException stateException) {
                releaseAudioResources();
                logInitError("audioRecord.startRecording()" + stateException.getMessage());
                return false;
            }

            // startRecording can return without throwing yet leave the recorder stopped, so the
            // state is checked again.
            if (audioRecord == null || audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                releaseAudioResources();
                logInitError("audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)");
                return false;
            }

            if (callback != null) {
                callback.setOrientation(0);
            }

            // Set last, so timestamps count from the moment recording is confirmed running.
            startTimeUs = System.nanoTime() / 1000L;
            return true;
        }

        return false;
    }

    private void logInitError(String err) {
        Log.e(TAG, "Init recording error: " + err);
        if (callback != null) {
            callback.setWidth(0);
        }
    }

    /**
     * Release the AudioSource's resources.
     */
    private void releaseAudioResources() {
        Log.d(TAG, "releaseAudioResources");
        if (audioRecord != null) {
            // The field is cleared before release, so the read loop no longer sees this recorder.
            final AudioRecord audioRecordRef = audioRecord;
            audioRecord = null;
            audioRecordRef.release();
        }

        // 还原音量
        if (audioManager != null && savedVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);
            // Reset so a second release does not apply the old level again.
            savedVolume = -1;
        }
    }

    private void stopAndRelease() {
        // Effects are released before the recorder whose session they were attached to.
        effectsHelper.release();
        releaseAudioResources();
    }
}
