package com.dalveren.sz.log.orhanbut;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Disk log strategy for the CSV adapter: appends each formatted line to
 * files/szlog/logs_N.csv, moving to the next N once a file reaches 500 KB.
 */
public class NetworkConfig implements LogStrategy {

    private static final long MAX_FILE_SIZE = 500 * 1024;

    private final File folder;

    public NetworkConfig(Context context) {
        folder = new File(context.getFilesDir(), "szlog");
    }

    @Override
    public synchronized void log(int priority, @Nullable String tag, @NonNull String message) {
        folder.mkdirs();
        File file = new File(folder, "logs_0.csv");
        for (int n = 1; file.length() >= MAX_FILE_SIZE; n++) {
            file = new File(folder, "logs_" + n + ".csv");
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.append(message);
        } catch (IOException e) {
            Log.w("NetworkConfig", "write failed", e);
        }
    }
}
