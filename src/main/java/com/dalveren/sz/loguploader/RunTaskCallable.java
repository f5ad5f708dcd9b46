/*
 * Adapts a Runnable to Callable: call passes it to TaskManager2.runTask and returns null.
 */
package com.dalveren.sz.loguploader;

import java.util.concurrent.Callable;

public final class RunTaskCallable implements Callable
{
    public final Runnable runnable;

    public RunTaskCallable(Runnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final Object call() throws Exception
    {
        TaskManager2.runTask(runnable);
        return null;
    }
}
