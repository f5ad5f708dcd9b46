package com.dalveren.bke.biz.auth.videoauth.ekyc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import backend.BackendServer;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.auth.AuthModule;
import com.dalveren.bke.digitalbank.net.RetrofitProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.DefaultAppEnvHandler;
import com.dalveren.bke.lib.abstractcore.IDefaultRouterHandler;
import com.dalveren.bke.lib.abstractcore.IDefaultUserHandler;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.NetConfig;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.converter.CustomGsonConverterFactory;
import com.dalveren.bke.lib.net.interfaces.NetConfigProvider;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.robolectric.RuntimeEnvironment;

/**
 * What the app's start sets up for the eKYC screens, pointed at the backend stand-in: camera
 * permission, app environment, a logged-in user, the HTTP stack, the user manager (the user area's;
 * here only what eKYC asks of it), the auth module and the React host. Pages the screens open are
 * collected.
 */
final class EkycTestApp {

    private static BackendServer server;

    private EkycTestApp() {
    }

    /**
     * One backend for all eKYC tests: the screens' API services keep the address they were first
     * made with.
     */
    static synchronized BackendServer server() throws java.io.IOException {
        if (server == null) {
            server = BackendServer.start();
        }
        return server;
    }

    static void start(BackendServer server, List<Bundle> opened) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, PermissionUtils.getStoragePermission());
        AppProxy.getInstance().init(app, "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        String[] hosts = {server.baseUrl()};
        AdapterCore.adaptAppEnv(new DefaultAppEnvHandler() {
            @Override
            public String getAppKey() {
                return server.baseUrl();
            }

            @Override
            public String getTrackingUrl() {
                return server.baseUrl();
            }
        }.setCyCodes(hosts).setTrackingUrls(hosts).setSupportedValues(hosts));
        AdapterCore.adaptUserHandler(new IDefaultUserHandler() {
            @Override
            public boolean isLogin() {
                return true;
            }
        });
        AdapterCore.adaptRouter(new IDefaultRouterHandler() {
            @Override
            public void openPage(Context context, String url, Bundle bundle) {
                opened.add(bundle);
            }
        });
        NetConfig config = new NetConfig.Builder(app).baseUrl(server.baseUrl() + "/").allowHttp(true).build();
        NetManager.init(config);
        NetManager.getInstance().setGenerateNetConfigImpl(new NetConfigProvider() {
            @Override
            public boolean isSupported(String providerName, int providerType, int version) {
                return true;
            }

            @Override
            public NetConfig loadConfig(Context context, int providerType) {
                return config;
            }

            @Override
            public String bytesToString(byte[] bytes) {
                return new String(bytes);
            }

            @Override
            public String codeToString(int code) {
                return String.valueOf(code);
            }
        });
        AdapterCore.adaptNet(new RetrofitProvider());
        ApiGenerator.adaptRetrofit(new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
                .client(NetManager.getInstance().httpClient)
                .addConverterFactory(new CustomGsonConverterFactory(null))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build());
        ServiceRegistry.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(
                IUserManager.class.getClassLoader(), new Class<?>[]{IUserManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getEntryPointId": return "entry-1";
                        case "getUserId": return "u-1";
                        case "getOcrCount": return 0;
                        default: return null;
                    }
                }));
        new AuthModule().onInit();
        // The React host the next pages open in.
        ReactSDKEnvironment.get().init(app, ReactManager.get());
    }

    /** A grey 120x160 JPEG, bill.jpg in the cache folder, as the album hands it on. */
    static ImageItem photo(Context context) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file = new File(context.getCacheDir(), "bill.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        item.mimeType = "image/jpeg";
        item.size = file.length();
        return item;
    }

    /** Runs main-thread tasks until the condition holds (results are delivered on the main thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
