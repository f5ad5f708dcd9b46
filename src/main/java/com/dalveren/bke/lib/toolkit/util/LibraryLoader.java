/*
 * Loads each native library once per process. It tries System.loadLibrary first and, if that
 * throws, falls back to ReLinker using the context held by AppProxy.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.HashSet;
import java.util.Set;

public class LibraryLoader {
    private static final String TAG = "SoUtils";
    /**
     * Holds the names of libraries that loaded successfully; it is guarded by the class lock that
     * loadLibrary takes.
     */
    private static final Set<String> LOADED_LIBRARIES = new HashSet<String>();

    /**
     * Loads a native library, retrying with ReLinker when System.loadLibrary fails.
     *
     * @param libraryName
     */
    public static synchronized void loadLibrary(String libraryName) {
        if (TextUtils.isEmpty(libraryName)) {
            AdapterCore.getLogHandler().w(TAG, "Empty library name");
            return;
        }

        if (LOADED_LIBRARIES.contains(libraryName)) {
            return;
        }

        boolean loaded = false;
        try {
            // Load failures arrive as UnsatisfiedLinkError, an Error rather than an Exception,
            // which is why the catch below takes Throwable.
            System.loadLibrary(libraryName);
            loaded = true;
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().w(TAG, "load library failed" + throwable);
            if (AppProxy.getInstance().getContext() == null) {
                AdapterCore.getLogHandler().w(TAG, "empty context");
            } else {
                try {
                    ReLinker.loadLibrary(AppProxy.getInstance().getContext(), libraryName);
                    loaded = true;
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "ReLinker.loadLibrary exception " + e);
                }
            }
        }

        // Only successes are recorded, so a name that failed is attempted again on the next call.
        if (loaded) {
            LOADED_LIBRARIES.add(libraryName);
        }
    }
}
