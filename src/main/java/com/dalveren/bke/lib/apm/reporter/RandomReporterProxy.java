/*
 * Logs react-block reports in chunks like the default reporter, but filterFiles keeps a random
 * subset of reportCount files, chosen without repeats by a partial shuffle over their indices.
 */
package com.dalveren.bke.lib.apm.reporter;

import androidx.annotation.NonNull;

import com.dalveren.apm.base.api.react.ReactBlockInfoReporter;

import java.io.File;
import java.util.Random;

public class RandomReporterProxy implements ReactBlockInfoReporter {

    private static final String LOG_TAG = "[RandomReporterProxy][react-block]";

    /**
     * Public and mutable, read on each filterFiles call: a negative value keeps all files and zero
     * keeps none.
     */
    public int reportCount;

    public RandomReporterProxy(int reportCount) {
        this.reportCount = reportCount;
    }

    @Override
    public void reportBlockInfo(@NonNull String jsonFile) {
        ChunkedLogger.logInChunks(LOG_TAG, jsonFile);
    }

    @Override
    public void onCountUpdated(int count) {

    }

    @Override
    public void onReported(int count) {

    }

    @NonNull
    @Override
    public File[] filterFiles(@NonNull File[] files) {
        if (files.length <= reportCount || reportCount < 0) {
            return files;
        } else if (reportCount == 0) {
            return new File[0];
        }

        int[] fullIndex = new int[files.length];
        int[] pickIndex = new int[reportCount];
        for (int i = 0; i <= files.length - 1; ++i) {
            fullIndex[i] = i;
        }

        // Pick reportCount distinct indices by a partial shuffle
        Random random = new Random();
        // numLeft marks the end of the unpicked region; each drawn slot is overwritten by the last
        // unpicked index so it cannot be drawn again. Example: 5 files and reportCount 2 draw j in
        // 0..4, say 1, leaving [0,4,2,3] to draw from next.
        int numLeft = files.length - 1;
        for (int i = 0; i <= reportCount - 1; ++i) {
            int j = random.nextInt(numLeft + 1);
            pickIndex[i] = fullIndex[j];
            fullIndex[j] = fullIndex[numLeft];
            numLeft--;
        }

        // Files come out in draw order, not their original order.
        File[] pickFiles = new File[reportCount];
        for (int i = 0; i <= reportCount - 1; ++i) {
            pickFiles[i] = files[pickIndex[i]];
        }
        return pickFiles;
    }
}
