package com.dalveren.bke.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.DefaultAppEnvHandler;
import com.dalveren.bke.lib.config.cache.MmkvCache;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.NetConfig;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.converter.CustomGsonConverterFactory;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dynamic config against the backend stand-in: fetch, merge with what is held, cache and notify.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private BackendServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void put(String path, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .put(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    private static void fetch(int type) throws Exception {
        AtomicInteger done = new AtomicInteger();
        ConfigManager.getInstance().fetchConfig(type, new ConfigManager.ConfigCallback() {
            @Override
            public void onSuccess() {
                done.incrementAndGet();
            }

            @Override
            public void onFailed() {
                done.addAndGet(100);
            }
        });
        for (int i = 0; i < 200 && done.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, done.get());
    }

    @Test
    public void fetchedKeysAreMergedCachedAndAnnounced() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        StorageManager2.getInstance().initStorage();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        AdapterCore.adaptAppEnv(new DefaultAppEnvHandler() {
            @Override
            public String getAppKey() {
                return server.baseUrl();
            }
        });
        NetManager.init(new NetConfig.Builder(app).baseUrl(server.baseUrl() + "/").allowHttp(true).build());
        ApiGenerator.adaptRetrofit(new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
                .client(NetManager.getInstance().httpClient)
                .addConverterFactory(new CustomGsonConverterFactory(null))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build());
        ConfigManager manager = ConfigManager.getInstance();
        manager.setConfigClasses(BaseConfigResp.class, BaseConfigResp.class);
        manager.setCacheInterface(new MmkvCache());
        manager.setRetryCount(1);
        AtomicInteger notified = new AtomicInteger();
        manager.addListener("test", type -> notified.incrementAndGet());

        put("/admin/config/high/logConfig", "{\"level\":2}");
        put("/admin/config/high/touchId", "{\"enabled\":true}");
        fetch(ConfigManager.TYPE_HIGH);
        JSONObject held = new JSONObject(manager.getHighConfigJson());
        assertEquals(2, held.getJSONObject("logConfig").getInt("level"));
        assertTrue(held.getJSONObject("touchId").getBoolean("enabled"));

        // Only the changed key comes back; the merge keeps the other.
        put("/admin/config/high/logConfig", "{\"level\":4}");
        fetch(ConfigManager.TYPE_HIGH);
        held = new JSONObject(manager.getHighConfigJson());
        assertEquals(4, held.getJSONObject("logConfig").getInt("level"));
        assertTrue(held.getJSONObject("touchId").getBoolean("enabled"));
        assertEquals(2, notified.get());
        assertEquals(manager.getHighConfigJson(), manager.readCache(ConfigManager.TYPE_HIGH));
    }
}
