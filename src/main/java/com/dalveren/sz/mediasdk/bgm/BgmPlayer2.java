/*
 * Wraps a ThreadedAudioPlayer for background music and forwards its callbacks to one
 * PlayerListener on the main thread. It also stops and restarts playback as the process moves
 * between background and foreground. The constructor registers with the process lifecycle observer
 * singleton and builds the player. release() clears queued main-thread posts, quits the player and
 * unregisters, after which every player-guarded method does nothing. A completion callback sets
 * needsReload, so the next seekTo first hands currentPath to setSource.
 */
package com.dalveren.sz.mediasdk.bgm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveren.sz.audioplayer.ThreadedAudioPlayer;
import com.dalveren.sz.mediasdk.MediaSDKProcessLifecycleObserver;

// AudioPlayer 音频播放器
public class BgmPlayer2 implements MediaSDKProcessLifecycleObserver.AppStateListener {

  private static final String TAG = "AudioPlayer";

  private final Context context;
  private final MediaSDKProcessLifecycleObserver lifecycleObserver;
  private ThreadedAudioPlayer player;
  /**
   * Recorded in onBackground and read in onForeground to decide whether playback should restart.
   */
  private boolean wasPlayingBeforeBackground;
  /**
   * Set only by pauseTemporarily, and cleared by pause and onForeground, so a plain pause() is not
   * undone by returning to the foreground.
   */
  private boolean pendingResume;
  private PlayerListener listener;
  private long resumePosition;
  private boolean inBackground = false;
  private Handler mainHandler;
  private String currentPath;
  private boolean needsReload = false; // 是否需要重新加载音频

  public BgmPlayer2(Context context) {
    this.context = context;
    lifecycleObserver = MediaSDKProcessLifecycleObserver.getInstance();
    lifecycleObserver.addListener(this);
    // Bound to the main looper, so listener callbacks run on the main thread whichever thread the
    // player reports from.
    mainHandler = new Handler(Looper.getMainLooper());
    initPlayer();
  }

  private void initPlayer() {
    player = new ThreadedAudioPlayer(context);
    ThreadedAudioPlayer.PlayerListener playerListener = new ThreadedAudioPlayer.PlayerListener() {

      @Override
      public void onStart() {
        // Posting instead of calling directly also means these callbacks can be dropped by
        // release(), which clears the handler's queue.
        mainHandler.post(() -> handleStart());
      }

      private void handleStart() {
        if (getListener() != null) {
          getListener().onStarted();
        }
      }

      @Override
      public void onPause() {
        mainHandler.post(() -> handlePause());
      }

      private void handlePause() {
        Log.e(TAG, "BGM missing onCompletion: ");
        if (getListener() != null) {
          getListener().onCompleted(); // 触发播放完成回调
        }
        if (getPlayer() != null && getPlayer().isMuted()) {
          getPlayer().seekTo((int) getResumePosition());
        }
      }

      @Override
      public void onComplete() {
        mainHandler.post(() -> handleComplete());
      }

      private void handleComplete() {
        if (getListener() != null) {
          getListener().onPrepared();
        }
        // The next seekTo reloads currentPath before seeking, because the finished player is not
        // positioned on the source any more.
        setNeedsReload(true);
      }

      @Override
      public void onError() {
        mainHandler.post(() -> handleStop());
      }

      private void handleStop() {
        if (getListener() != null) {
          getListener().onStopped();
        }
      }
    };

    player.setListener(playerListener);
  }

  public int getCurrentPosition() {
    // -1 tells callers there is no player, for example after release().
    return (player != null) ? player.getCurrentPosition() : -1;
  }

  public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  private PlayerListener getListener() {
    return listener;
  }

  private ThreadedAudioPlayer getPlayer() {
    return player;
  }

  private long getResumePosition() {
    return resumePosition;
  }

  private BgmPlayer2 setNeedsReload(boolean needsReload) {
    this.needsReload = needsReload;
    return this;
  }

  public void setResumePosition(long resumePosition) {
    this.resumePosition = resumePosition;
  }

  public void pause() {
    if (player != null && player.isPlaying()) {
      player.stop();
      Log.i(TAG, "BGM missing mPlayer.isPlaying() after pause: " + player.isPlaying());
    }
    pendingResume = false; // 清除挂起标志
  }

  /**
   * Unlike pause(), this marks the stop so that onForeground restarts playback.
   */
  public void pauseTemporarily() {
    if (player != null && player.isPlaying()) {
      pendingResume = true;
      player.stop();
    }
  }

  @Override
  public void onForeground() {
    Log.d(TAG, "onAppChangeToForeground: " + "------");
    inBackground = false;
    // Example: pauseTemporarily() while playing sets pendingResume; onBackground then records
    // false because playback already stopped; onForeground still plays because pendingResume is
    // true.
    if (player != null && (wasPlayingBeforeBackground || pendingResume)) {
      pendingResume = false;
      player.play();
    }
  }

  @Override
  public void onBackground() {
    Log.d(TAG, "onAppChangeToBackground: " + "-------");
    // Captured before stop(), which would otherwise make isPlaying() report false.
    wasPlayingBeforeBackground = player != null && player.isPlaying();
    inBackground = true;
    if (player != null) {
      player.stop();
    }
  }

  public void setSource(String path) {
    // The path is kept even when the player is gone, so getPath() and the reload in seekTo still
    // see it.
    this.currentPath = path;
    if (player != null) {
      player.startPlayback(path);
    }
  }

  public void release() {
    if (player == null) {
      return;
    }
    // Drops callbacks already posted, so the listener hears nothing from this player after
    // release.
    mainHandler.removeCallbacksAndMessages(null);
    player.quit();
    // A null player is what isReleased() checks, and it turns the other public methods into
    // no-ops.
    player = null;
    if (lifecycleObserver != null) {
      lifecycleObserver.removeListener(this);
    }
  }

  /** True once release() has quit the player and its thread. */
  public boolean isReleased() {
    return player == null;
  }

  public void play() {
    if (player != null) {
      player.releasePlayer();
    }
  }

  public long getDuration() {
    // 0 when released, unlike getCurrentPosition, which returns -1.
    return (player != null) ? player.getDuration() : 0L;
  }

  public String getPath() {
    return currentPath;
  }

  public void restart() {
    if (player != null) {
      seekTo(0);
      player.releasePlayer();
    }
  }

  public void resume() {
    if (player != null && !player.isPlaying()) {
      player.play();
      Log.i(TAG, "BGM missing mPlayer.isPlaying() after resume: " + player.isPlaying());
    }
  }

  public void seekTo(int position) {
    Log.i(TAG, "seekTo: " + position);
    if (player == null) {
      return;
    }
    // Example: after a completion, seekTo(0) clears the flag, restarts currentPath through
    // setSource and then seeks to 0.
    if (needsReload) { // 检查是否需要重新加载
      setNeedsReload(false);
      setSource(currentPath);
    }
    player.seekTo(position);
  }

  public void setListener(PlayerListener listener) {
    this.listener = listener;
  }

  public void setLooping(boolean looping) {
    if (player != null) {
      player.setMuted(looping);
    }
  }

  public void setVolume(float volume) {
    if (player != null) {
      player.setVolume(volume);
    }
  }

  public interface PlayerListener {

    void onPrepared();

    void onCompleted();

    void onStopped();

    void onStarted();
  }
}
