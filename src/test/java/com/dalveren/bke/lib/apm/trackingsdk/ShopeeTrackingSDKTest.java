package com.dalveren.bke.lib.apm.trackingsdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dalveren.autotracker.interfaces.AutoTrackConfig;
import com.dalveren.autotracker.interfaces.AutoTrackConfigProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.DefaultAppEnvHandler;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.OkHttpClient;

/**
 * BI tracking: a custom event and the automatic page event of a tracked page are stored and
 * uploaded, with session fields and the tracking meta, to the app's tracking URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopeeTrackingSDKTest {

    private final StringBuffer received = new StringBuffer();

    @Test
    public void uploadsCustomAndAutoPageEvents() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/tracking", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.append(body.toString(StandardCharsets.UTF_8.name()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tracking";
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", true, 25100, "2.51.0", false, "");
        AdapterCore.adaptAppEnv(new DefaultAppEnvHandler() {
            @Override
            public String getTrackingUrl() {
                return url;
            }
        });

        new ShopeeTrackingSDK().initTracker(app, "", "", new OkHttpClient());
        ShopeeTrackingSDK.postCustom("home", "banner", "open_button", ShopeeTrackingSDK.ActionType.CLICK,
                Collections.singletonMap("item", 3));
        Robolectric.buildActivity(TrackedPage.class).setup().pause();

        for (int i = 0; i < 50 && !received.toString().contains("auto_view"); i++) {
            Thread.sleep(100);
            ShopeeTrackingSDK.scheduleTracking(true);
        }
        server.stop(0);
        String body = received.toString();
        assertTrue(body, body.contains("\"page_type\":\"home\"") && body.contains("\"operation\":\"click\""));
        assertTrue(body, body.contains("\"page_type\":\"tracked_page\"") && body.contains("\"session_id\""));
        assertTrue(body, body.contains("\"app_version\":\"2.51.0\""));
    }

    /** A page that asks to be tracked automatically. */
    public static class TrackedPage extends Activity implements AutoTrackConfigProvider, AutoTrackConfig {
        public AutoTrackConfig provideAutoTrackConfig() { return this; }
        public String pageType() { return "tracked_page"; }
        public boolean isWebViewController() { return false; }
        public boolean isRNViewController() { return false; }
        public boolean skipAutoTrack() { return false; }
        public String extraParam() { return "{}"; }
        public String tag() { return ""; }
    }
}
