package com.dalveren.bke.lib.toolkit.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.jsoup.Jsoup;

public class MarketUtils {
    private static final String TAG = "MarketUtils";
    public static final String MARKET_URL_PREFIX = "market://details?id=";
    public static final String WEB_URL_PREFIX = "https://play.google.com/store/apps/details?id=";
    public static final String GSF_PACKAGE = "com.google.android.gsf";
    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * Receives the scraped text, "-1" for an empty package name, or "" when the download or the
     * element lookup fails.
     */
    public interface MarketResultCallback {
        void onResult(String rating);
    }

    /**
     * @param packageId package name of the app to look up
     * @param callback result will return for callback param
     */
    public static void fetchStoreRating(final String packageId, final MarketResultCallback callback) {
        // Without a callback nothing could receive the result, so no request is made.
        if (callback == null) {
            AdapterCore.getLogHandler().verbose(TAG,"callback can not be null，will return~");
            return;
        }
        if (TextUtils.isEmpty(packageId)) {
            AdapterCore.getLogHandler().verbose(TAG,"packageName can not be null，will return~");
            callback.onResult("-1");
            return;
        }
        AsyncTask<Integer, Float, String> task = new AsyncTask<Integer, Float, String>() {

            @Override
            public String doInBackground(Integer... integers) {
                // Stays empty if anything below throws, for example on a timeout, or when the
                // selector matches nothing so first() returns null and text() fails.
                String googleRating = "";

                try {
                    // hl=en requests the English version of the page.
                    String url = WEB_URL_PREFIX + packageId + "&hl=en";
                    googleRating = Jsoup
                            .connect(url) //give the url
                            .timeout(30000) //set time out
                            .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6") //set http header info
                            .referrer("http://www.google.com") //set referrer
                            .get() //execute get method
                            .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)") //use css selector to query the data
                            .first() //return first data
                            .text(); //get the text of the element
                } catch (Exception e) {
                    AdapterCore.getLogHandler().exception(TAG, "doInBackground is throw: ", e);
                }

                if (callback != null) {
                    // The callback runs here on the AsyncTask background thread, not on the main
                    // thread.
                    callback.onResult(googleRating);
                }

                return googleRating;
            }
        };

        task.execute();
    }

    private static boolean isGsfInstalled(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, and that
                // exception is taken as "not installed".
                context.getPackageManager().getPackageInfo(GSF_PACKAGE, PackageManager.GET_SERVICES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    private static boolean isGooglePlayInstalled(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                context.getPackageManager().getPackageInfo(GOOGLE_PLAY_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    public static void jumpToMarket(String packageName) {
        jumpToMarketForced(packageName, false);
    }

    public static void jumpToMarketForced(String packageName, boolean forceGooglePlay) {
        AdapterCore.getLogHandler().debug(TAG, "jumpToMarket:" + packageName);
        // Builds the same URLs as the MARKET_URL_PREFIX and WEB_URL_PREFIX constants.
        String marketUrl = "market://details?id=" + packageName;
        String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;

        try {
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.addFlags(268435456);
            Uri uri = Uri.parse(marketUrl);
            if (forceGooglePlay) {
                AdapterCore.getLogHandler().debug(TAG, "jumpToMarket: forceGooglePlay");
                // Both packages must be present. If either is missing, the web URL replaces the
                // market URI and no package is pinned.
                if (isGsfInstalled(AppProxy.getInstance().getContext()) && isGooglePlayInstalled(AppProxy.getInstance().getContext())) {
                    marketIntent.setPackage(GOOGLE_PLAY_PACKAGE);
                } else {
                    uri = Uri.parse(webUrl);
                }
            }

            marketIntent.setData(uri);
            // resolveActivity returns null when nothing can handle the URI. Throwing sends that
            // case into the same web-URL path as a failed launch.
            if (marketIntent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null) {
                AppProxy.getInstance().getContext().startActivity(marketIntent);
            } else {
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException e) {
            AdapterCore.getLogHandler().warn(TAG,"" + Log.getStackTraceString(e));
            // The fallback opens the web listing with a plain VIEW intent and no package set.
            AppProxy.getInstance().getContext().startActivity((new Intent("android.intent.action.VIEW", Uri.parse(webUrl))).addFlags(268435456));
        }
    }
}
