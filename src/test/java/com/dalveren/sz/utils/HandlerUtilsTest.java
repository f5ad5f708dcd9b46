package com.dalveren.sz.utils;

import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Running a task on a render thread and waiting for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerUtilsTest {

    @Test
    public void postRunsOnTheHandlerThreadBeforeReturning() {
        HandlerThread thread = new HandlerThread("render");
        thread.start();
        try {
            AtomicReference<Thread> ranOn = new AtomicReference<>();
            HandlerUtils.post(new Handler(thread.getLooper()), () -> ranOn.set(Thread.currentThread()));
            assertSame(thread, ranOn.get());
        } finally {
            thread.quit();
        }
    }
}
