package com.dalveren.bke.lib.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activity stack the app keeps, and background tasks whose result comes back on the main
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateAndExecutorTest {

    @Test
    public void activityStackTracksAndFinishesTopActivities() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        Activity third = Robolectric.buildActivity(Activity.class).create().get();
        AppManager.getInstance().finishAllActivities();
        AppManager.getInstance().addActivity(first);
        AppManager.getInstance().addActivity(second);
        AppManager.getInstance().addActivity(third);

        assertSame(third, AppManager.getInstance().getCurrentActivity());
        AppManager.getInstance().finishTopActivities(2);
        assertTrue(third.isFinishing() && second.isFinishing());
        assertFalse(first.isFinishing());
        assertSame(first, AppManager.getInstance().getCurrentActivity());
    }

    @Test
    public void taskResultIsDeliveredOnTheMainThread() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        ThreadUtils.execute(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() {
                ran.countDown();
                return "done on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "pool");
            }

            @Override
            public void onSuccess(String value) {
                result.set(value);
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                result.set("failed");
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 50 && result.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("done on pool", result.get());
        assertTrue(onMain.get());
    }
}
