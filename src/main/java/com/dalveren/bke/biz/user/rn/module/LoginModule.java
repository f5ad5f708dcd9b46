/*
 * Registers the React Native module GALogin, whose one script-callable method logs the call and
 * posts a new NetworkEvent on the default EventBus, so every subscriber to that event runs when
 * the script side calls beforeDismiss.
 */
package com.dalveren.bke.biz.user.rn.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.event.NetworkEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

@ReactModule(name = "GALogin")
public class LoginModule extends ReactContextBaseJavaModule {

    private static final String TAG = "LoginModule";

    public LoginModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "GALogin";
    }


    @ReactMethod
    public void beforeDismiss() {
        AdapterCore.getLogHandler().info(TAG, "beforeDismiss");
        // No promise is taken, so the script side gets no result back.
        EventBus.getDefault().post(new NetworkEvent());
    }

}
