package com.dalveren.sz.ssztracking;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sz.country.CountryUrls;
import com.dalveren.sz.sztrackingkit.TrackingClient;

/**
 * Builds the TrackingClient that SSZTracker creates once and then reuses.
 */
public class TrackerFactory {
    /**
     * Name of the local database handed to the tracking client.
     */
    private static String cacheName = "ssz_tracking";

    public TrackingClient createTracker(Context context) {
        // The report path is appended as is, with no separator, to the URL built from the
        // environment and country code; the backend setting, when given, stands for that host.
        String backend = RegionConfig.backendUrl();
        String endPoint = (backend != null ? backend + "/" : CountryUrls.buildUrl("live", getEnvironment(), getCountryCode()))
                + "dataapi/dataweb/event/reportPB";
        // Without an SDK network module the client builds its own OkHttpClient.
        ModuleRegistry config = Sdk.getConfig();
        TrackingClient tracker = new TrackingClient.Builder(context)
                .withDatabaseName(cacheName)
                .withHttpClient(config == null || config.getNetwork() == null ? null : config.getNetwork().getHttpClient())
                .withEndpointUrl(endPoint)
                .build();

        return tracker;
    }

    /**
     * Returns null when the SDK config or its application provider is missing.
     */
    private SdkApplicationInfo getAppInfo() {
        SdkApplicationInfo applicationInfo = null;
        ModuleRegistry config = Sdk.getConfig();
        if (config != null) {
            ApplicationInfoProvider application = config.getApplication();
            if (application != null) {
                return application.getApplicationInfo();
            }
        }
        return applicationInfo;
    }

    // Falls back to "ID" when no app info or channel is available.
    private String getCountryCode() {
        SdkApplicationInfo appInfo = getAppInfo();
        String channel = appInfo == null ? "ID" : appInfo.getChannel();
        return TextUtils.isEmpty(channel) ? "ID" : channel;
    }

    // Falls back to "live" when no app info or value is available.
    private String getEnvironment() {
        SdkApplicationInfo appInfo = getAppInfo();
        String buildNumber = appInfo == null ? "live" : appInfo.getBuildNumber();
        return TextUtils.isEmpty(buildNumber) ? "live" : buildNumber;
    }
}
