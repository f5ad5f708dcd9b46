package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

/**
 * App state handler: told when the app's context is created and destroyed.
 */
public interface ContextListener {
    void onCreate(Context context);

    void onDestroy(Context context);
}
