/*
 * Starts a named HandlerThread and returns a Handler on its looper; getLooper waits until that
 * looper exists.
 */
package com.dalveren.task;

import android.os.Handler;
import android.os.HandlerThread;

public class NamedHandlerThread extends HandlerThread {

    public NamedHandlerThread(String name) {
        super(name);
    }


    public Handler startAndGetHandler() {
        start();
        return new Handler(getLooper());
    }
}
