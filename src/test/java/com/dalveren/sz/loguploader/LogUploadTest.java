package com.dalveren.sz.loguploader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.shopeexlog.config.XLogHelper;
import com.dalveren.sz.loguploader.net.AppInfoProvider;
import com.dalveren.sz.loguploader.net.HttpManager;
import com.dalveren.sz.loguploader.net.continuedtransmission.UploadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * App log upload: XLog writes the log file (lines at or above the log level), the uploader fetches the server's upload config, sends
 * the logs of its time window in chunks and reports the finished upload.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

    private final Map<String, String> received = new ConcurrentHashMap<>();

    @Test
    public void uploadsLogsOfTheServerConfig() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        long now = System.currentTimeMillis() / 1000;
        answer(server, "/xlog/app/get_log_config_list", "{\"data\":{\"configs\":[{\"config_id\":7,\"start_time\":"
                + (now - 3600) + ",\"end_time\":" + (now + 60) + ",\"user_id\":\"u1\"}]}}");
        answer(server, "/xlog/file/multipart_upload",
                "{\"code\":0,\"data\":{\"upload_id\":5,\"config_id\":7,\"is_finished\":true,\"url\":\"f/Log.xlog\"}}");
        answer(server, "/xlog/app/upload_log_info", "{\"code\":0}");
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", true, 25100, "2.51.0", false, "");
        LogServerEnv.setApmHosts(host, host);
        LiveLogManager.setUserId("u1");
        LiveLogManager.init(app, LogServerEnv.ENV_LIVE, false, "BKE");
        XLogHelper.info("LogUploadTest", "hello upload %d", 42);
        XLogHelper.debug("LogUploadTest", "below the log level");
        LiveLogManager.createUploader();
        LiveLogManager.setAppInfoProvider(new Provider());
        LiveLogManager.setNetProvider(OkHttpClient::new);

        for (int i = 0; i < 100 && !received.containsKey("/xlog/app/upload_log_info"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        server.stop(0);
        assertTrue(received.toString(), received.get("/xlog/app/get_log_config_list").contains("signature="));
        String chunk = received.get("/xlog/file/multipart_upload");
        assertTrue(chunk.contains("hello upload 42") && !chunk.contains("below the log level"));
        String finish = received.get("/xlog/app/upload_log_info");
        assertTrue(finish, finish.contains("\"config_id\":7") && finish.contains("\"upload_id\":5"));
    }

    @Test
    public void uploadAfterAFailedFinishReportSendsTheNewFile() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answer(server, "/xlog/file/multipart_upload",
                "{\"code\":0,\"data\":{\"upload_id\":5,\"is_finished\":true,\"url\":\"f/Log.xlog\"}}");
        // The finish report fails, so the progress of the first upload stays saved.
        server.createContext("/xlog/app/upload_log_info", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        LogServerEnv.setApmHosts(host, host);
        HttpManager http = new HttpManager();
        http.setOkHttpProvider(OkHttpClient::new);
        UploadManager uploads = new UploadManager(app, http);
        BlockingQueue<Boolean> results = new ArrayBlockingQueue<>(2);
        uploads.setListener(new UploadManager.UploadListener() {
            public void onStart(String scene) { }
            public void onFailure(String scene, int remain) { results.add(false); }
            public void onSuccess(String filePath, String scene, int remain) { results.add(true); }
        });
        File log = new File(app.getFilesDir(), "Log.xlog");

        Files.write(log.toPath(), "first log".getBytes(StandardCharsets.UTF_8));
        uploads.upload(log.getPath(), 7, null);
        results.poll(10, TimeUnit.SECONDS);
        // Two chunks long, so the first upload's saved chunk index 1 lies inside this file too.
        Files.write(log.toPath(), ("second log" + " ".repeat(300000)).getBytes(StandardCharsets.UTF_8));
        uploads.upload(log.getPath(), 8, null);
        results.poll(10, TimeUnit.SECONDS);
        server.stop(0);
        String chunk = received.get("/xlog/file/multipart_upload");
        assertTrue(chunk, chunk.contains("second log"));
    }

    @Test
    public void aLogOfAnHourAgoOutlivesAnAliveTimeOfSevenDays() throws Throwable {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "alive");
        dir.mkdirs();
        File old = new File(dir, "old.xlog");
        Files.write(old.toPath(), "old log".getBytes(StandardCharsets.UTF_8));
        old.setLastModified(System.currentTimeMillis() - 3600 * 1000L);
        LogConfig.getInstance().setContext(RuntimeEnvironment.getApplication())
                .setLogDir(dir.getPath()).setAliveDay(7).initXlog();
        assertTrue(old.exists());
    }

    /** Records the query and body of each request to path and answers with the given JSON. */
    private void answer(HttpServer server, String path, String json) {
        server.createContext(path, exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.put(path, exchange.getRequestURI().getRawQuery() + "\n" + body.toString("ISO-8859-1"));
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    /** The app's answers about itself, as InitLogTask gives them. */
    private static class Provider implements AppInfoProvider {
        public String getAppBundleId() { return "ph.seabank.seabank"; }
        public String getAppVersion() { return "2.51.0"; }
        public String getAppPlatform() { return "android"; }
        public String getDeviceModel() { return "robolectric"; }
        public String getRomVersion() { return "google"; }
        public String getOsVersion() { return "Android15"; }
        public String getPhoneNumber() { return "rom"; }
        public String getDeviceId() { return "d1"; }
        public String getUserId() { return "u1"; }
        public String getLogLevel() { return ""; }
        public String getStartTime() { return ""; }
        public String getEndTime() { return "d1"; }
        public String getExtend() { return ""; }
    }
}
