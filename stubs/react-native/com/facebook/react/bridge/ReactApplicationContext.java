// Stand-in for React Native (react-android): com.facebook.react.bridge.ReactApplicationContext.
package com.facebook.react.bridge;

import android.content.Context;

/**
 * The React context over the application context, given to native modules.
 */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
