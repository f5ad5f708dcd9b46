/*
 * A single process-wide handler for uncaught exceptions, obtained through a holder class. Each
 * uncaught throwable first goes to an optional CrashListener and is then logged as an encoded
 * message prefix followed by the throwable's toString(). Apart from those two steps, the throwable
 * goes nowhere.
 */
package com.dalveren.shpssdk.threading;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.shpssdk.codec.StringDecoder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private CrashListener listener;

  /**
   * The JVM initializes a nested holder class only on first use, so INSTANCE is created lazily and
   * just once, with no explicit locking.
   */
  public static final class SingletonHolder {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private SingletonHolder() {
    }

    public static CrashHandler getInstance() {
      return INSTANCE;
    }
  }

  private CrashHandler() {
  }

  public static CrashHandler getInstance() {
    return CrashHandler.SingletonHolder.getInstance();
  }

  public static final String TAG = CrashHandler.class.getSimpleName();

  @Override
  public void uncaughtException(@NonNull Thread thread,@NonNull Throwable e) {
    // Reading the field into a local once means that a concurrent setListener(null) between the
    // null check and the call cannot cause a NullPointerException.
    CrashListener listener = this.listener;
    if (listener != null) {
      listener.onCrash(thread, e);
    }
    Log.e(TAG, StringDecoder.decode("0318161600101D03320E151007011E1A19", "vvuwuwuww")
            + e.toString());
  }

  public void setListener(CrashListener listener) {
    this.listener = listener;
  }

  public interface CrashListener {
    void onCrash(Thread t, Throwable e);
  }
}
