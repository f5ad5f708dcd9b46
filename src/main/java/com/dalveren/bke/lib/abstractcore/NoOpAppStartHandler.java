/*
 * ContextListener whose onCreate and onDestroy both ignore the context and do nothing.
 */
package com.dalveren.bke.lib.abstractcore;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.adapter.ContextListener;

public class NoOpAppStartHandler implements ContextListener {
    @Override
    public void onCreate(Context context) {

    }
    @Override
    public void onDestroy(Context context) {
    }
}
