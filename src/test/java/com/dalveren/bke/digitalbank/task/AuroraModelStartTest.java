package com.dalveren.bke.digitalbank.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.digitalbank.BkeApplication;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * The aurora liveness model download that the app's start runs (InitAuroraModelTask) when the high
 * config asks for model updates, from the CDN the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class AuroraModelStartTest {

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /** The CDN config's keys: salted MD5 hashes of the names. */
    private static String key(String name) throws Exception {
        return md5(("YOUR_SALT" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static void put(String path, byte[] bytes) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(AppRun.backend().baseUrl() + path)
                .put(RequestBody.create(bytes, MediaType.get("application/json"))).build()).execute().close();
    }

    /** The backend setting must be there before the app is created. */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void theStartDownloadsTheModelTheHighConfigAsksFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] model = "aurora model weights".getBytes(StandardCharsets.UTF_8);
        put("/admin/files/alc_model.bin", model);
        JSONObject files = new JSONObject().put("alcModel", new JSONArray().put("alc_model.bin").put(md5(model)));
        put("/admin/files/config.json", new JSONObject().put(key("android__" + app.getPackageName()),
                new JSONObject().put(key("alc"), new JSONObject().put(key("seabank"),
                        new JSONObject().put("2.0.0", new JSONObject().put(key("alc"), files)))))
                .toString().getBytes(StandardCharsets.UTF_8));
        put("/admin/config/high/banking_facial_verify_config", "{\"isUpdateModel\":true}".getBytes(StandardCharsets.UTF_8));

        AppRun.start();
        String json = null;
        for (int i = 0; i < 150 && json == null; i++) {
            AppRun.idle(100);
            Thread.sleep(50);
            json = AuroraModelLoader.getInstance().loadModelJson();
        }

        assertNotNull("no model was downloaded", json);
        File file = new File(new JSONObject(json).getString("alcModel"));
        assertEquals("aurora model weights", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
