/*
 * Singleton that picks a platform push client by reflection and forwards every IPushClient call to
 * it. init with a config stores the context, creates an instance of the class mapped to the
 * config's push type, initialises it with that config and hands it to PushManager. Each such init
 * replaces the delegate. register, unRegister and the token, type, config and name getters use the
 * delegate without checking it, so a config that resolves must be initialised first.
 */
package com.dalveren.bke.lib.push.core.manager;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.push.core.constants.PushConstants;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushClient implements IPushClient {
    private static final String TAG = "PushClient";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile PushClient sInstance = null;

    private Context mContext;

    private IPushClient mIPushClient;

    private PushType mPushType;

    private PushClient() {

    }

    /**
     * Built fresh on every call. The linked map keeps insertion order, so the Google entry is
     * examined before the Huawei entry.
     */
    private LinkedHashMap<String, String> getAllSupportPushPlatform() {
        LinkedHashMap<String, String> allSupportPushPlatform = new LinkedHashMap<>();
        allSupportPushPlatform.put(PushConstants.GOOGLE_PLATFORM, PushConstants.GOOGLE_CLIENT_CLASS);
        allSupportPushPlatform.put(PushConstants.HUAWEI_PLATFORM, PushConstants.HUAWEI_CLIENT_CLASS);
        return allSupportPushPlatform;
    }

    public static PushClient getInstance() {
        if (sInstance == null) {
            synchronized (PushClient.class) {
                if (sInstance == null) {
                    sInstance = new PushClient();
                }
            }
        }
        return sInstance;
    }


    /**
     * Returns a new instance of the class mapped to pushType. Returns null when no platform key
     * matches, or when instantiation fails with InstantiationException or IllegalAccessException.
     * A missing class, or one that does not implement IPushClient, throws IllegalArgumentException
     * instead.
     */
    private IPushClient getPushClient(PushType pushType) {
        LinkedHashMap<String, String> allSupportPushPlatform = getAllSupportPushPlatform();
        for (Map.Entry<String, String> platform : allSupportPushPlatform.entrySet()) {
            String pushPlatform = platform.getKey();
            String iPushClient = platform.getValue();

            // The comparison ignores case, so the enum name Google matches the key "Google" and
            // would also match "google".
            if (!pushPlatform.equalsIgnoreCase(pushType.toString())) {
                AdapterCore.getLogHandler().debug(TAG, "not current pushType!continue");
                continue;
            }

            try {
                Class<?> pushCls = Class.forName(iPushClient);
                // Only interfaces declared directly on the class are checked, so an interface
                // inherited from a superclass is not found.
                List<Class<?>> clsInterfaces = Arrays.asList(pushCls.getInterfaces());
                if (clsInterfaces.contains(IPushClient.class)) {
                    return (IPushClient) pushCls.newInstance();
                } else {
                    throw new IllegalArgumentException(iPushClient + "is not implements " + IPushClient.class.getName());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("can not find class " + iPushClient);
            } catch (InstantiationException e) {
                AdapterCore.getLogHandler().error(TAG, "choosePushPlatform catch InstantiationException: " + e.getMessage());
            } catch (IllegalAccessException e) {
                AdapterCore.getLogHandler().error(TAG, "choosePushPlatform catch IllegalAccessException: " + e.getMessage());
            }
        }

        return null;
    }

    public Context getContext() {
        if (mContext == null) {
            throw new ExceptionInInitializerError("please init push first!");
        }
        return mContext;
    }

    @Override
    public String getPlatformName() {
        return mIPushClient.getPlatformName();
    }

    @Override
    public PushConfig getPushConfig() {
        return mIPushClient.getPushConfig();
    }

    @Override
    public String getPushToken() {
        return mIPushClient.getPushToken();
    }

    @Override
    public PushType getPushType() {
        return mIPushClient.getPushType();
    }

    @Override
    public void init(Context context) {
        // Sets only the context and leaves the delegate as it was, so this call alone does not
        // enable register or the token calls.
        mContext = context;
    }

    @Override
    public void init(Context context, PushConfig pushConfig) {
        mContext = context;
        mPushType = pushConfig.pushType;
        // Assigned even when the lookup returns null, which discards any delegate from an earlier
        // init.
        mIPushClient = getPushClient(mPushType);
        if (mIPushClient != null) {
            mIPushClient.init(mContext, pushConfig);
            // The platform client reaches PushManager only after its own init has run.
            PushManager.getInstance().initPushClient(mIPushClient);
        }

    }

    @Override
    public void register() {
        mIPushClient.register();
    }

    @Override
    public void unRegister() {
        mIPushClient.unRegister();
    }
}
