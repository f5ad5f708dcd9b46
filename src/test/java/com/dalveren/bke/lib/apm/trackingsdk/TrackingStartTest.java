package com.dalveren.bke.lib.apm.trackingsdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.shopeetracker.ShopeeTracker;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * BI tracking from the app's start: the start sets the tracker up; events that JavaScript records
 * through GATrackingKit (a view, and a click that the user path links to it) and the automatic
 * page event of the login page, paused when the app goes to the background, reach the tracking
 * host in the batch the tracker sends when the app returns to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class TrackingStartTest {

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    private static String uploads() throws Exception {
        try (InputStream in = new URL(AppRun.backend().baseUrl() + "/admin/uploads/tracking").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void recordedAndPageEventsReachTheTrackingHost() throws Exception {
        List<Activity> shown = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { shown.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        Activity home = AppRun.start();
        assertTrue(ShopeeTracker.isInitialized());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The splash finished itself: the system stops it.
        Activity launcher = shown.get(0);
        assertTrue(launcher instanceof LauncherActivity && launcher.isFinishing());
        instrumentation.runOnMainSync(() -> {
            instrumentation.callActivityOnPause(launcher);
            instrumentation.callActivityOnStop(launcher);
        });
        // A tracked page (the main page opts out of automatic tracking) over the main page.
        Activity login = AppRun.open(home, "/user/login");
        instrumentation.runOnMainSync(() -> {
            instrumentation.callActivityOnPause(home);
            instrumentation.callActivityOnStop(home);
        });
        // The page's view, then a click on it: the user path links the click to the view.
        AppRun.call("GATrackingKit", "record", 0, "{\"page\":\"transfer\",\"operation\":\"view\"}");
        AppRun.call("GATrackingKit", "record", 0, "{\"page\":\"transfer\",\"section\":\"form\","
                + "\"target\":\"submit_button\",\"operation\":\"click\",\"data\":{\"amount\":100}}");
        // To the background and back: the return to the foreground sends what is stored.
        instrumentation.runOnMainSync(() -> {
            instrumentation.callActivityOnPause(login);
            instrumentation.callActivityOnStop(login);
        });
        Thread.sleep(500);
        instrumentation.runOnMainSync(() -> {
            instrumentation.callActivityOnRestart(login);
            instrumentation.callActivityOnStart(login);
            instrumentation.callActivityOnResume(login);
        });
        String uploads = uploads();
        for (int i = 0; i < 40 && !(uploads.contains("submit_button") && uploads.contains("auto_view")); i++) {
            AppRun.idle(250);
            Thread.sleep(250);
            uploads = uploads();
        }
        assertTrue(uploads, uploads.contains("\"operation\":\"click\"") && uploads.contains("\"page_type\":\"transfer\"")
                && uploads.contains("submit_button") && uploads.contains("\"amount\":100"));
        Matcher view = Pattern.compile("\"operation\":\"view\".*?\"v_id\":\"([^\"]+)\"").matcher(uploads);
        assertTrue(uploads, view.find() && uploads.contains("\"lv_id\":\"" + view.group(1) + "\""));
        assertTrue(uploads, uploads.contains("\"operation\":\"auto_view\"") && uploads.contains("\"page_name\":\"" + login.getClass().getSimpleName() + "\""));
    }
}
