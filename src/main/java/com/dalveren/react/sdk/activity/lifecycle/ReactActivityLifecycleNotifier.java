/*
 * Runnable that emits a device event named by the state string to JavaScript, carrying the
 * manager's React tag and an optional one-shot data string as a JSON string. While the context is
 * null or the tag is not positive, it reposts itself on the view every 300 ms, and stops once the
 * view is null; setCancelled turns every later run into a no-op.
 */
package com.dalveren.react.sdk.activity.lifecycle;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;

public class ReactActivityLifecycleNotifier implements Runnable {

    private final IReactLifecycleManager mManager;
    private final String mState;
    private boolean mCancelled;
    private String mData;

    public ReactActivityLifecycleNotifier(IReactLifecycleManager manager, String state) {
        mManager = manager;
        mState = state;
        mCancelled = false;
    }

    @Override
    public void run() {
        if (!mCancelled) {
            ReactContext context = mManager.getReactContext();
            int reactTag = mManager.getReactTag();
            if (context == null || reactTag <= 0) {
                // React side not ready yet; retry later while the view is alive
                View viewRef = mManager.getViewRef();
                if (viewRef != null) {
                    viewRef.postDelayed(this, 300);
                }
            } else {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("reactTag", reactTag);
                if (mData != null) {
                    jsonObject.addProperty("data", mData);
                    // Cleared after use, so a later run of the same notifier emits only the tag.
                    mData = null;
                }
                // For tag 5 and data x the payload is {"reactTag":5,"data":"x"}.
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(mState, jsonObject.toString());
            }
        }
    }

    public void setCancelled() {
        mCancelled = true;
    }

    public void setData(String data) {mData = data;}
}
