package com.dalveren.library.dsmodeldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The aurora model download: AuroraModelLoader through DSModelDownloader against a CDN served by
 * the backend stand-in (config.json plus the model files), then the load of the downloaded files.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelDownloadTest {

    private BackendServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    /** The config's keys: salted MD5 hashes of the names. */
    private static String key(String name) throws Exception {
        return md5(("YOUR_SALT" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void put(String name, byte[] bytes) throws Exception {
        client.newCall(new Request.Builder().url(server.baseUrl() + "/admin/files/" + name)
                .put(RequestBody.create(bytes, MediaType.get("application/octet-stream"))).build()).execute().close();
    }

    /** Serves one model file for the app's region, product line seabank and model type alc. */
    private void serveModel(Application app, String fileName, byte[] content, String listedMd5) throws Exception {
        put(fileName, content);
        JSONObject files = new JSONObject().put("alcModel", new JSONArray().put(fileName).put(listedMd5));
        JSONObject config = new JSONObject().put(key("android__" + app.getPackageName()),
                new JSONObject().put(key("alc"),
                        new JSONObject().put(key("seabank"),
                                new JSONObject().put("2.0.0", new JSONObject().put(key("alc"), files)))));
        put("config.json", config.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the download as the app's start task does and waits for the loaded model JSON. */
    private String downloadAndLoad(Application app) throws Exception {
        AuroraModelLoader loader = AuroraModelLoader.getInstance();
        loader.init(app, server.baseUrl() + "/files/");
        loader.downloadModel(app);
        String json = null;
        for (int i = 0; i < 30 && json == null; i++) {
            Thread.sleep(100);
            json = loader.loadModelJson();
        }
        return json;
    }

    @Test
    public void downloadsTheModelAndLoadsItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] model = "aurora model weights".getBytes(StandardCharsets.UTF_8);
        serveModel(app, "alc_model.bin", model, md5(model));

        String json = downloadAndLoad(app);

        assertNotNull(json);
        File file = new File(new JSONObject(json).getString("alcModel"));
        assertEquals(new File(app.getFilesDir(), "kyc/alc_model.bin"), file);
        assertEquals("aurora model weights", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFileWhoseMd5DiffersIsNotKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] model = "tampered weights".getBytes(StandardCharsets.UTF_8);
        serveModel(app, "alc_bad.bin", model, md5("expected weights".getBytes(StandardCharsets.UTF_8)));

        assertNull(downloadAndLoad(app));
        assertEquals(false, new File(app.getFilesDir(), "kyc/alc_bad.bin").exists());
    }
}
