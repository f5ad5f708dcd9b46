package com.dalveren.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import backend.BackendServer;

import com.dalveren.net.base.RequestConfig;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.http.get.RequestInfo;
import com.dalveren.net.http.pb.FilePart;
import com.dalveren.net.http.post.PostRequest;
import com.dalveren.net.http.upload.UploadRequestBody;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The NetEngine library against the backend stand-in: a GET and a multipart upload with progress.
 */
@RunWith(RobolectricTestRunner.class)
public class NetEngineTest {

    private BackendServer server;

    @After
    public void tearDown() {
        NetEngine.getInstance().reset();
        if (server != null) {
            server.stop();
        }
    }

    private static <T> ResultCallback<T> into(CompletableFuture<T> future) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                future.complete(t);
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                future.completeExceptionally(new AssertionError(statusCode + " " + errorMessage));
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getAndMultipartUploadGoThroughTheConfiguredClient() throws Exception {
        server = BackendServer.start();
        OkHttpClient client = new OkHttpClient();
        NetEngine.getInstance().init(
                new RequestConfig.Builder<OkHttpClient>().setType(NetEngine.RequestType.GET).setData(client).build(),
                new RequestConfig.Builder<OkHttpClient>().setType(NetEngine.RequestType.POST).setData(client).build());

        CompletableFuture<Object> got = new CompletableFuture<>();
        NetEngine.getInstance().requestHttp(NetEngine.RequestType.GET, null,
                new RequestInfo(server.baseUrl() + "/echo?x=1", Collections.singletonMap("h", "v")),
                Object.class, into(got));
        LinkedTreeMap<String, Object> echo = (LinkedTreeMap<String, Object>) got.get(10, TimeUnit.SECONDS);
        assertEquals("GET", echo.get("method"));
        assertEquals("x=1", echo.get("query"));

        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "hello upload".getBytes("UTF-8"));
        FilePart part = new FilePart("file", file);
        long[] progress = new long[2];
        part.setListener((done, total, finished) -> {
            progress[0] = done;
            progress[1] = total;
        });
        CompletableFuture<Object> uploaded = new CompletableFuture<>();
        NetEngine.getInstance().requestHttp(NetEngine.RequestType.POST, NetEngine.BuilderType.POST_MULTIPART,
                new PostRequest<>(server.baseUrl() + "/upload", null, part), Object.class, into(uploaded));
        assertTrue(uploaded.get(10, TimeUnit.SECONDS).toString().contains(file.getName()));
        assertEquals(file.length(), progress[0]);
        assertEquals(progress[1], progress[0]);

        String stored = client.newCall(new Request.Builder()
                .url(server.baseUrl() + "/files/" + file.getName()).build()).execute().body().string();
        assertEquals("hello upload", stored);
    }

    @Test
    public void getAnsweredWithAPageThatIsNotJsonReportsAnError() throws Exception {
        server = BackendServer.start();
        OkHttpClient client = new OkHttpClient();
        NetEngine.getInstance().init(
                new RequestConfig.Builder<OkHttpClient>().setType(NetEngine.RequestType.GET).setData(client).build());
        client.newCall(new Request.Builder().url(server.baseUrl() + "/admin/files/busy.html")
                .put(RequestBody.create(null, "<html>Service busy</html>")).build()).execute().close();

        CompletableFuture<Object> got = new CompletableFuture<>();
        NetEngine.getInstance().requestHttp(NetEngine.RequestType.GET, null,
                new RequestInfo(server.baseUrl() + "/files/busy.html", null), Object.class, into(got));
        try {
            got.get(10, TimeUnit.SECONDS);
            fail("a page that is not JSON was taken as success");
        } catch (ExecutionException e) {
            assertEquals("200 OK", e.getCause().getMessage());
        }
    }

    @Test
    public void anUploadBodyWrittenASecondTimeSendsItsBytesToTheNewSink() throws Exception {
        long[] progress = new long[1];
        UploadRequestBody body = new UploadRequestBody(RequestBody.create(null, "abc"),
                (done, total, finished) -> progress[0] = done);
        body.writeTo(new Buffer());
        Buffer second = new Buffer();
        body.writeTo(second);
        assertEquals("abc", second.readUtf8());
        assertEquals(3, progress[0]);
    }
}
