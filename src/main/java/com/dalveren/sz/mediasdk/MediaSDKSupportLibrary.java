/*
 * Holds the single process-wide MediaSDKSupportApplication. initWith is synchronized and builds it
 * only on the first call, and later calls return that first instance whatever context they pass.
 * get returns null until then.
 */
package com.dalveren.sz.mediasdk;

import android.content.Context;

public class MediaSDKSupportLibrary {
    private static MediaSDKSupportApplication application;

    public static MediaSDKSupportApplication get() {
        return application;
    }

    public synchronized static MediaSDKSupportApplication initWith(Context context) {
        if (application == null) {
            application = new MediaSDKSupportApplication(context);
        }
        return application;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
