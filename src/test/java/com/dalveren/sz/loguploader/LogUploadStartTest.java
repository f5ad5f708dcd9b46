package com.dalveren.sz.loguploader;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * App log upload from the app's start: a server strategy's xlog command has the uploader send the
 * log file that the app's own logging wrote, in chunks, to the log server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class LogUploadStartTest {

    /** The backend setting must name the stand-in before the app's hosts are set up. */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void xlogCommandUploadsTheAppsLog() throws Exception {
        AppRun.http("PUT", "/admin/strategy/Page", "{\"tag\":\"page_LoginActivity_appear\",\"cmds\":["
                + "{\"id\":\"1\",\"cmd\":\"xlog\",\"args\":{\"key\":\"java_crash\"}}]}");
        Activity home = AppRun.start();
        AppRun.await(() -> StrategyCacheManager.getInstance().getStrategyCollection().page != null
                && StrategyCacheManager.getInstance().getStrategyCollection().page.strategies
                .containsKey("page_LoginActivity_appear"));
        AppRun.open(home, "/user/login");
        AppRun.await(() -> {
            try {
                return AppRun.http("GET", "/xlog/admin/uploads", null).contains("\"report_key\":\"java_crash\"");
            } catch (Exception e) {
                return false;
            }
        });
        for (JsonElement upload : JsonParser.parseString(AppRun.http("GET", "/xlog/admin/uploads", null)).getAsJsonArray()) {
            JsonObject file = upload.getAsJsonObject();
            if (file.has("report_key") && "java_crash".equals(file.get("report_key").getAsString())) {
                // The file holds the lines the app's logging wrote, in its own line format.
                String content = file.get("content").getAsString();
                assertTrue(content, content.contains("][InitLogTask]") && content.contains("xlog count:"));
                assertTrue(file.get("path").getAsString().endsWith("/xlog/file/autoreport/multipart_upload"));
            }
        }
    }
}
