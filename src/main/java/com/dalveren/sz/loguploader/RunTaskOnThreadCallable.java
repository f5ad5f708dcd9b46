/*
 * Adapts a Runnable to Callable: call hands it to TaskManager2.runTaskOnThread and always returns
 * null.
 */
package com.dalveren.sz.loguploader;

import java.util.concurrent.Callable;

public final class RunTaskOnThreadCallable implements Callable
{
    public final Runnable runnable;

    public RunTaskOnThreadCallable(Runnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final Object call() throws Exception
    {
        TaskManager2.runTaskOnThread(runnable);
        return null;
    }
}
