/*
 * A singleton around the shared DSModelDownloader that fetches the "alc" model files and reports
 * where they are stored. The expected order is: init or initForEnvironment sets the CDN base;
 * downloadModel resolves and caches the package identifier, then downloads; loadModelJson returns
 * the model-name-to-path map as JSON. loadModelJson returns null until downloadModel has filled
 * appNameRegion on this instance.
 */
package com.dalveren.bke.biz.user.liveness.model;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.library.dsmodeldownloader.Code;
import com.dalveren.library.dsmodeldownloader.DSModelDownloader;
import com.dalveren.library.dsmodeldownloader.DownloadResult;

import java.util.HashMap;

import org.json.JSONObject;

public class AuroraModelLoader {
    private static final String TAG = "AuroraModelLoader";

    /**
     * The library-wide downloader instance, so init settings apply to every user of it.
     */
    private final DSModelDownloader downloader = DSModelDownloader.INSTANCE;

    private static final String APP_NAME = "seabank";
    private static final String MODEL_TYPE = "alc";
    private static final String TEST_CDN_URL = "https://cdn.example/model-test/";
    private static final String LIVE_CDN_URL = "https://cdn.example/model-live/";

    /**
     * Stays empty until downloadModel resolves it. loadModelJson refuses to run while it is empty.
     */
    private String appNameRegion = "";

    public static class AuroraModelLoaderHolder {
        private static final AuroraModelLoader INSTANCE = new AuroraModelLoader();

        private AuroraModelLoaderHolder() {
        }

        public static AuroraModelLoader getInstance() {
            return INSTANCE;
        }
    }


    public static AuroraModelLoader getInstance() {
        return AuroraModelLoaderHolder.getInstance();
    }

    private AuroraModelLoader() {
    }

    public void downloadModel(Context context) {
        // The package identifier is resolved only once. Later calls reuse the cached value.
        if (this.appNameRegion == null || this.appNameRegion.isEmpty()) {
            this.appNameRegion = downloader.getPackageIdentifier(context);
        }

        DownloadResult response = downloader.downloadModel(context, this.appNameRegion,
                APP_NAME, MODEL_TYPE, null, null);
        // The result is only logged, not returned. Callers find out whether files are present
        // through loadModelJson.
        AdapterCore.getLogHandler().info(TAG, "Download Response: " + response.getStatusCode() + " - " + response.getStatusMessage());
    }

    /**
     * Returns JSON such as {"a":"p"} for a map entry a→p, or null when the identifier is unset or
     * the load fails.
     */
    public String loadModelJson() {
        if (this.appNameRegion == null || this.appNameRegion.isEmpty()) {
            AdapterCore.getLogHandler().warn(TAG, "appNameRegion: " + this.appNameRegion);
            return null;
        }

        DownloadResult response = downloader.loadModel(this.appNameRegion, APP_NAME, MODEL_TYPE, null, null);
        AdapterCore.getLogHandler().info(TAG, "Load Response: " + response.getStatusCode() + " - " + response.getStatusMessage());

        // Success requires Code.success, a non-null payload and a non-null file-path map. Anything
        // else is logged and ends in null.
        if (response.getStatusCode() == Code.success && response.getPayload() != null && response.getPayload().getFilePathDict() != null) {
            HashMap<String, String> modelName2PathMap = response.getPayload().getFilePathDict();
            if (modelName2PathMap == null) return null;
            return new JSONObject(modelName2PathMap).toString();
        } else {
            AdapterCore.getLogHandler().info(TAG, "load failure");
        }

        return null;
    }

    /**
     * The URL is passed to the downloader unchanged, and the other four init arguments are null.
     */
    public void init(Context context, String cdnURL) {
        AdapterCore.getLogHandler().info(TAG, "--init-- cdnUrl: " + cdnURL);
        downloader.init(context, cdnURL, null, null,
                null, null);
    }

    public void initForEnvironment(Context context, boolean isLive) {
        // isLive selects the live CDN base; otherwise the test base is used. The backend setting,
        // when given, stands for both (its files).
        String backend = RegionConfig.backendUrl();
        // A non-null backend value B overrides isLive and yields B + "/files/". Only when it is
        // null does isLive choose between the live and test bases.
        String cdnURL = backend != null ? backend + "/files/" : isLive ? LIVE_CDN_URL : TEST_CDN_URL;
        init(context, cdnURL);
    }
}
