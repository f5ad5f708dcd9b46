package com.dalveren.sz.mediaplayer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds back showing the spinner for 200 ms after it is made visible, while hiding takes effect at
 * once and cancels any pending show, so short loads never flash it. getVisibility reports the last
 * requested value, so during the delay it answers VISIBLE although nothing is drawn yet.
 */
public class SSZMediaProgressbar extends ProgressBar {
  private static final long SHOW_DELAY_MS = 200;

  private Runnable showRunnable = new DelayedVisibilityRunnable(this);
  /**
   * Requested visibility; starts at 0, which is View.VISIBLE, until setVisibility is first called.
   */
  private int visibility;
  private Handler handler = new Handler(Looper.getMainLooper());

  public SSZMediaProgressbar(Context context) {
    super(context);
  }

  public SSZMediaProgressbar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SSZMediaProgressbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public static void showView(SSZMediaProgressbar progressbar) {
    progressbar.setVisibleNow();
  }

  private void setVisibleNow() {
      // Goes straight to the superclass, bypassing the delaying override below.
      super.setVisibility(View.VISIBLE);
  }

  @Override
  public int getVisibility() {
    return visibility;
  }

  @Override
  public void setVisibility(int visibility) {
    if (visibility == View.VISIBLE) {
        this.visibility = visibility;
        // Each VISIBLE request posts the runnable again; removeCallbacks below drops all queued
        // copies.
        handler.postDelayed(showRunnable, SHOW_DELAY_MS);
    } else {
        this.visibility = visibility;
        handler.removeCallbacks(showRunnable);
        super.setVisibility(visibility);
    }
  }

  public static class DelayedVisibilityRunnable implements Runnable {

    /**
     * Weak so a pending post on the main looper does not keep a detached view reachable.
     */
    private WeakReference<SSZMediaProgressbar> progressbarRef;

    public DelayedVisibilityRunnable(SSZMediaProgressbar progressbar) {
      progressbarRef = new WeakReference<>(progressbar);
    }

    @Override
    public void run() {
      if (progressbarRef == null) {
        return;
      }
      SSZMediaProgressbar progressbar = progressbarRef.get();
      if (progressbar != null) {
        showView(progressbar);
      }
    }
  }
}
