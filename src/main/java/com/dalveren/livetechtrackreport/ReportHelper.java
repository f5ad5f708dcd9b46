/*
 * Supplies report settings from the SDK application info: the upload URL is built from a business
 * type and a country code, and each of these falls back to a fixed default when the info or the
 * value is missing. It also provides the shared HTTP client, the database name, and a parser that
 * pulls out the text between a '/' or '|' and the last '%'.
 */
package com.dalveren.livetechtrackreport;

import android.text.TextUtils;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sz.country.CountryUrls;

import okhttp3.OkHttpClient;

public class ReportHelper {
  private final static String REPORT_URL_PATH = "dataapi/dataweb/event/reportPB";

  public static String getReportUrl() {
    // When no application info is present, the URL is built from biz type "live" and country "ID",
    // and the fixed path is then appended.
    return CountryUrls.buildUrl("live", getBizType(), getCountryCode()) + REPORT_URL_PATH;
  }

  /**
   * For example, "cpu/12%" gives first 3 and second 6, so the result is "12"; the result is "" for
   * empty or null input, with no '/' or '|', or with no '%' after the marker.
   */
  public static String extractSegment(String value) {
    if(TextUtils.isEmpty(value)) return "";
    int first = value.indexOf("/");
    if(first < 0) first = value.indexOf("|");
    if(first < 0) return "";
    int second = value.lastIndexOf("%");
    if(second > first) {
      first = first + 1;
      value = value.substring(first, second);
    } else value = "";
    return value;
  }

  private static SdkApplicationInfo getAppInfo() {
    ModuleRegistry config = Sdk.getConfig();
    if (config != null) {
      ApplicationInfoProvider app = config.getApplication();
      if (app != null) {
        return app.getApplicationInfo();
      }
    }
    return null;
  }

  private static String getCountryCode() {
    SdkApplicationInfo app = getAppInfo();
    // The country code is taken from the app channel; both a null info and an empty channel give
    // "ID".
    String country = app == null ? "ID" : app.getChannel();
    if (TextUtils.isEmpty(country)) {
      country = "ID";
    }
    return country;
  }

  private static String getBizType() {
    SdkApplicationInfo app = getAppInfo();
    // The biz type is taken from the build number; both a null info and an empty value give
    // "live".
    String biz = app == null ? "live" : app.getBuildNumber();
    if (TextUtils.isEmpty(biz)) {
      biz = "live";
    }
    return biz;
  }

  public static OkHttpClient getHttpClient() {
    // The client is read through Sdk.getConfig() with no null checks, so the config and its
    // network module must exist before this call.
    return Sdk.getConfig().getNetwork().getClient();
  }

  public static String getDbName() {
    return "ssz_livetech_interact.db";
  }
}
