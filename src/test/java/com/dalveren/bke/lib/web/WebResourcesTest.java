package com.dalveren.bke.lib.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import com.dalveren.bke.lib.web.cache.CacheConfig;
import com.dalveren.bke.lib.web.cache.CacheResponse;
import com.dalveren.bke.lib.web.cache.ResourceCache;
import com.dalveren.bke.lib.web.cache.strategy.DefaultCacheStrategy;
import com.dalveren.bke.lib.web.offline.WebPackageManager;
import com.dalveren.bke.lib.web.webview.BaseWebview;
import com.dalveren.bke.lib.web.webview.WebViewPreloader;
import com.dalveren.easyrpc.RpcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Web resources: offline package files, the image cache over the network, and the WebView preload.
 */
@RunWith(RobolectricTestRunner.class)
public class WebResourcesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    /** The app's settings with the cache switched on, as a config that enables it would. */
    private final WebConfig config = new WebConfig() {
        private final CacheConfig cache = new DefaultCacheStrategy() {
            @Override
            public boolean isCacheEnabled() {
                return true;
            }
        };

        @Override
        public String getProcessName() {
            return app.getPackageName();
        }

        @Override
        public boolean isEnablePreload() {
            return true;
        }

        @Override
        public boolean isDevMode() {
            return false;
        }

        @Override
        public CacheConfig getCacheConfig() {
            return cache;
        }

        @Override
        public Class<? extends RpcService> getRpcServiceClass() {
            return null;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        WebSdk.getInstance().init(app, config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlinePackageFileAnswersItsUrl() throws Exception {
        WebPackageManager manager = WebPackageManager.getInstance();
        manager.init(app);
        File file = new File(manager.getWebResDir(), "main.css");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("body{}".getBytes(StandardCharsets.UTF_8));
        }
        manager.cachePackageResource("https://h5.example.com/main.css", file.getPath());
        WebResourceResponse response = manager.getResource("https://h5.example.com/main.css");
        assertEquals("text/css", response.getMimeType());
        assertEquals("body{}", new String(readAll(response.getData()), StandardCharsets.UTF_8));
        assertNull(manager.getResource("https://h5.example.com/other.css"));
    }

    @Test
    public void imageIsDownloadedOnceThenServedFromMemory() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "/admin/files/logo.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png);
        assertEquals(200, put.getResponseCode());
        String url = server.baseUrl() + "/files/logo.png";

        CacheResponse first = ResourceCache.getInstance().getResource(url);
        assertArrayEquals(png, first.getData());
        server.stop();
        assertArrayEquals(png, ResourceCache.getInstance().getResource(url).getData());
        assertNull(ResourceCache.getInstance().getResource(server.baseUrl() + "/page.html"));
    }

    @Test
    public void aDownloadedImageKeepsTheServersContentType() throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "/admin/files/banner.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        assertEquals(200, put.getResponseCode());
        assertEquals("image/png", ResourceCache.getInstance().getResource(server.baseUrl() + "/files/banner.png").getMimeType());
    }

    @Test
    public void preloadedWebViewIsHandedToThePage() {
        WebSdk.getInstance().initLazy();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebview first = WebViewPreloader.getInstance().takeWebView(activity);
        assertNotNull(first);
        assertSame(activity, ((android.content.MutableContextWrapper) first.getContext()).getBaseContext());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
