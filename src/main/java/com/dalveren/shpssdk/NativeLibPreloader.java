package com.dalveren.shpssdk;

import android.annotation.TargetApi;
import android.app.ZygotePreload;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.dalveren.shpssdk.codec.StringDecoder;

/**
 * Runs in the app zygote before app processes start; a load failure is printed and swallowed so
 * preloading continues.
 */
@TargetApi(Build.VERSION_CODES.Q)
public class NativeLibPreloader implements ZygotePreload {
    @Override
    public void doPreload(ApplicationInfo applicationInfo) {
        try {
            System.loadLibrary(StringDecoder.decode("041F070606131E", "wwwuuwuvw"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
