/*
 * Shows a three-second countdown, with optional sound, and updates its text once per second
 * through a Handler on the constructing thread's looper. startCountDown resets the count to 3 and
 * calls tick. tick shows the number, queues a message for one second later and reports the tick.
 * Each message decrements the count and either ticks again or, at zero, hides the view, stops the
 * sound and pending messages, and reports the finish. stopMediaPlayer is the shared shutdown path
 * for dismiss, detach and finish, and it also clears running.
 */
package com.dalveren.sz.mediasdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.devspark.robototextview.widget.RobotoTextView;

public class SSZMediaCountDownTextView extends RobotoTextView {

  public interface CountDownCallback {
    void onCountDownTick(int seconds);

    void onCountDownFinish();
  }

  private final String TAG = SSZMediaCountDownTextView.class.getSimpleName();
  private CountDownCallback countDownCallback;
  private boolean running = false;
  private MediaPlayer player;
  /**
   * Seconds still to show; a run shows 3, 2 and 1, then finishes about three seconds after it
   * starts.
   */
  private int remainingSeconds = 3;

  public SSZMediaCountDownTextView(Context context) {
    super(context);
  }

  public SSZMediaCountDownTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SSZMediaCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
    @Override public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      remainingSeconds--;
      // With the default of 3, the third message arrives here about three seconds after the start.
      if (remainingSeconds == 0) {
        setVisibility(GONE);
        // The count is reset before the finish callback runs, so a listener that restarts the
        // countdown begins again from 3.
        resetCount();
        stopMediaPlayer();
        if (countDownCallback != null) {
          countDownCallback.onCountDownFinish();
        }
      } else {
        tick();
      }
    }
  };

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopMediaPlayer();
  }

  public void setOnCountDownCallback(CountDownCallback countDownCallback) {
    this.countDownCallback = countDownCallback;
  }

  public void dismiss() {
    setVisibility(GONE);
    stopMediaPlayer();
  }

  public boolean isRunning() {
    return running;
  }

  public void startCountDown() {
    running = true;
    setVisibility(VISIBLE);
    // Removing pending messages here means a repeated start restarts from 3 instead of running a
    // second chain of ticks.
    resetCount();
    tick();
  }

  public void startWithSound(@RawRes int resource) {
    // Releases any earlier player and queued ticks first; startCountDown runs after
    // stopMediaPlayer, so running ends up true.
    stopMediaPlayer();
    player = MediaPlayer.create(getContext(), resource);
    player.setLooping(false);
    player.start();
    startCountDown();
  }

  private void tick() {
    //  refresh text
    setText(String.valueOf(remainingSeconds));
    // delay
    handler.sendEmptyMessageDelayed(0, 1000);
    // callback
    if (countDownCallback != null) {
      countDownCallback.onCountDownTick(remainingSeconds);
    }
  }

  private void stopMediaPlayer() {
    running = false;
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    if (player != null) {
      player.stop();
      player.release();
      player = null;
    }
  }

  private void resetCount() {
    remainingSeconds = 3;
    handler.removeCallbacksAndMessages(null);
  }
}
