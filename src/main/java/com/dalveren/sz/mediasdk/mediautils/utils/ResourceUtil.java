package com.dalveren.sz.mediasdk.mediautils.utils;

import android.content.Context;

/**
 * Looks resources up by name.
 */
public class ResourceUtil {

    /** Returns the id of the string resource with that name in the app's package, or 0. */
    public static int getStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
