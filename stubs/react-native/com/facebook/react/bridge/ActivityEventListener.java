// Stand-in for React Native (react-android): com.facebook.react.bridge.ActivityEventListener.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

/**
 * Hears activity results and new intents of the host activity.
 */
public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
