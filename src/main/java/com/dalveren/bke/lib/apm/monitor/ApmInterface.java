/*
 * Work that APMManager delegates once initialised: OkHttp event listener factory, interceptor and
 * client builder injection, React Native modules and their setup, debug and network-history
 * screens, and a dfp string. init receives the ParamsProvider only when the implementation was
 * registered before APMManager.init.
 */
package com.dalveren.bke.lib.apm.monitor;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Deprecated
public interface ApmInterface {

    EventListener.Factory getHamsterEventListenerFactory();

    Interceptor getHamsterInterceptor();

    List<ReactContextBaseJavaModule> getRnModule(ReactApplicationContext reactContext);

    void hideDebugView();

    void init(ParamsProvider options);

    void initReactModule(ReactContext reactContext);

    OkHttpClient.Builder injectNetClient(OkHttpClient.Builder builder);

    void setDfp(String dfp);

    void showDebugView(Activity activity);

    void showNetHistory(Activity activity);

}
