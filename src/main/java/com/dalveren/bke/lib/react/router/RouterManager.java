package com.dalveren.bke.lib.react.router;

import android.util.Log;

import com.dalveren.react.ReactConstants;
import com.dalveren.react.interfaces.RouterMapProvider;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The native page routes (path to activity class) that the router-map processor generated for
 * this app (class {@code com.dalveren.react.AppReactRouterMap}), read once.
 */
public class RouterManager {

    private static final String TAG = "RouterManager";
    private static final String MODULE_NAME = "App";
    private static volatile RouterManager sInstance;

    private Map<String, Class> mRouterMap;

    public static RouterManager get() {
        if (sInstance == null) {
            synchronized (RouterManager.class) {
                if (sInstance == null) {
                    sInstance = new RouterManager();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Class> getRouterMap() {
        if (mRouterMap == null) {
            mRouterMap = new HashMap<>();
            try {
                Class<?> mapClass = Class.forName(ReactConstants.PACKAGE_NAME + "." + MODULE_NAME
                    + ReactConstants.REACT_ROUTER_MAP);
                RouterMapProvider provider = (RouterMapProvider) mapClass.getDeclaredConstructor().newInstance();
                Method getter = mapClass.getMethod(ReactConstants.GET_REACT_ROUTER_MAP);
                mRouterMap.putAll((Map<String, Class>) getter.invoke(provider));
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "no generated router map");
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "router map not readable", e);
            }
        }
        return mRouterMap;
    }
}
