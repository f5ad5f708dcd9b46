/*
 * Shows short toasts through a process-wide singleton. Each message goes to an injected Toaster
 * when one is set, and to the platform Toast otherwise.
 */
package com.dalveren.bke.lib.media.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private Context context;
    private Toaster toaster;

    private static volatile ToastHelper instance;

    /**
     * Stores the application context, so the singleton never keeps the caller's Activity alive.
     */
    private ToastHelper(Context aContext) {
        context = aContext.getApplicationContext();
    }

    /**
     * Synchronized so only one instance is created; the context from the first call is kept and
     * later arguments are ignored.
     */
    public static synchronized ToastHelper getInstance(Context aContext) {

        if (instance == null) {
            instance = new ToastHelper(aContext);
        }
        return instance;
    }

    /**
     * Passing null restores the platform Toast fallback.
     */
    public void setToaster(Toaster aIToaster) {
        toaster = aIToaster;
    }


    public void showToastResource(int messageRes) {

        if (toaster != null) {
            toaster.showResource(messageRes);
            return;
        }

        if (context == null) {
            return;
        }

        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }


    public void showToastMessage(String message) {

        if (toaster != null) {
            toaster.showMessage(message);
            return;
        }

        if (context == null) {
            return;
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Display hook; when set it receives every message in place of the platform Toast.
     */
    public interface Toaster {
        void showResource(int messageRes);

        void showMessage(String message);
    }
}
