package com.dalveren.react.sdk.activity;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;

/**
 * The frame a React root view is placed in; in debug builds a long press opens the developer menu
 * of the instance.
 */
public class ReactViewContainer extends FrameLayout {

    private final ReactInstanceManager mReactInstanceManager;

    public ReactViewContainer(Context context, ReactInstanceManager reactInstanceManager) {
        super(context);
        mReactInstanceManager = reactInstanceManager;
    }

    public void initDebugMenu() {
        setOnLongClickListener(v -> {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        });
    }
}
