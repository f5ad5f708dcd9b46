/*
 * Runs up to three checks in a fixed order and records one status code under RISK_ID in the shared
 * ValueStore. First it looks for a bundled asset file, then for a file named after this app's
 * package in several storage directories, then it binds to a service in a package named by a
 * decoded string. The first check that succeeds decides the code. The service check reports
 * asynchronously: it writes STATUS_NONE at once and STATUS_RESERVED only if the connection arrives
 * later.
 */
package com.dalveren.shpssdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.storage.StorageManager;
import android.util.Log;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.callback.ValueStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;

public class RootDetector {
    public static final int STATUS_RESERVED = 0x0001;
    public static final int STATUS_NONE = 0x0000;
    public static final int STATUS_FILE_FOUND = 0x0002;
    public static final int STATUS_ASSET_FOUND = 0x0003;
    /**
     * Looks in each search path for a file whose name is a decoded prefix followed by the package
     * name. The first file that exists returns true, and an exception on one path only skips that
     * path.
     */
    private static boolean checkRootFiles(Context context) {
        for (String candidate : getSearchPaths(context)) {
            try {
                File file = new File(candidate, StringDecoder.decode("", "") + context.getPackageName());
                if (file.exists()) {
                    return true;//find root
                }
            } catch (Exception e) {
                // ignored, the next path is checked
            }
        }

        return false;
    }

    private static HashSet<String> getSearchPaths(Context context) {
        // The HashSet drops duplicates, so a volume path equal to a fixed one is checked only
        // once; the capacity of 3 is just an initial size.
        HashSet<String> pathSet = new HashSet<>(3);
        pathSet.add(
                context.
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).
                        getAbsolutePath()
        );

        pathSet.add(StringDecoder.decode("", ""));
        pathSet.add(StringDecoder.decode("", ""));
        pathSet.add(StringDecoder.decode("", ""));

        String[] storagePaths = getStorageVolumePaths(context);
        if (storagePaths != null) {
            Collections.addAll(pathSet, storagePaths);
        }

        return pathSet;
    }

    private static String[] getStorageVolumePaths(final Context context) {
        // Get volume list
        String[] storagePaths = null;
        StorageManager sm = (StorageManager) context.getSystemService(StringDecoder.decode("", ""));
        try {
            // The volume-list method is looked up by a decoded name and called by reflection. On
            // failure null is returned, and getSearchPaths simply adds nothing.
            Method methodGetVolumePaths = sm.getClass().getMethod(StringDecoder.decode("", ""));
            storagePaths = (String[]) methodGetVolumePaths.invoke(sm);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }
        return storagePaths;
    }

    private static boolean hasAssetFile(Context context) {
        String[] assetFiles = {StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };
        // Returns true for the first asset that opens. open() throws IOException for a missing
        // file, so the loop moves on to the next name; false means none opened.
        for (String assetFile : assetFiles) {
            try {
                InputStream is = context.getAssets().open(assetFile);
                boolean found = (is != null);
                if (is != null) {
                    is.close();
                }
                return found;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static void bindCheckService(Context context) {
        // STATUS_NONE is recorded before binding, so the store holds a value even if the service
        // never connects.
        ValueStore.getInstance().recordValue(RISK_ID, STATUS_NONE);
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("", ""));
        intent.setPackage(StringDecoder.decode("", ""));
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Runs later on the main thread once the bind completes, overwriting the earlier
                // STATUS_NONE.
                ValueStore.getInstance().recordValue(RISK_ID, STATUS_RESERVED);
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
            }
        };

        // bindService returns immediately and its result is not checked, so a service that cannot
        // be bound leaves STATUS_NONE in place.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void reportRootStatus(Context context) {
        try {
            if (hasAssetFile(context)) {
                ValueStore.getInstance().recordValue(RISK_ID, STATUS_ASSET_FOUND);
            } else if (checkRootFiles(context)) {
                ValueStore.getInstance().recordValue(RISK_ID, STATUS_FILE_FOUND);
            } else {
                bindCheckService(context);
            }
        } catch (Throwable e) {
            // Any Throwable from the checks records STATUS_NONE instead of propagating.
            ValueStore.getInstance().recordValue(RISK_ID, STATUS_NONE);
        }
    }

    /**
     * Key under which every status from this class is stored in ValueStore.
     */
    private static final int RISK_ID = 4251;
}
