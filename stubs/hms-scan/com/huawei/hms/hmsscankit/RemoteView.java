// Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served): com.huawei.hms.hmsscankit.RemoteView.
// The real view shows the camera preview and decodes its frames; no camera exists on this JVM, so
// this view stays empty, decodes nothing and its torch can't be switched on.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Camera scanning view, driven by its host's lifecycle.
 */
public class RemoteView extends FrameLayout {
    private OnResultCallback callback;

    private RemoteView(Activity activity) {
        super(activity);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }

    /** Whether the torch is on: never, without a camera. */
    public boolean getLightStatus() {
        return false;
    }

    /** Toggles the torch; false as there is no camera. */
    public boolean switchLight() {
        return false;
    }

    /** Builds a RemoteView for an activity. */
    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The scanning area; null scans the whole preview. */
        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        /** The barcode formats to scan (HmsScan scan types). */
        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
