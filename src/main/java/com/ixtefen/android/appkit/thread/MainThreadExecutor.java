package com.ixtefen.android.appkit.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread, now or after a delay.
 */
public class MainThreadExecutor implements Executor
{
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance()
    {
        return INSTANCE;
    }

    /**
     * Runs the task at once when called on the main thread, else posts it.
     */
    @Override
    public void execute(@NonNull Runnable command)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            command.run();
        }
        else
        {
            handler.post(command);
        }
    }

    public void post(Runnable runnable)
    {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis)
    {
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable)
    {
        handler.removeCallbacks(runnable);
    }
}
