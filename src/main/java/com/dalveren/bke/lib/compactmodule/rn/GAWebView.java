/*
 * Takes a web preload request from React Native as JSON options and hands the URL to EventBus
 * subscribers of UrlHolder events; this class loads nothing itself. The promise resolves true once
 * the event is posted. It resolves false when the JSON is malformed or carries no url.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.compactmodule.util.UrlHolder;
import com.dalveren.react.sdk.util.GsonUtil;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

public class GAWebView extends ReactContextBaseJavaModule {

    public static final String NAME = "GAWebView";

    private static final String TAG = "GAWebView";

    // 构造器
    public GAWebView(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    // 对相应url进行预加载,采用eventBus发布事件的方式,将需要预加载的url发布出去
    @ReactMethod
    public void startPreload(String jsonOptions, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "startPreload " + CompactNetUtils.formatJson(jsonOptions));
        FetchOptions fetchOptions = null;

        try {
            // Only JsonSyntaxException is caught; null or empty input makes Gson return null,
            // which the next check treats like a missing url.
            fetchOptions = GsonUtil.GSON.fromJson(jsonOptions, FetchOptions.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            AdapterCore.getLogHandler().logWarnWithThrowable(TAG, "JsonSyntaxException e is ", e);
        }


        if(fetchOptions == null || TextUtils.isEmpty(fetchOptions.getUrl())){
            AdapterCore.getLogHandler().e(TAG, "startPreload abnormal termination by fetchOptions is null or fetchOptions.getUrl is emtpy, jsonOptions is " + jsonOptions );
            promise.resolve(false);
            return;
        }
        // 拿到需要预加载的url,发布事件
        AdapterCore.getLogHandler().d(TAG, "startPreload  - send (EventBus)event PreloadWebUrl:" + fetchOptions.getUrl());
        // Goes to subscribers registered on the default bus; true means only that the event was
        // posted, not that the page loaded.
        EventBus.getDefault().post(new UrlHolder(fetchOptions.getUrl()));
        promise.resolve(true);
    }


    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }
}
