/*
 * Runs an AudioCopyWorker on its own HandlerThread, so that every worker call happens on that
 * thread in posted order. The public methods only post runnables. start or tick sets the worker
 * up, and the pump runnable calls processOnce and writePending, then reposts itself every
 * RETRY_DELAY_MS milliseconds until the worker reports completion. stop and quit jump the queue
 * and remove pending callbacks, which also ends the pump loop; quit then releases the worker and
 * quits the looper.
 */
package com.dalveren.videorecorder.videoprocessor.internal.audioplay;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.ProcessHandler;
import com.dalveren.videorecorder.videoprocessor.config.AudioConfig;

public class AudioMediaCodecPlayer {

    private static final String LOG_TAG = "c";
    private static final int RETRY_DELAY_MS = 7;
    private static final int STATE_IDLE = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_RUNNING = 3;
    private static final int STATE_STOPPED = 4;
    /**
     * Written only on the handler thread; tick reads it to decide whether setup is needed before
     * pumping.
     */
    private int state = STATE_IDLE;
    private AudioCopyWorker worker;
    private Handler handler;

    /**
     * Sets RUNNING on every pass, so once it has run, tick's branches no longer match and tick
     * posts a no-op.
     */
    private final Runnable pumpRunnable = new Runnable() {
        @Override
        public void run() {
            state = STATE_RUNNING;
            if (worker != null) {
                worker.processOnce();
                worker.writePending();
                if (!worker.isPlaybackComplete()) {
                    handler.postDelayed(pumpRunnable, RETRY_DELAY_MS);
                }
            }
        }
    };

    /**
     * The thread starts here and lives until quit stops its looper.
     */
    public AudioMediaCodecPlayer(AudioConfig config, ProcessHandler callback, long timeOffset) {
        worker = new AudioCopyWorker(config, callback, timeOffset);
        final HandlerThread audioThread = new HandlerThread("SSZAudioMediaCodecPlayer");
        audioThread.start();
        handler = new Handler(audioThread.getLooper());
    }

    public void flush() {
        Log.d(LOG_TAG, "flush");
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (worker != null) {
                        worker.flush();
                    }
                }
            });
        }
    }

    /**
     * Reads the worker from the calling thread. The local copy keeps a concurrent quit from
     * nulling it between the check and the call. Returns true once the worker is gone.
     */
    public boolean isPlaybackComplete() {
        final AudioCopyWorker current = worker;
        if (current != null) {
            return current.isPlaybackComplete();
        }
        return true;
    }

    /**
     * Posted at the front so the release runs ahead of queued work. The removal drops pending
     * pumps, and the looper is quit from a later message so that the removal itself does not
     * discard it.
     */
    public void quit() {
        if (handler != null) {
            final Looper looper = handler.getLooper();
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (worker != null) {
                        worker.release();
                        worker = null;
                    }
                    handler.removeCallbacksAndMessages(null);
                    handler.post(()-> {
                        Log.d(LOG_TAG, "Quitting audio thread.");
                        looper.quit();
                    });
                }
            });
        }
    }

    public void pump() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pumpRunnable.run();
                }
            });
        }
    }

    public void seekTo(final long offsetTimeUs) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (worker != null) {
                        worker.seekTo(offsetTimeUs);
                    }
                }
            });
        }
    }

    /**
     * Returns true once setup is posted, not once it succeeds; state becomes PREPARED only if
     * setUp returns true.
     */
    public boolean start() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (worker != null && worker.setUp()) {
                        state = STATE_PREPARED;
                    }
                }
            });
            return true;
        }

        return false;
    }

    public void setVolume(final float volume) {
        if (handler != null) {
            // Posted at the front so the volume takes effect ahead of queued pump steps.
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (worker != null) {
                        worker.setVolume(volume);
                    }
                }
            });
        }
    }

    /**
     * From IDLE it sets up and pumps without passing through PREPARED. Unlike the other methods,
     * it does not check handler for null.
     */
    public void tick() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_IDLE) {
                    if (worker != null && worker.setUp()) {
                        pumpRunnable.run();
                    }
                } else if (state == STATE_PREPARED) {
                    pumpRunnable.run();
                }
            }
        });

    }

    /**
     * Removing callbacks ends the self-reposting pump without releasing the worker. A later pump
     * call can restart the loop, but tick cannot, because STOPPED matches neither of its branches.
     */
    public void stop() {
        if (handler != null) {
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    state = STATE_STOPPED;
                }
            });
        }

    }
}
