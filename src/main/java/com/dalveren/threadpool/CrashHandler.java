/*
 * Process-wide uncaught-exception handler that forwards each uncaught throwable to an optional
 * listener and then logs it; ApcThreadFactory attaches the single instance to every thread it
 * creates.
 */
package com.dalveren.threadpool;

import android.util.Log;

import androidx.annotation.NonNull;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private ExceptionListener exceptionListener;

  /**
   * Holder idiom: INSTANCE is built when this nested class is first loaded, which happens on the
   * first getInstance call.
   */
  public static final class HandlerHolder {
    private static final CrashHandler INSTANCE
            = new CrashHandler();

    private HandlerHolder() {
    }

    public static CrashHandler getInstance() {
      return INSTANCE;
    }
  }

  public static CrashHandler getInstance() {
    return HandlerHolder.getInstance();
  }

  private CrashHandler() {

  }

  public interface ExceptionListener {
    void onUncaughtException(Thread t, Throwable e);
  }

  public static final String TAG = CrashHandler.class.getSimpleName();

  @Override
  public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
    if (exceptionListener != null) {
      exceptionListener.onUncaughtException(t, e);
    }

    Log.e(TAG, "uncaughtException" + e.toString());
  }

  public void setExceptionListener(ExceptionListener exceptionListener) {
    this.exceptionListener = exceptionListener;
  }
}
