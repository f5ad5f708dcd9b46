package com.dalveren.bke.digitalbank.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.szconfigurationcenter.VideoConfigManager;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * The video config center and the true time from the app's start, both asking the backend setting's
 * host: the SDK config that the backend stand-in publishes, and the stand-in's time server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
// The config center keeps what it got for the process: the test of a missing config runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BackendHostsStartTest {

    private static final long TWO_HOURS = 7_200_000L;

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
        // Each test's Application starts before the test: the time server takes the requests of
        // the first start on, and answers none until told.
        AppRun.http("PUT", "/admin/time", "{\"answer\":false}");
    }

    @Test
    public void aMissingVideoConfigLeavesTheDefaults() throws Exception {
        AppRun.start();
        awaitApp(() -> AppRun.http("GET", "/admin/uploads/sdkConfig", null).contains("support_sdk"));
        Thread.sleep(500);
        VideoConfigManager config = VideoConfigManager.getInstance();
        assertNull(config.getConfigureData());
        assertEquals(0, config.getConvertFailFileSize());
        assertFalse(config.isVideoUploadNeeded(7, 50, true));
    }

    @Test
    public void publishedVideoConfigIsWhatTheAppReads() throws Exception {
        // Published before the config center's refresh, 10 s after the start.
        AppRun.http("PUT", "/admin/sdk_config", "{\"convert_sdk\":{\"extend\":"
                + "\"{\\\"UploadVideoInfo\\\":{\\\"UseInfo\\\":{\\\"5\\\":1},\\\"CodeInfo\\\":[7,9],"
                + "\\\"fsizeMax\\\":100,\\\"isNeadWifi\\\":false,\\\"failFileSize\\\":9}}\"},\"expire_time\":60000}");
        AppRun.start();
        VideoConfigManager config = VideoConfigManager.getInstance();
        awaitApp(() -> config.getConvertFailFileSize() == 9);
        assertEquals(Arrays.asList(7, 9), config.getConvertModel().getExtendModel().getVideoUploadModel().codeList);
    }

    @Test
    public void trueTimeKeepsTheDeviceTimeUntilTheStandInAnswersThenFollowsItsOffset() throws Exception {
        AppRun.start();
        awaitApp(() -> timeRequests() > 0);
        Thread.sleep(500);
        assertEquals(0, TrueTimeController.getTrueTimeMillis() - System.currentTimeMillis(), 100);

        AppRun.http("PUT", "/admin/time", "{\"offsetMillis\":" + TWO_HOURS + "}");
        // The unanswered request times out (30 s) and the controller asks again after its retry time.
        awaitApp(() -> Math.abs(TrueTimeController.getTrueTimeMillis() - System.currentTimeMillis() - TWO_HOURS) < 1000);
    }

    /**
     * Runs the app until done (at most 90 s), its clock 1 s on at a time: the start's later
     * tasks run on the app's threads, the config center refreshes 10 s after its task, and the true
     * time retries a minute after a round without answer.
     */
    private static void awaitApp(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRun.idle(1000);
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static int timeRequests() {
        return JsonParser.parseString(AppRun.http("GET", "/admin/time", null)).getAsJsonObject()
                .getAsJsonObject("data").get("requests").getAsInt();
    }
}
