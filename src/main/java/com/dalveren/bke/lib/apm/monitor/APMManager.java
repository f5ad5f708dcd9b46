/*
 * Process-wide gate in front of an optional ApmInterface implementation that supplies OkHttp
 * hooks, React Native modules and debug screens. Callers register the implementation with
 * setApmInterface, then call init with a ParamsProvider. init stores the provider, forwards it to
 * the implementation and sets hasInited. Until init has run, every forwarding method does nothing:
 * getters return null, injectNetClient hands the builder back unchanged and void methods just
 * return. After init, a missing implementation gives the same results.
 */
package com.dalveren.bke.lib.apm.monitor;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Deprecated
public class APMManager {

    private static final String TAG = "APMManager";

    /**
     * Written once under the class lock by get(); volatile lets the unlocked first check see a
     * fully constructed instance.
     */
    private static volatile APMManager sInstance;

    /**
     * Set only by init and never cleared; each forwarding method checks it before touching the
     * implementation.
     */
    private boolean hasInited = false;

    private ParamsProvider paramsProvider;
    private ApmInterface apmInterface;


    public static APMManager get() {
        if (sInstance == null) {
            synchronized (APMManager.class) {
                if (sInstance == null) {
                    sInstance = new APMManager();
                }
            }
        }
        return sInstance;
    }

    public void setApmInterface(ApmInterface apmInterface) {
        this.apmInterface = apmInterface;
    }

    private APMManager() {
    }

    /**
     * Returns null both before init and when no implementation is set, so callers must handle a
     * null factory.
     */
    public EventListener.Factory getHamsterEventListenerFactory() {
        AdapterCore.getLogHandler().i(TAG, "getHamsterEventListenerFactory:" + hasInited);
        if (!hasInited) {
            return null;
        }
        if (apmInterface != null) {
            return apmInterface.getHamsterEventListenerFactory();
        }
        return null;
    }


    public Interceptor getHamsterInterceptor() {
        AdapterCore.getLogHandler().i(TAG, "getHamsterInterceptor:" + hasInited);
        if (!hasInited) {
            return null;
        }
        if (apmInterface != null) {
            return apmInterface.getHamsterInterceptor();
        }
        return null;
    }


    public List<ReactContextBaseJavaModule> getRnModule(ReactApplicationContext context) {
        AdapterCore.getLogHandler().i(TAG, "getRnModule:" + context);
        if (!hasInited) {
            return null;
        }
        if (apmInterface != null) {
            return apmInterface.getRnModule(context);
        }
        return null;
    }

    public String getTrackingUrl() {
        // Reads the provider kept by init, not the implementation, and gives an empty string
        // before init.
        return this.paramsProvider != null ? this.paramsProvider.getTrackingUrl() : "";
    }

    public boolean hasInited() {
        return hasInited;
    }

    public void hideDebugView() {
        AdapterCore.getLogHandler().i(TAG, "hideDebugView");
        if (!hasInited) {
            return;
        }
        if (apmInterface != null) {
            apmInterface.hideDebugView();
        }
    }

    /**
     * The implementation's own init runs only here, so setApmInterface must come first; an
     * implementation set later receives forwarded calls without ever being given the provider.
     * paramsProvider must not be null, since it is dereferenced for the log line before anything
     * is stored.
     */
    public void init(ParamsProvider paramsProvider) {
        AdapterCore.getLogHandler().i(TAG, "mdapUUID:" + paramsProvider.getMdapUuid());
        this.paramsProvider = paramsProvider;
        if (apmInterface != null) {
            apmInterface.init(paramsProvider);
        }
        hasInited = true;

    }

    public void initReactModule(ReactContext context) {
        AdapterCore.getLogHandler().i(TAG, "initReactModule:" + context);
        if (context == null) {
            return;
        }
        if (!hasInited) {
            return;
        }
        if (apmInterface != null) {
            apmInterface.initReactModule(context);
        }
    }

    /**
     * Returns the caller's builder untouched before init or without an implementation, otherwise
     * whatever builder the implementation returns.
     */
    public OkHttpClient.Builder injectNetClient(OkHttpClient.Builder builder) {
        AdapterCore.getLogHandler().i(TAG, "injectNetClient:" + builder);
        if (!hasInited) {
            return builder;
        }
        if (apmInterface != null) {
            return apmInterface.injectNetClient(builder);
        }
        return builder;
    }

    public void setDfp(String dfp) {
        // A null or empty dfp is ignored, and unlike the other forwarding methods this one writes
        // no log line.
        if (TextUtils.isEmpty(dfp)) {
            return;
        }
        if (!hasInited) {
            return;
        }
        if (apmInterface != null) {
            apmInterface.setDfp(dfp);
        }
    }

    public void showDebugView(Activity activity) {
        AdapterCore.getLogHandler().i(TAG, "showDebugView:" + activity);
        if (!hasInited) {
            return;
        }
        if (apmInterface != null) {
            apmInterface.showDebugView(activity);
        }
    }

    public void showNetHistory(Activity activity) {
        AdapterCore.getLogHandler().i(TAG, "showNetHistory:" + activity);
        if (!hasInited) {
            return;
        }
        if (apmInterface != null) {
            apmInterface.showNetHistory(activity);
        }
    }

}
