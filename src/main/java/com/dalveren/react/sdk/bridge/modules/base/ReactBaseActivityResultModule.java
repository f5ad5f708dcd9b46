package com.dalveren.react.sdk.bridge.modules.base;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * A module that hears its host activity's results and new intents.
 */
public abstract class ReactBaseActivityResultModule<T extends ReactBaseModuleHelper> extends ReactBaseModule<T>
    implements ActivityEventListener {

    public ReactBaseActivityResultModule(ReactApplicationContext context) {
        super(context);
        context.addActivityEventListener(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
