/*
 * Acts as a singleton entry point for live-tech tracking. On first use it builds one shared
 * DataStore, fills its header slots with user, device and app values, and creates four event
 * creators that all read that same store. Each creator-based report method first refreshes the
 * network slot, then asks one creator for an Event and passes it to SSZTracker. One enabled flag
 * gates every report method. Slots the creators read but that are not set here are left for
 * callers to fill, for example through getDataCache().
 */
package com.dalveren.livetechtrackreport;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.dalveren.livetechtrackreport.creator.EventCreator;
import com.dalveren.livetechtrackreport.creator.ExceptionEventCreator;
import com.dalveren.livetechtrackreport.creator.FirstFrameEventCreator;
import com.dalveren.livetechtrackreport.creator.GeneralEventCreator;
import com.dalveren.livetechtrackreport.creator.SettingParamsEventCreator;
import com.dalveren.livetechtrackreport.data.DataStore;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;
import com.dalveren.sdk.modules.app.userinfo.UserSession;
import com.dalveren.sz.ssztracking.SSZTracker;
import com.dalveren.sz.sztrackingkit.util.NetworkUtils;
import com.squareup.wire.Message;

import java.util.List;

public class TrackReporter {
  /**
   * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
   * instance to other threads.
   */
  private static volatile TrackReporter INSTANCE;

  private Context appContext;
  private DataStore dataCache;
  public ExceptionEventCreator rtcExceptionCreator;
  public FirstFrameEventCreator firstFrameCreator;
  public GeneralEventCreator rtcGeneralCreator;
  public SettingParamsEventCreator settingParamsCreator;
  private boolean enabled = true;

  private TrackReporter(@NonNull Context context) {
    // Only the application context is kept, so an Activity passed in is not retained; a null
    // context leaves appContext null, and the network type is then reported as 0.
    this.appContext = context == null ? null : context.getApplicationContext();
    SSZTracker.setApplicationContext(context);
    dataCache = new DataStore(16, 16);
    // This must run after dataCache is assigned, because each creator captures the store reference
    // in its constructor.
    createCreators();
    fillUserInfo();
  }

  public static TrackReporter getInstance(Context context) {
    if (INSTANCE == null) {
      synchronized (TrackReporter.class) {
        if (INSTANCE == null) {
          INSTANCE = new TrackReporter(context);
        }
      }
    }
    // The tracker context is reset on every call, but appContext stays the one captured at first
    // construction.
    SSZTracker.setApplicationContext(context);
    return INSTANCE;
  }

  private void createCreators() {
    rtcExceptionCreator = new ExceptionEventCreator(dataCache);
    firstFrameCreator = new FirstFrameEventCreator(dataCache);
    rtcGeneralCreator = new GeneralEventCreator(dataCache);
    settingParamsCreator = new SettingParamsEventCreator(dataCache);
  }

  private void updateNetworkType() {
    // Int slot 2 feeds the header network field and is overwritten before each creator-based
    // report.
    dataCache.putInt(2, appContext == null ? 0 : NetworkUtils.getNetworkType(appContext));
  }

  private void fillUserInfo() {
    ModuleRegistry config = Sdk.getConfig();
    if (config != null) {
      UserSession user = config.getUserInfo();
      ApplicationInfoProvider app = config.getApplication();
      if (user != null && app != null) {
        UserInfo userInfo = user.getUserInfo();
        SdkApplicationInfo appInfo = app.getApplicationInfo();
        // Slots are filled only when the config, both modules and both info objects are all
        // non-null; otherwise they stay unset.
        if (userInfo != null && appInfo != null) {
          //#static user info
          dataCache.putLong(0, userInfo.getAccountType());
          // These indices match EventCreator.buildHeader: long 0 is uid, strings 0 to 7 are
          // device_id through sdk_version, int 1 is os, and int 2 is network.
          dataCache.putString(0, appInfo.getAppName());
          dataCache.putString(1, Build.BRAND + Build.MODEL);
          dataCache.putInt(1, 0);
          dataCache.putString(2, appInfo.getEnvironment());
          dataCache.putString(3, appInfo.getAppId());
          dataCache.putString(4, "");
          dataCache.putInt(2, 0);

          dataCache.putString(5, appInfo.getChannel());
          dataCache.putString(6, "");
          dataCache.putString(7, "3.1.3.207");

          //#init default value
          dataCache.putLong(3, 0L);
          dataCache.putLong(4, 0L);
          // Int 5 is read as the header sdk_type and string 8 as ab_test; longs 3 and 4 and int 6
          // are not read by the header.
          dataCache.putInt(5, 2);
          dataCache.putInt(6, 0);
          dataCache.putString(8, "");
        }
      }
    }
  }

  public void reportException() {
    if (!enabled) return;

    try {
      updateNetworkType();
      // KIND_DETAIL makes the exception creator build one batch from every stored record.
      SSZTracker.reportMessage(rtcExceptionCreator.buildEvent(EventCreator.KIND_DETAIL));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reportExceptionSummary() {
    if (!enabled) return;

    try {
      updateNetworkType();
      // KIND_SNAPSHOT uses only the latest record; if there is none, building the event throws and
      // the error is caught and printed below.
      SSZTracker.reportMessage(rtcExceptionCreator.buildEvent(EventCreator.KIND_SNAPSHOT));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reportFirstFrame() {
    if (!enabled) return;

    try {
      updateNetworkType();
      SSZTracker.reportMessage(firstFrameCreator.buildEvent(EventCreator.KIND_SNAPSHOT));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reportGeneral() {
    if (!enabled) return;

    try {
      updateNetworkType();
      SSZTracker.reportMessage(rtcGeneralCreator.buildEvent(EventCreator.KIND_SNAPSHOT));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reportSettingParams() {
    if (!enabled) return;

    try {
      updateNetworkType();
      SSZTracker.reportMessage(settingParamsCreator.buildEvent(EventCreator.KIND_SNAPSHOT));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reportMessage(Message msg) {
    if (!enabled) return;

    try {
      // A prebuilt message gets no network refresh, because it does not pass through a creator.
      SSZTracker.reportMessage(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reportMessages(List<Message> messages) {
    if (!enabled) return;

    // Unlike the other report methods, this call is not wrapped in try/catch, so exceptions reach
    // the caller.
    SSZTracker.reportMessages(messages);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void clear() {
  }

  public DataStore getDataCache() {
    // This returns the live shared store, so any write to it is seen by all four creators on their
    // next build.
    return dataCache;
  }
}
