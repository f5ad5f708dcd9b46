package com.dalveren.bke.lib.safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.safemode.activity.SafeModeRecoverActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.bke.digitalbank.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * Crash-loop safe mode from the app's start: after two earlier starts of this version crashed
 * before the app ran, a third crash in the start opens the recover screen, which clears the app's
 * data and uploads the app's log to the log server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class SafeModeStartTest {

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void thirdStartCrashOpensRecoverScreenThatUploadsTheLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("safe_mode", Context.MODE_MULTI_PROCESS).edit()
                .putString("key_fast_crash_version", "2.51.0").putInt("key_fast_crash_count", 2).commit();
        // This start crashes too, when the main page comes to the front.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) {
                if (a instanceof MainActivity) {
                    throw new IllegalStateException("start crash");
                }
            }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        Throwable crash = null;
        try {
            AppRun.start();
        } catch (RuntimeException e) {
            crash = e;
        }
        assertNotNull("the start did not crash", crash);
        // The crash leaves the main thread as on a device: to the app's uncaught exception handler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        Intent recover = shadowOf(app).getNextStartedActivity();
        assertNotNull("safe mode opened nothing", recover);
        assertEquals(SafeModeRecoverActivity.class.getName(), recover.getComponent().getClassName());
        assertTrue(AppRun.show(recover) instanceof SafeModeRecoverActivity);
        // The recover screen clears the app's data and uploads the log of the crashed start.
        AppRun.await(() -> AppRun.http("GET", "/xlog/admin/uploads", null).contains("\"report_key\":\"android_safe_mode\""));
        for (JsonElement upload : JsonParser.parseString(AppRun.http("GET", "/xlog/admin/uploads", null)).getAsJsonArray()) {
            JsonObject file = upload.getAsJsonObject();
            if (file.has("report_key") && "android_safe_mode".equals(file.get("report_key").getAsString())) {
                assertTrue(file.get("content").getAsString().contains("onActivityResumed(MainActivity)"));
            }
        }
    }
}
