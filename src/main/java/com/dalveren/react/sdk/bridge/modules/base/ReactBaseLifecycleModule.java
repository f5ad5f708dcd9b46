package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * A module that hears its host's resume, pause and destroy; a helper that is a
 * LifecycleEventListener hears them too.
 */
public abstract class ReactBaseLifecycleModule<T extends ReactBaseModuleHelper> extends ReactBaseModule<T>
    implements LifecycleEventListener {

    public ReactBaseLifecycleModule(ReactApplicationContext context) {
        super(context);
        context.addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        T helper = getHelper(false);
        if (helper instanceof LifecycleEventListener) {
            ((LifecycleEventListener) helper).onHostResume();
        }
    }

    @Override
    public void onHostPause() {
        T helper = getHelper(false);
        if (helper instanceof LifecycleEventListener) {
            ((LifecycleEventListener) helper).onHostPause();
        }
    }

    @Override
    public void onHostDestroy() {
        T helper = getHelper(false);
        if (helper instanceof LifecycleEventListener) {
            ((LifecycleEventListener) helper).onHostDestroy();
        }
    }
}
