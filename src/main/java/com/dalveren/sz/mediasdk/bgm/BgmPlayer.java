/*
 * Wraps one MediaPlayer for background music, playing from assets, raw resources or file paths,
 * with seeking, volume, looping and pause control. The constructor registers the player with the
 * process lifecycle observer, so app backgrounding pauses playback and returning to the foreground
 * restarts it if it was playing or was paused with pauseForResume. That registration only works
 * after MediaSDKProcessLifecycleObserver.init has run. After a player error, the next seekTo
 * reloads the last played file before seeking. release frees the MediaPlayer for good, after which
 * every method becomes a no-op or returns a default.
 */
package com.dalveren.sz.mediasdk.bgm;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediasdk.MediaSDKProcessLifecycleObserver;
import com.dalveren.sz.mediasdk.util.AudioDurationUtil;

import java.io.IOException;

public class BgmPlayer implements MediaSDKProcessLifecycleObserver.AppStateListener {
    private static final String TAG = "AudioPlayer";
    private final MediaSDKProcessLifecycleObserver lifecycleObserver;
    private BgmPlayerListener listener;
    private MediaPlayer mediaPlayer;
    private final Context context;
    /**
     * True between onBackground and onForeground, and while it is set playAsset and
     * playRawResource return without playing.
     */
    private boolean inBackground;
    /**
     * Set only by pauseForResume and cleared by pause and onForeground, so it marks a pause the
     * foreground event should undo.
     */
    private boolean pendingResume;
    /**
     * Recomputed at each onBackground from whether playback was running at that moment.
     */
    private boolean resumeOnForeground;
    /**
     * Set by the error listener. The next seekTo reloads currentPath before it seeks.
     */
    private boolean pendingSeek = false;
    private boolean looping;
    /**
     * Recorded by playFile even before the null-player check, so a post-error seekTo can reload
     * it.
     */
    private String currentPath;
    /**
     * Start offset in milliseconds for looped replays; for example 15000 restarts each loop at 15
     * s.
     */
    private long seekPosition;

    public BgmPlayer(Context context) {
        this.context = context;
        this.lifecycleObserver = MediaSDKProcessLifecycleObserver.getInstance();
        lifecycleObserver.addListener(this);
        initPlayer();
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (null != listener) {
                    listener.onError();
                }
                return true;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (null != listener) {
                    listener.onSeekComplete();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e(TAG, "BGM missing onCompletion: ");
                if (null != listener) {
                    listener.onCompletion();
                }
                // For example, with looping on and seekPosition at 15000 the track jumps back to
                // 15 s and plays again. The long is cast to int, so values above Integer.MAX_VALUE
                // wrap.
                if (looping) {
                    mediaPlayer.seekTo((int) seekPosition);
                    mediaPlayer.start();
                }
            }
        });
        // MediaPlayer keeps one error listener, so this one replaces the earlier one. Returning
        // false makes MediaPlayer call the completion listener next, which can restart a looping
        // track.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pendingSeek = true;
                Log.e(TAG, "BGM missing onError: " + what);
                return false;
            }
        });
    }

    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setListener(BgmPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * After stop, MediaPlayer must be prepared again before it can start or seek, and this does
     * that when it is not playing. Only IOException is caught.
     */
    public void prepare() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void playAsset(String assembly) {
        if (inBackground || mediaPlayer == null) {
            return;
        }
        mediaPlayer.reset();
        AssetFileDescriptor afd = null;
        try {
            // The descriptor is closed in finally, which MediaPlayer allows as soon as
            // setDataSource has returned.
            afd = context.getApplicationContext().getAssets().openFd(assembly);
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void playRawResource(int rawResourceId) {
        if (inBackground || mediaPlayer == null) {
            return;
        }
        mediaPlayer.reset();
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResourceId);
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void playFile(String file) {
        try {
            currentPath = file;
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if(mediaPlayer != null) {
            // The seek happens before stop because a stopped MediaPlayer refuses seeks until it is
            // prepared again.
            seekTo(0);
            mediaPlayer.stop();
        }
    }

    public void reset() {
        if(mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public void pause() {
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            Log.i(TAG, "BGM missing mPlayer.isPlaying() after pause: "+mediaPlayer.isPlaying());
        }
        // Cleared even when nothing was playing, so a plain pause also cancels any earlier
        // pauseForResume.
        pendingResume = false;
    }

    public void pauseForResume() {
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.pendingResume = true;
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if(mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            Log.i(TAG, "BGM missing mPlayer.isPlaying() after resume: "+mediaPlayer.isPlaying());
        }
    }

    public long getAudioDuration(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            // Empty or null paths give 0 without touching the helper, and the result does not
            // depend on the player's state.
            return 0L;
        }
        return AudioDurationUtil.getDuration(filePath);
    }

    public void seekTo(int msec) {
        if (mediaPlayer == null) {
            return;
        }
        // After an error, this reloads and starts currentPath, so the seek below lands in the
        // freshly prepared track and playback keeps running.
        if (pendingSeek) {
            pendingSeek = false;
            playFile(currentPath);
        }
        // API 26 and later seek to the exact position, while older releases only offer the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo(msec);
        }
    }

    public int getCurrentPosition() {
        // -1 signals a released player, while getDuration reports 0 in the same case.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : -1;
    }

    public long getDuration() {
        if(mediaPlayer != null) {
            Log.i(TAG, "getRealDuration: "+mediaPlayer.getDuration());
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        } else {
            return mediaPlayer.isPlaying();
        }
    }

    public void release() {
        if (null == mediaPlayer) {
            return;
        }
        mediaPlayer.release();
        // Nulling the field turns later calls into no-ops. The player cannot be rebuilt, since
        // initPlayer runs only in the constructor.
        mediaPlayer = null;
        if (lifecycleObserver != null) {
            lifecycleObserver.removeListener(this);
        }
    }

    public void setVolume(float volume) {
        if(mediaPlayer != null) {
            // The same factor goes to both channels, and MediaPlayer expects a value from 0.0 to
            // 1.0.
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void onForeground() {
        Log.d(TAG, "onAppChangeToForeground: ------");
        inBackground = false;
        if (mediaPlayer != null) {
            // Restarts if playback was running when the app went to the background, or if
            // pauseForResume had paused it.
            if (resumeOnForeground || pendingResume) {
                pendingResume = false;
                mediaPlayer.start();
            }
        }
    }

    @Override
    public void onBackground() {
        Log.d(TAG, "onAppChangeToBackground: -------");
        // The state is read before pausing, since after pause isPlaying is always false.
        resumeOnForeground = mediaPlayer != null && mediaPlayer.isPlaying();
        inBackground = true;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public interface BgmPlayerListener {
        void onReady();
        void onError();
        void onCompletion();
        void onSeekComplete();
    }

    public String getCurrentPath() {
        return currentPath;
    }
}
