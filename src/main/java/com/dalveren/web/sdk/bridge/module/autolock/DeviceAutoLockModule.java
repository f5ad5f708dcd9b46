/*
 * Bridge module "deviceScreenAutoLock" that sets the host window's keep-screen-on flag from the
 * request and sends no reply, since its response type is Void.
 */
package com.dalveren.web.sdk.bridge.module.autolock;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.autolock.DeviceAutoLockRequest;

public class DeviceAutoLockModule extends BridgeModule<DeviceAutoLockRequest, Void> {

    public DeviceAutoLockModule(Context context) {
        super(context, DeviceAutoLockRequest.class, Void.class);
    }

    @Override
    public void onBridgeCalled(DeviceAutoLockRequest request) {
        Context context = getContext();
        // Only an Activity context has a window to change; with any other context the call does
        // nothing.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            // The flag is the inverse of the request: enabling auto-lock clears keep-screen-on,
            // and disabling it adds the flag so the screen stays awake.
            if (request.isEnabled()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "deviceScreenAutoLock";
    }
}
