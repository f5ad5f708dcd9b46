/*
 * Lazily loads video compression parameters from the bundled asset media-sdk-compress-config.json
 * and keeps them in a process-wide singleton. loadCompressParam must be called with a Context
 * before the getters return anything; until then, or after a failed load, both getters return
 * null. A successful load is cached and later calls return it without reading the asset again,
 * while a failed load is retried on the next call.
 */
package com.dalveren.sz.mediasdk.manager;

import android.content.Context;

import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.data.SSZMediaCompressParam;
import com.dalveren.sz.mediasdk.util.StreamUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CompressParamLoader {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance to another thread.
     */
    private volatile static CompressParamLoader instance;

    /**
     * Assigned only when the parsed file has an android section; otherwise it stays null.
     */
    private SSZMediaCompressParam compressParam;

    public static CompressParamLoader getInstance() {
        if (instance == null) {
            synchronized (CompressParamLoader.class) {
                if (instance == null) {
                    instance = new CompressParamLoader();
                }
            }
        }
        return instance;
    }

    public SSZMediaCompressParam.Platform getAndroidParam() {
        return compressParam != null ? compressParam.getAndroid() : null;
    }

    public SSZMediaCompressParam getCompressParam() {
        return compressParam;
    }

    public SSZMediaCompressParam loadCompressParam(Context context) {
        // Cached result short-circuits the asset read, so edits to the asset take effect only in a
        // new process.
        if (compressParam != null) {
            return compressParam;
        }
        InputStream is = null;
        BufferedReader br = null;

        StringBuilder result = new StringBuilder();
        try {
            is = context.getAssets().open("media-sdk-compress-config.json");
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine drops line breaks, so lines are joined with nothing between them; for JSON
            // this is harmless because breaks between tokens are only whitespace.
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
            SSZMediaCompressParam param = GsonHolder.GSON.fromJson(result.toString(), SSZMediaCompressParam.class);
            // A config without an android block is discarded rather than cached, so a cached param
            // always has a non-null getAndroid.
            if (param != null && param.getAndroid() != null) {
                compressParam = param;
            }
        } catch (Exception e) {
            // Asset and parse failures are logged and swallowed; the method then returns the
            // cached value, which is still null at this point.
            SzLog.logError(e, "SSZMediaCompressParam loadLocalMediaCompressParams error");
        } finally {
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(br);
        }

        return compressParam;
    }
}
