package com.dalveren.bke.digitalbank.tracker;

import static org.junit.Assert.assertTrue;

import com.dalveren.apm.base.api.crash.CrashInfo;
import com.dalveren.apm.base.task.ReportTasksKt;
import com.dalveren.apm.dem.reporter.uploader.DemUploader;
import com.dalveren.apm.dem.reporter.uploader.callback.BatchJsonCallBack;
import com.dalveren.apm.dem.reporter.uploader.callback.DefaultCallback;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * Performance monitoring from the app's start: a high config cached by an earlier run enables the
 * APM SDK and its event reporter; events recorded in the start reach the stand-in's event
 * endpoint, and the SDK's config monitor and crash records reach the report server; an upload that
 * the server refuses with a 5xx error page is sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApmStartTest.CachedConfigApp.class)
public class ApmStartTest {

    /** The app, started over the high config that an earlier run cached (in the MMKV store). */
    public static class CachedConfigApp extends BkeApplication {
        @Override
        public void onCreate() {
            MMKV.initialize(this);
            MMKV.defaultMMKV().encode("config_high_config", "{\"banking_mdap_config\":{\"mdap_monitor_enabled\":true,"
                    + "\"mdap_monitor_enabled_ratio\":1,\"mdap_activity_monitor_enabled\":true,"
                    + "\"mdap_app_launch_monitor_enabled\":true,\"mdap_http_monitor_enabled\":true},"
                    + "\"banking_apm_event_tracker_config\":{\"strategy_type\":1,\"report_schedule_time\":1000}}");
            super.onCreate();
        }
    }

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    private static String uploads(String kind) throws IOException {
        try (InputStream in = new URL(AppRun.backend().baseUrl() + "/admin/uploads/" + kind).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void cachedConfigStartsApmAndReportsItsEvents() throws Exception {
        AppRun.start();
        assertTrue(ApmConfigManager.getInstance().isMonitorEnabled());
        String events = uploads("event");
        for (int i = 0; i < 40 && !(events.contains(ApmEventNames.START_MDAP_SERVICE) && events.contains("DownloadCertBegin")); i++) {
            AppRun.idle(500);
            Thread.sleep(200);
            events = uploads("event");
        }
        // The SDK start's event and the network set-up's certificate event, in the batch
        // {events, commons} the reporter builds.
        assertTrue(events, events.contains("\"id\":\"" + ApmEventNames.START_MDAP_SERVICE + "\"")
                && events.contains("\"id\":\"DownloadCertBegin\",\"label\":\"cert\"")
                && events.contains("\"appVersion\":"));
    }

    /** The SDK's config monitor record reaches the report server through the report manager. */
    @Test
    public void configMonitorReportReachesTheReportServer() throws Exception {
        AppRun.start();
        AppRun.await(() -> AppRun.http("GET", "/apms/dem/admin/uploads", null).contains("\"tag\":\"config-monitor\""));
        String reports = AppRun.http("GET", "/apms/dem/admin/uploads", null);
        // The record the SDK builds: its state, the config in use and the app's facts.
        assertTrue(reports, reports.contains("\"used_config\":\"{\\\"sdk_enable\\\":true")
                && reports.contains("\"app_version\":\"2.51.0\"") && reports.contains("\"bundle_id\":\"ph.seabank.seabank\""));
    }

    /** A crash the SDK collects reaches the report server with its memory figures. */
    @Test
    public void crashReportCarriesItsMemoryFigures() {
        AppRun.start();
        CrashInfo crash = new CrashInfo();
        crash.setRetryCount(3);
        crash.setBufferSize(7);
        ReportTasksKt.runReportTask(crash);
        AppRun.await(() -> AppRun.http("GET", "/apms/dem/admin/uploads", null).contains("\"tag\":\"android-crash\""));
        String reports = AppRun.http("GET", "/apms/dem/admin/uploads", null);
        assertTrue(reports, reports.contains("\"other_shared_dirty\":3") && reports.contains("\"total_shared_clean\":7"));
    }

    /** Counts the uploads it is asked to make again. */
    private static class CountingUploader extends DemUploader {
        volatile int sent;

        CountingUploader(URL url) {
            super(url);
        }

        @Override
        public void handleResult() {
            sent++;
        }
    }

    @Test
    public void uploadRefusedWithAGatewayErrorPageIsSentAgain() throws Exception {
        URL url = new URL(AppRun.backend().baseUrl() + "/apms/dem/");
        HttpURLConnection gateway = new HttpURLConnection(url) {
            @Override
            public int getResponseCode() {
                return 502;
            }

            @Override
            public InputStream getErrorStream() {
                return new ByteArrayInputStream("<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
        CountingUploader batch = new CountingUploader(url);
        CountingUploader single = new CountingUploader(url);
        BatchJsonCallBack.INSTANCE.onFailure(gateway, batch, null, null);
        DefaultCallback.INSTANCE.onFailure(gateway, single, null, null);
        AppRun.await(() -> batch.sent == 1 && single.sent == 1);
    }
}
