package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalveren.bke.digitalbank.BkeApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ph.seabank.seabank.AppRun;

/**
 * The media SDK's usage tracking from the app's start: the page events of a media job, opened by
 * the React module's select as JavaScript calls it, go through the host SDK's tracker into the
 * app's tracker store, which sends them to the tracking host once its batch threshold is met.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTrackingStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /** The events of every tracking batch that the tracking host received. */
    private static JsonArray receivedEvents() {
        JsonArray events = new JsonArray();
        for (JsonElement batch : JsonParser.parseString(AppRun.http("GET", "/admin/uploads/tracking", null))
                .getAsJsonObject().getAsJsonArray("data")) {
            events.addAll(batch.getAsJsonObject().getAsJsonArray("events"));
        }
        return events;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            AppRun.idle(200);
            Thread.sleep(100);
        }
    }

    /** The user presses the device's back key. */
    private static void back(Activity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageEventsOfTheMediaJobReachTheTrackingHost() throws Exception {
        long started = System.currentTimeMillis();
        Activity home = MediaJobStartTest.startWithReact();
        AppRun.call("SSZMediaSDKPick", "select", 0, "{\"businessId\":5,\"limit\":3,\"type\":\"photo\"}");
        AppRun.idle(100);
        Activity picker = AppRun.show(AppRun.next(home));
        // The user looks at the video and photo modes and at the album: nine events, below the
        // ten that make the tracker send.
        RecyclerView tabs = picker.findViewById(R.id.rv_tab);
        tabs.getChildAt(1).performClick();
        settle();
        tabs.getChildAt(0).performClick();
        settle();
        picker.findViewById(R.id.ll_album).performClick();
        settle();
        assertEquals(0, receivedEvents().size());
        // The start sent what was stored, and a send follows the last one by at least 30 s: the
        // user is still on the page then.
        Thread.sleep(Math.max(0, started + 31_000 - System.currentTimeMillis()));
        // Back from the album to the camera: the tenth event, and the batch is sent.
        back(picker);
        AppRun.await(() -> receivedEvents().size() >= 10);
        JsonArray events = receivedEvents();
        String sent = events.toString();
        JsonObject first = events.get(0).getAsJsonObject();
        assertEquals("v3", first.get("type").getAsString());
        assertTrue(first.has("session_id"));
        for (JsonElement event : events) {
            assertTrue(sent, event.toString().contains("\"business_id\":\"5\""));
        }
        assertTrue(sent, sent.contains("\"page_type\":\"media_create\"") && sent.contains("\"page_type\":\"media_library\"")
                && sent.contains("\"operation\":\"view\"") && sent.contains("\"target_type\":\"open_media_library\""));
        // The camera page again; the user leaves it, and the page is ended.
        back(picker);
        AppRun.idle(100);
        assertTrue(picker.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(picker);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(picker);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(picker);
        settle();
    }
}
