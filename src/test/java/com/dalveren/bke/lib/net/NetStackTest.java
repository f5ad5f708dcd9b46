package com.dalveren.bke.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.net.converter.CustomGsonConverterFactory;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.keymanagers.TwoWayAuthManager;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.net.upload.MultipartBuilder;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HTTP stack against the backend stand-in: plain POSTs with the V2 envelope and its error
 * codes, two-way TLS per domain, file download and multipart upload with progress.
 */
@RunWith(RobolectricTestRunner.class)
public class NetStackTest {

    private BackendServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs main-thread tasks until the condition holds (results are delivered on the main thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private Retrofit retrofit(OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(server.baseUrl() + "/").client(client)
                .addConverterFactory(new CustomGsonConverterFactory(null))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    private OkHttpClient initNet() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        NetManager.init(new NetConfig.Builder(app).baseUrl(server.baseUrl() + "/").allowHttp(true).build());
        ApiGenerator.adaptRetrofit(retrofit(NetManager.getInstance().httpClient));
        return NetManager.getInstance().httpClient;
    }

    @Test
    public void plainPostParsesTheEnvelopeAndReportsErrorCodes() throws Exception {
        server = BackendServer.start();
        initNet();
        CompletableFuture<JsonObject> ok = new CompletableFuture<>();
        JsonObject request = new JsonObject();
        request.addProperty("tag", "unknown-crash");
        ApiGenerator.<JsonObject, JsonObject>post("app-infra/v1/get/batch/strategy", request)
                .subscribe(new BaseRespV2Observer<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ok.complete(data);
                    }
                });
        await(ok::isDone);
        assertEquals(0, ok.get().getAsJsonObject("Crash").get("version").getAsInt());

        CompletableFuture<String> error = new CompletableFuture<>();
        ApiGenerator.<JsonObject, JsonObject>post("app-infra/v1/get/strategy", request)
                .subscribe(new BaseRespV2Observer<JsonObject>() {
                    @Override
                    public void onError(String errorCode, String msg) {
                        error.complete(errorCode);
                    }
                });
        await(error::isDone);
        assertEquals("404", error.get());
    }

    private static KeyStore keyStore(File dir, String alias) throws Exception {
        File file = new File(dir, alias + ".p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=" + alias, "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            store.load(in, "secret".toCharArray());
        }
        return store;
    }

    private static KeyManagerFactory keys(KeyStore store) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        return kmf;
    }

    private static X509TrustManager trusting(KeyStore owner, String alias) throws Exception {
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry(alias, owner.getCertificate(alias));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }

    @Test
    public void clientCertificateIsPresentedOnlyToAuthDomains() throws Exception {
        File dir = Files.createTempDirectory("tls").toFile();
        KeyStore serverKeys = keyStore(dir, "server");
        KeyStore clientKeys = keyStore(dir, "client");
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keys(serverKeys).getKeyManagers(),
                new X509TrustManager[]{trusting(clientKeys, "client")}, null);
        server = BackendServer.startTls(serverContext, true);

        TwoWayAuthManager auth = TwoWayAuthManager.getDefault();
        auth.setKeyManager((X509KeyManager) keys(clientKeys).getKeyManagers()[0]);
        auth.setTrustManager(trusting(serverKeys, "server"));
        OkHttpClient client = new OkHttpClient.Builder()
                .sslSocketFactory(auth.createSslContext().getSocketFactory(), auth.getTrustManagers()).build();
        Request echo = new Request.Builder().url(server.baseUrl() + "/echo").build();
        try {
            client.newCall(echo).execute();
            fail("the client certificate must not go to a domain outside the auth list");
        } catch (SSLException expected) {
            // handshake refused: no client certificate
        }

        auth.addAuthDomain("localhost");
        client = new OkHttpClient.Builder()
                .sslSocketFactory(auth.createSslContext().getSocketFactory(), auth.getTrustManagers()).build();
        assertEquals(200, client.newCall(echo).execute().code());
    }

    @Test
    public void downloadSavesTheFileAndEnforcesTheWhitelist() throws Exception {
        server = BackendServer.start();
        OkHttpClient client = initNet();
        client.newCall(new Request.Builder().url(server.baseUrl() + "/admin/files/statement.pdf")
                .put(okhttp3.RequestBody.create(null, "%PDF-1.4 body")).build()).execute().close();
        Application app = RuntimeEnvironment.getApplication();
        DownLoadManager manager = DownLoadManager.getDownInstance();
        manager.init(app, 3, 5, 0L, false, false, false);

        File dir = new File(app.getFilesDir(), "e-statement");
        DownloadInfo refused = new DownloadInfo().downloadUrl(server.baseUrl() + "/files/statement.pdf")
                .fileSavePathRoot(dir.getPath()).fileName("a.pdf");
        manager.startDownload(refused, info -> { }, true);
        assertEquals(DownloadInfo.STATE_ERROR, refused.downloadState);

        manager.addWhitePrefix("127.0.0.1");
        DownloadInfo info = new DownloadInfo().downloadUrl(server.baseUrl() + "/files/statement.pdf")
                .fileSavePathRoot(dir.getPath()).fileName("a.pdf");
        CompletableFuture<DownloadInfo> finished = new CompletableFuture<>();
        manager.startDownload(info, state -> {
            if (state.downloadState == DownloadInfo.STATE_FINISH) {
                finished.complete(state);
            }
        }, true);
        assertEquals(100, finished.get(10, TimeUnit.SECONDS).getPercent());
        assertEquals("%PDF-1.4 body", new String(Files.readAllBytes(new File(dir, "a.pdf").toPath()), "UTF-8"));
    }

    /** A service whose envelope declares String data. */
    interface FlagApi {
        @GET
        Single<BaseV2Resp<String>> get(@Url String url);
    }

    @Test
    public void aBooleanInStringDataIsReadAsItsText() throws Exception {
        server = BackendServer.start();
        OkHttpClient client = initNet();
        client.newCall(new Request.Builder().url(server.baseUrl() + "/admin/files/flag.json")
                .put(okhttp3.RequestBody.create(null, "{\"code\":\"0\",\"msg\":\"success\",\"data\":true}"))
                .build()).execute().close();
        BaseV2Resp<String> resp = retrofit(client).create(FlagApi.class).get("files/flag.json").blockingGet();
        assertEquals("true", resp.data);
    }

    /** The upload endpoint as a service interface. */
    interface UploadApi {
        @POST
        Single<ResponseBody> upload(@Url String url, @Body MultipartBody body);
    }

    @Test
    public void multipartUploadReportsProgressAndReachesTheServer() throws Exception {
        server = BackendServer.start();
        OkHttpClient client = initNet();
        File file = File.createTempFile("selfie", ".jpg");
        Files.write(file.toPath(), new byte[4096]);
        UploadFile upload = new UploadFile();
        upload.setFileName("uploadFile");
        upload.setFileUri(file.getAbsolutePath());
        upload.setName(file.getName());
        int[] progress = new int[1];
        FileUploadObserver<ResponseBody> observer = new FileUploadObserver<ResponseBody>() {
            @Override
            public void onUploadSuccess(ResponseBody body) {
            }

            @Override
            public void onUploadFail(Throwable e) {
            }

            @Override
            public void onProgress(int value) {
                progress[0] = value;
            }
        };
        MultipartBody body = MultipartBuilder.filesToMultipartBody(Collections.singletonList(upload),
                Collections.singletonMap("scene", "facial"), observer);
        String reply = retrofit(client).create(UploadApi.class).upload("upload", body).blockingGet().string();
        assertEquals(100, progress[0]);
        assertTrue(reply, reply.contains(file.getName()) && reply.contains("facial"));
    }
}
