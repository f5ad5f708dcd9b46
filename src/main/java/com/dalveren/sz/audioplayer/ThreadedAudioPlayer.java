/*
 * Plays audio from a URL on a dedicated HandlerThread, routing player work through one Handler so
 * the AudioPlayer is created, fed, sought, flushed and released on that thread. startPlayback
 * stores the URL and posts startRunnable, which forces the idle state and tries an
 * FfmpegAudioPlayer first, falling back to a CodecAudioPlayer when prepare fails. Playback is
 * driven by playbackRunnable, which feeds the player once and reposts itself every few
 * milliseconds until the player reports it has ended. stop and quit jump the queue and drop
 * pending callbacks, and quit also ends the looper so the next startPlayback builds a fresh
 * thread.
 */
package com.dalveren.sz.audioplayer;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class ThreadedAudioPlayer {

    private static final String TAG = "SSZAudioMediaPlayer";

    /**
     * Bound to the player thread's looper; initPlayerThread replaces it whenever startPlayback
     * finds it missing or the previous looper quit.
     */
    private Handler handler;
    // 播放循环的重新投递间隔（毫秒）
    private static final int POSITION_UPDATE_DELAY = 5;

    /**
     * The listener is handed to each AudioPlayer when it is built, so setListener only reaches
     * players created afterwards.
     */
    public interface PlayerListener {
        public void onStart();
        public void onPause();
        public void onComplete();
        public void onError();
    }

    private String sourceUrl;
    private AudioPlayer player;
    private PlayerListener listener;
    private boolean muted;
    /**
     * Written by quit on the caller's thread and read by startPlayback to decide whether a new
     * thread is needed.
     */
    private volatile boolean looperQuit;

    /**
     * IDLE means a new player must be built, PLAYING is set by each feed step, and STOPPED is set
     * once stopRunnable has cleared the queue.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_STOPPED = 4;

    /**
     * Clearing every queued callback also removes the pending playbackRunnable repost, which is
     * what ends the feed loop; the player itself is kept.
     */
    private final Runnable stopRunnable =
            new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    state = STATE_STOPPED;
                }
            };

    /**
     * Each run is one feed step. Once the player reports ended the loop stops reposting, so
     * anything resuming an ended player must run this again.
     */
    private final Runnable playbackRunnable =
            new Runnable() {
                @Override
                public void run() {
                    state = STATE_PLAYING;

                    if (player != null) {
                        player.feed();
                        if (!player.isEnded()) {
                            handler.postDelayed(playbackRunnable, POSITION_UPDATE_DELAY);
                        }
                    }
                }
            };

    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                player.flush();
            }
        }
    };

    /**
     * Resumes the feed loop with the existing player without preparing a new one.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            playbackRunnable.run();
        }
    };

    /**
     * Forcing IDLE makes playInternal build a new player for the current sourceUrl even if one is
     * already playing.
     */
    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            state = STATE_IDLE;
            playInternal();
        }
    };

    /**
     * Written only from runnables running on the player thread.
     */
    private int state = STATE_IDLE;

    public ThreadedAudioPlayer(Context context) {
        initPlayerThread();
    }

    /**
     * Each call starts a new thread; the previous handler reference is simply replaced.
     */
    private void initPlayerThread() {
        HandlerThread thread = new HandlerThread("ShopeeAudioMediaPlayer");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Posted at the back of the queue, so tasks already queued run before the release, and
     * whatever was queued behind it is then dropped.
     */
    private void resetInternal() {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                player.release();
                                player = null;
                            }
                            sourceUrl = null;
                            state = STATE_IDLE;
                            handler.removeCallbacksAndMessages(null);
                        }
                    });
        }
    }

    /**
     * PREPARED resumes feeding, IDLE builds a player first; in PLAYING or STOPPED nothing happens.
     */
    private void playInternal() {
        if (state == STATE_PREPARED) {
            playbackRunnable.run();
        } else if (state == STATE_IDLE) {
            // If both decoders fail to prepare, player stays null and no feed loop starts.
            if (!setUpFfmpegPlayer()) {
                setUpMediaCodecPlayer();
            }
            if (player != null) {
                playbackRunnable.run();
            }
        }
    }

    /**
     * Releases any current player first so at most one is alive, and keeps the new one only when
     * prepare returns true.
     */
    private boolean setUpFfmpegPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        AudioPlayer newPlayer = new FfmpegAudioPlayer(sourceUrl, listener, muted);
        if (newPlayer.prepare()) {
            Log.d("VIVIEN", "ffmpegPlayer setUp Ok");
            player = newPlayer;
            return true;
        }
        Log.d("VIVIEN", "ffmpegPlayer setUp failed");
        return false;
    }

    private boolean setUpMediaCodecPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        AudioPlayer newPlayer = new CodecAudioPlayer(sourceUrl, listener, muted);
        if (newPlayer.prepare()) {
            Log.d("VIVIEN", "mediaCodecPlayer setUp Ok");
            player = newPlayer;
            return true;
        }
        Log.d("VIVIEN", "mediaCodecPlayer setUp failed");
        return false;
    }

    public void play() {
        if (handler != null) {
            handler.post(playRunnable);
        }
    }

    /**
     * Only flushes the player; it is neither released nor moved to another state.
     */
    public void reset() {
        if (handler != null) {
            handler.post(flushRunnable);
        }
    }

    /**
     * Copying the field into a local keeps the null check and the call on the same instance.
     * Microseconds become milliseconds, e.g. 2,500,000 µs gives 2500; -1 means no player.
     */
    public int getCurrentPosition() {
        AudioPlayer currentPlayer = player;
        if (currentPlayer != null) {
            long currentPositionUs = currentPlayer.getCurrentPosition();
            return (int) TimeUnit.MICROSECONDS.toMillis(currentPositionUs);
        }

        return -1;
    }

    /**
     * Opens sourceUrl with a MediaExtractor on the caller's thread; if several audio tracks carry
     * a duration, the last one wins. For example, 90,000,000 µs gives 90000 ms, and 0 is returned
     * when no audio track has a duration.
     */
    public long getDuration() {
        MediaExtractor extractor = new MediaExtractor();
        long duration = 0;
        try {
            extractor.setDataSource(sourceUrl);

            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        duration = format.getLong(MediaFormat.KEY_DURATION);
                    }
                }
            }

            return TimeUnit.MICROSECONDS.toMillis(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release the extractor
            extractor.release();
        }

        return duration;
    }

    /**
     * With no player, playback counts as ended.
     */
    public boolean isPlaybackEnded() {
        return player != null ? player.isEnded() : true;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * An ended player has stopped the feed loop, so the loop is restarted after seeking; a player
     * still running keeps its existing loop.
     */
    public void seekTo(long position) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                boolean needRestart = player.isEnded();
                                if (player != null) {
                                    player.seekTo(position);
                                }
                                if (needRestart) {
                                    playbackRunnable.run();
                                }
                            }
                        }
                    });
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return state == STATE_PLAYING;
    }

    /**
     * The stored flag is also passed into players built later.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (player != null) {
            player.setLooping(muted);
        }
    }

    /**
     * Posting at the front lets the stop run before queued feed steps, which its
     * removeCallbacksAndMessages then discards.
     */
    public void stop() {
        if (handler != null) {
            handler.postAtFrontOfQueue(stopRunnable);
        }
    }

    public void setVolume(float volume) {
        if (handler != null) {
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                player.setVolume(volume);
                            }
                        }
                    });
        }
    }

    /**
     * Returns -1 for a null or empty URL and 0 once the start is posted. sourceUrl is assigned
     * before posting, so startRunnable reads the new URL.
     */
    public int startPlayback(String url) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "start play error when url is empty ");
            return -1;
        }
        Log.d("VIVIEN", "Audio Start Play with Url:" + url);

        sourceUrl = url;
        // A quit looper no longer runs messages, so a new thread is started in that case.
        if (handler == null || looperQuit) {
            looperQuit = false;
            initPlayerThread();
        }
        // Drops queued work for the previous URL so the new start is not preceded by stale feed
        // steps.
        handler.removeCallbacksAndMessages(null);
        handler.post(startRunnable);
        return 0;
    }

    /**
     * Releases the player on its own thread and ends that thread; handler keeps pointing at the
     * quit looper, which startPlayback detects through looperQuit.
     */
    public void quit() {
        if (handler != null) {
            final Handler quitHandler = handler;
            handler.postAtFrontOfQueue(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                player.release();
                                player = null;
                            }
                            sourceUrl = null;
                            state = STATE_IDLE;
                            quitHandler.removeCallbacksAndMessages(null);
                        }
                    });
            // Quits once the release, already due, has run: a quit posted behind it would be
            // removed by its removeCallbacksAndMessages.
            Log.d(TAG, "Quitting audio thread.");
            looperQuit = true;
            quitHandler.getLooper().quitSafely();
        }
    }

    /**
     * Releases the player but keeps the thread alive for the next startPlayback.
     */
    public void releasePlayer() {
        resetInternal();
    }
}
