package com.dalveren.sz.ssztracking;

import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sz.library.livechat.LiveChatSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * SZ event tracking from the app's start: an event that JavaScript adds through
 * SSZRNTrackingEventModule is queued in the tracker's database and reaches the tracking server in
 * the protobuf batch the tracker builds, under the signed-in user's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class SzTrackingStartTest {

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void reactEventReachesTheTrackingServer() {
        AppRun.start();
        LiveChatSdk.INSTANCE.updateUserId("4217");
        AppRun.call("SSZRNTrackingEventModule", "addTrackingEvent", 0,
                "{\"eventId\":301,\"sceneId\":7,\"timestamp\":1700000000000,\"jsonString\":\"{\\\"action\\\":\\\"play\\\"}\"}");
        AppRun.await(() -> AppRun.http("GET", "/dataapi/admin/uploads", null).contains("\"id\":301"));
        String events = AppRun.http("GET", "/dataapi/admin/uploads", null);
        assertTrue(events, events.contains("\"scene_id\":7") && events.contains("\"uid\":4217") && events.contains("\"timestamp\":1700000000000")
                && events.contains("\"client_version\":\"2.51.0\"") && events.contains("\"device_id\":") && events.contains("\"body\":\"{\\\"action\\\":\\\"play\\\"}\""));
    }
}
