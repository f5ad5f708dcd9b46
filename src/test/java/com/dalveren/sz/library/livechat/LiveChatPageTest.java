package com.dalveren.sz.library.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import backend.BackendServer;

import com.google.common.util.concurrent.Uninterruptibles;

import com.dalveren.bke.lib.livechatweb.LiveChatManager;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.library.livechat.bridgeprovider.livechatfeedbackshow.TransparentActivity;
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewActivity;
import com.dalveren.sz.library.livechat.view.fullscreen.ImageBrowserActivity;
import com.dalveren.sz.livechat.addon.common.WebBridge;
import com.ixtefen.videolib.VideoConfig;
import com.ixtefen.videolib.player.PlayerView;
import com.dalveren.sz.chatbot.token.TokenManager;
import com.dalveren.sz.livechat.addon.http.GetTokenResponse;
import com.dalveren.sz.livechat.addon.livechatgettoken.proto.TokenResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The live-chat page as the app opens it: a chat URL opens the page, and the page's bridge calls
 * reach their modules and are answered, or open the pages they stand for.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatPageTest {
    private Activity host;
    private DefaultLiveChatActivity chat;
    private WebView webView;

    @Before
    public void openChatPage() {
        Application app = RuntimeEnvironment.getApplication();
        LiveChatSdk.INSTANCE.registerAddon("lcFacialVerification",
                (promise, emitter, data) -> promise.deliver(Collections.singletonMap("callJSBridgeSuccess", true)));
        LiveChatManager.getInstance().init(app, "PH", "device-1", false, "android", "1.0.0", "");
        host = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(LiveChatManager.getInstance().processUrl(host, "https://other.example/?a=1"));
        assertTrue(LiveChatManager.getInstance().processUrl(host, "https://chatbot.uat.finance-one.example/?from=help"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DefaultLiveChatActivity.class.getName(), intent.getComponent().getClassName());

        chat = Robolectric.buildActivity(DefaultLiveChatActivity.class, intent).setup().get();
        webView = chat.getWebPageView().getView();
        assertEquals("https://chatbot.finance-one.example/?from=help", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void networkServiceGivesARetrofitForTheChatHost() {
        assertEquals("https://chatbot.finance-one.example/", Sdk.getConfig().getNetwork().getRetrofit().baseUrl().toString());
    }

    /** Sends a message as the page's script does and returns the script that answered it. */
    private String call(String handler, String callbackId, String data) {
        WebBridge bridge = (WebBridge) shadowOf(webView).getJavascriptInterface("WebBridge");
        bridge.sendMsg("{\"handlerName\":\"" + handler + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data + "}");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void facialVerificationCallReachesTheHostCallback() {
        String answer = call("lcFacialVerification", "cb9", "{}");
        assertTrue(answer, answer.contains("\"callbackId\":\"cb9\"") && answer.contains("\"callJSBridgeSuccess\":true"));
    }

    @Test
    public void navigateOpensTheSecondaryPage() {
        call("navigate", "cb2", "{\"url\":\"https://chatbot.finance-one.example/policy\",\"navbarStr\":\"{\\\"liveChatPageType\\\":\\\"bank\\\"}\"}");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(DefaultWebActivity.class.getName(), intent.getComponent().getClassName());
        DefaultWebActivity page = Robolectric.buildActivity(DefaultWebActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", page.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void feedbackShowOpensTheOverlay() {
        call("liveChatFeedbackShow", "cb3", "{\"show\":true,\"url\":\"https://chatbot.finance-one.example/rate\"}");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://chatbot.finance-one.example/rate", intent.getStringExtra("url"));
        assertNotNull(Robolectric.buildActivity(TransparentActivity.class, intent).setup().get());
    }

    @Test
    public void tokenCallAnswersWithTheHostToken() {
        LiveChatSdk.INSTANCE.setTokenProvider((param, callback) -> {
            if ("p1".equals(param)) {
                callback.onSuccess(new GetTokenResponse(0, "success", new TokenResponse("t-1", 60, 30, "u-1")));
            } else {
                callback.onError(null);
            }
        });
        String answer = call("liveChatGetToken", "cb4", "{\"sdk_param\":\"p1\"}");
        assertTrue(answer, answer.contains("\"error\":0") && answer.contains("t-1"));
        answer = call("liveChatGetToken", "cb5", "{\"sdk_param\":\"other\"}");
        assertTrue(answer, answer.contains("\"callbackId\":\"cb5\"") && answer.contains("\"error\":-1"));
    }

    @Test
    public void failedChatTokenRefreshIsAskedAgain() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        LiveChatSdk.INSTANCE.setTokenProvider((param, callback) -> {
            asked.incrementAndGet();
            callback.onError(null);
        });
        TokenManager.INSTANCE.setToken("t-0", 1);
        for (int i = 0; i < 60 && asked.get() < 3; i++) {
            Thread.sleep(100);
        }
        assertEquals(3, asked.get());
    }

    @Test
    public void previewFileDownloadsTheFileAndOpensIt() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/admin/files/a.docx")
                    .put(RequestBody.create(MediaType.get("text/plain"), "hello")).build()).execute().close();
            call("previewFile", "cb6", "{\"url\":\"" + server.baseUrl() + "/files/a.docx\",\"fileName\":\"a.docx\"}");
            Intent intent = shadowOf(chat).getNextStartedActivity();
            assertEquals(FilePreviewActivity.class.getName(), intent.getComponent().getClassName());

            FilePreviewActivity page = Robolectric.buildActivity(FilePreviewActivity.class, intent).setup().get();
            File folder = new File(page.getFilesDir(), "file_picker");
            File[] saved = {};
            for (int i = 0; i < 100 && saved.length == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                saved = folder.listFiles((dir, name) -> !name.startsWith("."));
            }
            assertEquals(1, saved.length);
            assertEquals("hello", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(com.dalveren.filepreview.R.id.file_open_button).performClick();
            Intent open = shadowOf(page).getNextStartedActivity();
            Intent view = open.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("content://ph.seabank.seabank.provider/file_picker/" + saved[0].getName(), view.getData().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void fullScreenImageOpensTheBrowserWithTheImages() {
        call("fullScreenImage", "cb7", "{\"imageUrls\":[\"https://img.example/1.png\",\"https://img.example/2.png\"],\"currentIndex\":1}");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("curIndex", -1));
        assertEquals(2, intent.getParcelableArrayListExtra("media").size());
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        assertNotNull(browser.findViewById(R.id.browser));
    }

    @Test
    public void fullScreenVideoPlaysInThePlayerView() {
        call("fullScreenImage", "cb10", "{\"medias\":[{\"type\":1,\"imageUrl\":\"https://img.example/v.png\","
                + "\"mediaUrl\":\"https://cdn.example/v.mp4\"}],\"currentIndex\":0}");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerView player = browser.findViewById(R.id.player_view);
        assertNotNull(player);
        assertEquals("https://cdn.example/v.mp4", player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void savedCopyOfAFileSentWithoutANameHeaderKeepsItsName() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/admin/files/b.txt")
                    .put(RequestBody.create(MediaType.get("text/plain"), "hello")).build()).execute().close();
            call("previewFile", "cb12", "{\"url\":\"" + server.baseUrl() + "/files/b.txt\",\"fileName\":\"b.txt\"}");
            FilePreviewActivity page = Robolectric.buildActivity(FilePreviewActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get();
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            ShadowStatFs.registerStats(downloads, 1000, 1000, 1000);
            page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_download));
            File saved = new File(downloads, "b.txt");
            for (int i = 0; i < 100 && !saved.exists(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }

    @Test
    public void imageDownloadLeavesTheMainThreadFreeDuringTheRequest() throws Exception {
        // An image server that answers the download (the OkHttp requests, not the image loader's)
        // after a second.
        AtomicBoolean answered = new AtomicBoolean();
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            if (exchange.getRequestHeaders().getFirst("User-Agent").startsWith("okhttp")) {
                Uninterruptibles.sleepUninterruptibly(1, TimeUnit.SECONDS);
                answered.set(true);
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        slow.start();
        try {
            call("fullScreenImage", "cb14", "{\"imageUrls\":[\"http://127.0.0.1:" + slow.getAddress().getPort() + "/c.png\"],\"currentIndex\":0}");
            ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get();
            shadowOf(browser.getApplication()).grantPermissions(browser.getStoragePermission());
            browser.findViewById(R.id.download_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(answered.get());
            for (int i = 0; i < 100 && !answered.get(); i++) {
                Thread.sleep(50);
            }
            assertTrue(answered.get());
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void fullScreenWithoutMediaClosesTheBrowser() {
        call("fullScreenImage", "cb11", "{\"currentIndex\":0}");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void fullScreenVideoFromTheVideoServerPlaysAtItsAddress() {
        call("fullScreenImage", "cb13", "{\"medias\":[{\"type\":1,\"imageUrl\":\"https://img.example/v.png\","
                + "\"mediaUrl\":\"" + VideoConfig.SERVER_ADDRESS + "/video/v1\"}],\"currentIndex\":0}");
        Intent intent = shadowOf(chat).getNextStartedActivity();
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerView player = browser.findViewById(R.id.player_view);
        assertEquals(VideoConfig.SERVER_ADDRESS + "/video/v1?type=dash",
                player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void getLocationAnswersWithTheDeviceFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.55);
        fix.setLongitude(121.02);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        String answer = call("getLocation", "cb8", "{\"noLocationServiceHint\":true}");
        assertTrue(answer, answer.contains("\"status\":1") && answer.contains("14.55") && answer.contains("121.02"));
    }
}
