package com.dalveren.bke.lib.safemode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.launch.JavaCrashCapture;
import com.dalveren.bke.lib.safemode.activity.SafeModeRecoverActivity;
import com.dalveren.bke.lib.safemode.catchs.JavaCrashCatcher;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Crash-loop safe mode: crashes before the app has run correctly are counted per version across
 * launches, and the one that reaches the threshold opens the recover screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeModeTest {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    private static void crash(JavaCrashCatcher catcher, String message) throws Exception {
        Thread worker = new Thread(() -> catcher.uncaughtException(Thread.currentThread(),
                new IllegalStateException(message)));
        worker.start();
        worker.join(TimeUnit.SECONDS.toMillis(10));
    }

    @Test
    public void thirdFastCrashOfAVersionOpensTheRecoverScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        // Two earlier launches of this version crashed before running correctly.
        app.getSharedPreferences("safe_mode", Context.MODE_PRIVATE).edit()
                .putString("key_fast_crash_version", "2.51.0").putInt("key_fast_crash_count", 2).commit();
        JavaCrashCatcher catcher = new JavaCrashCatcher();
        catcher.init(app, "2.51.0");

        crash(catcher, "third");
        assertEquals(3, app.getSharedPreferences("safe_mode", Context.MODE_PRIVATE)
                .getInt("key_fast_crash_count", 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SafeModeRecoverActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void crashAfterARepeatedLaunchWindowIsNotCountedAsALaunchCrash() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        List<Integer> launchCrashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        AdapterCore.adaptCrashHandler((crashTimes, maxCrashTimes) -> launchCrashes.add(crashTimes));
        JavaCrashCapture capture = JavaCrashCapture.getInstance();

        capture.start(app);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        shadowOf(AppThreads.getWorkerLooper()).idle();
        capture.start(app);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        shadowOf(AppThreads.getWorkerLooper()).idle();

        // Both launch windows have ended, so this crash is only passed on, not counted.
        capture.uncaughtException(Thread.currentThread(), new IllegalStateException("late"));
        shadowOf(AppThreads.getWorkerLooper()).idle();
        assertEquals(0, launchCrashes.size());
    }
}
