package com.dalveren.szconfigurationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import backend.BackendServer;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;
import com.google.gson.JsonObject;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video SDK config center against the backend stand-in: the delayed refresh fetches the SDK
 * config, and the blacklist and upload rules answer from it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoConfigManagerTest {

    private BackendServer server;

    @After
    public void tearDown() {
        CommonUtilsApi.setConfigBaseUrl(null);
        if (server != null) {
            server.stop();
        }
    }

    private static JsonObject section(String extendJson) {
        JsonObject section = new JsonObject();
        section.addProperty("extend", extendJson);
        return section;
    }

    @Test
    public void refreshLoadsTheSdkConfig() throws Exception {
        server = BackendServer.start();
        JsonObject data = new JsonObject();
        data.add("push_sdk", section("{\"blacklist\":[{\"man\":\"" + Build.MANUFACTURER
                + "\",\"model\":\"" + Build.MODEL + "\"}]}"));
        data.add("convert_sdk", section("{\"UploadVideoInfo\":{\"UseInfo\":{\"5\":1},\"CodeInfo\":[7],"
                + "\"fsizeMax\":100,\"isNeadWifi\":false,\"failFileSize\":9}}"));
        data.add("play_sdk", section("{}"));
        data.addProperty("expire_time", 60000);
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/admin/sdk_config")
                .put(RequestBody.create(MediaType.parse("application/json"), data.toString())).build()).execute().close();

        CommonUtilsApi.setConfigBaseUrl(server.baseUrl());
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        ConfigAppHolder.getOrCreate(RuntimeEnvironment.getApplication());
        VideoConfigManager manager = VideoConfigManager.getInstance();
        manager.refreshConfig();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 200 && manager.getConfigureData() == null; i++) {
            Thread.sleep(25);
        }

        assertTrue(manager.isInBlackList(SceneType.SCENE_PUSH));
        assertEquals(9, manager.getConvertFailFileSize());
        assertTrue(manager.isVideoUploadNeeded(7, 50, true));
        assertFalse(manager.isVideoUploadNeeded(7, 500, true));
        assertFalse(manager.isVideoUploadNeeded(8, 50, true));
    }
}
