package com.dalveren;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application Context for code that has no Context of its own. It is looked up once
 * from the running process's application.
 */
public final class AppContextHolder {

    private static volatile Context appContext;

    private AppContextHolder() {
    }

    /**
     * Returns the application Context, or null before the application is created.
     */
    @SuppressLint("PrivateApi")
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    appContext = ((Context) app).getApplicationContext();
                }
            } catch (ReflectiveOperationException ignore) {
            }
        }
        return appContext;
    }
}
