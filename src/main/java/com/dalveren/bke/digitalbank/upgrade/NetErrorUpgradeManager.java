/*
 * Counts network failures on whitelisted hosts and, when enough of them come close together or a
 * login call fails, runs a repair flow. The flow shows a VPN dialog if a VPN or proxy is active.
 * Otherwise it downloads a certificate zip from a CDN and, if that fails, asks the update checker
 * whether a newer app version exists. The outcome is stored in currentDialogType, shown on the
 * main thread, and shown again on each newly created activity through registered lifecycle
 * callbacks until a dialog button resets it. Flags saved in MMKV record the attempt, so a later
 * app-version request can report which way recovery happened.
 */
package com.dalveren.bke.digitalbank.upgrade;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.EvictingQueue;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.biz.base.net.UrlWhitelist;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiUrls;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.statistics.data.Event;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.ota.AppUpdateChecker;
import com.dalveren.bke.lib.ota.core.OtaUpdateListener;
import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.CallUtils;
import com.dalveren.bke.lib.toolkit.util.MarketUtils;
import com.dalveren.bke.lib.toolkit.util.ProxyAndVpnCheckUtil;

import io.sentry.Scope;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ph.seabank.seabank.R;

/**
 * Singleton: every field below belongs to the one instance in InstanceHolder, so callers, the
 * lifecycle callbacks and the download and update callbacks all share this state.
 */
public class NetErrorUpgradeManager {

  private static final String TAG = NetErrorUpgradeManager.class.getSimpleName();
  public static final String UC_ID_PHOTO_CDN_URL = "https://cdn-api-img.example/uc-id-photo/";
  private static final String CDN_CERT_MD5_KEY = "user_400_error_cdn_cert_md5";
  private static final String USING_VPN_OR_PROXY_KEY = "user_400_error_using_vpn_or_proxy";
  private static final String KEY_USER_400_ERROR = "user_400_error";
  public static final String UAT_CDN_URL =
      "https://cdn-api-img-uat1.uat.example/ph-uc-id-photo-uat1/";
  /**
   * Failure count that must be reached inside the window before a repair starts, used when the
   * high config has no value.
   */
  private static final int DEFAULT_MAX_FAIL_COUNT = 5;
  /**
   * Window length in seconds, because handleError compares it against elapsedRealtime() divided by
   * 1000.
   */
  private static final int DEFAULT_FAIL_INTERVAL = 35;
  /**
   * Loaded from the high config only when failTimestamps is first created; this class afterwards
   * only clears the queue and never sets it back to null, so the values are not reloaded.
   */
  private int maxFailCount = DEFAULT_MAX_FAIL_COUNT;
  private int failInterval = DEFAULT_FAIL_INTERVAL;
  /**
   * Only stored and returned by this class; nothing here reads it to change behaviour.
   */
  private boolean initError = false;
  /**
   * The dialog still owed to the user; NULL means none. showDialog sets it, the lifecycle callback
   * replays it on new activities, and resetDialogState clears it.
   */
  private DialogType currentDialogType = DialogType.NULL;
  /**
   * Guards against registering the same callbacks twice; only changed inside the synchronized
   * register and unregister methods.
   */
  private boolean lifecycleRegistered = false;
  /**
   * Set by handleError when the failing URL is the app-version URL; onSslRepairResult reads it to
   * add an HTTPError400 event and then clears it.
   */
  private boolean appVersion400 = false;

  /**
   * Null until the first handleError call; after that it holds the times, in seconds, of the
   * latest maxFailCount failures, with the oldest dropped once full. This class touches it only
   * while holding failTimestampsLock.
   */
  @GuardedBy("fifoLock")
  @Nullable
  public volatile Queue<Long> failTimestamps = null;

  private static final String KEY_VERSION_CODE = "user_400_error_versioncode";
  private Object failTimestampsLock = new Object();

  /**
   * True from the moment startSSLRepair claims it until onSslRepairResult releases it, so only one
   * repair runs at a time; read and written under sslRepairLock.
   */
  @GuardedBy("lock")
  private volatile boolean sslRepairing = false;

  private final Object sslRepairLock = new Object();

  /**
   * Holder idiom: INSTANCE is built the first time InstanceHolder is touched, and JVM class
   * initialisation makes that creation happen once even across threads.
   */
  public static class InstanceHolder {
    private static final NetErrorUpgradeManager INSTANCE = new NetErrorUpgradeManager();

    private InstanceHolder() {
    }

    public static NetErrorUpgradeManager getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }

  public static NetErrorUpgradeManager getInstance() {
    return NetErrorUpgradeManager.InstanceHolder.getInstance();
  }

  /**
   * Runs once because the class is a singleton; adds the API and static base URLs to UrlWhitelist.
   */
  private NetErrorUpgradeManager() {
    UrlWhitelist.getInstance().addUrl(AdapterCore.getAppEnvHandler().getApiBaseUrl());
    UrlWhitelist.getInstance().addUrl(AdapterCore.getAppEnvHandler().getStaticBaseUrl());
  }

  /**
   * Only onActivityCreated does work. The callbacks are registered while a repair or its dialog is
   * pending, so a dialog that could not be shown, or that belonged to a closed screen, reappears
   * on the next activity.
   */
  private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(
            @NonNull Activity activity, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
          SLog.verboseFormat(
              TAG,
              "onActivityCreated, activity: %s, dialogTobeShown: %s",
              activity.getClass().getCanonicalName(),
              currentDialogType.name());
          // In non-release builds, activities whose class name contains .biz.debug or .chucker
          // never get the dialog.
          if (!AppProxy.getInstance().isRelease()
              && (activity.getClass().getCanonicalName().contains(".biz.debug")
              || activity.getClass().getCanonicalName().contains(".chucker"))) {
            SLog.verboseFormat(
                TAG, "skip showDialog for debug/chucker activity, activity: %s", activity.getClass().getCanonicalName());
            return;
          }
          if (currentDialogType != DialogType.NULL) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
              // showDialog repeats this check, but returning here avoids posting a task that would
              // be skipped anyway.
              if (activity instanceof LauncherActivity || activity instanceof MainActivity) {
                SLog.verbose(
                    TAG, "onActivityCreated, skip showDialog in LauncherActivity or MainActivity - bad UI experience");
                return;
              }
              // Passing the new activity makes showDialog build the dialog for it instead of for
              // whatever AppManager reports as current. The 0 ms post moves the work out of the
              // onCreate callback.
              AppThreads.postMainDelayed(
                  () -> dispatchShowDialog(NetErrorUpgradeManager.this, currentDialogType, activity), 0);
            } else {
              SLog.verboseFormat(TAG, "skip showDialog, dialogTobeShown: %s", currentDialogType);
            }
          }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
      };

  /**
   * Called by every dialog button handler. It clears the pending type and stops replaying it on
   * new activities.
   */
  private void resetDialogState() {
    currentDialogType = DialogType.NULL;
    unregisterLifecycle();
  }

  /**
   * End of a repair. Events are reported first and sslRepairing is cleared before the dialog is
   * posted, so a retry from the error dialog can start a new repair. This may run on a callback
   * thread, so the dialog itself is posted to the main thread.
   */
  private void onSslRepairResult(DialogType dialogType) {
    SLog.verbose(TAG, "ssl repair result is: " + dialogType);
    if (appVersion400) {
      Bundle bundle = createEventBundle();
      bundle.putBoolean("IsUsingVPNOrProxy", isUsingVpnOrProxy());
      reportCertEvent("HTTPError400", bundle);
    }
    // Cleared so that a later repair reports HTTPError400 only if another app-version failure sets
    // the flag again.
    appVersion400 = false;
    reportDialogEvent(dialogType);
    synchronized (sslRepairLock) {
      SLog.verbose(
          TAG,
          "change isSSLRepairing to false, current isSSLRepairing: "
              + sslRepairing);
      sslRepairing = false;
    }
    postShowDialog(dialogType, null);
  }

  /**
   * Maps a repair result to its event name. DOWNLOADING_DIALOG and NULL report nothing.
   */
  private void reportDialogEvent(DialogType dialogType) {
    String event;
    switch (dialogType) {
      case VPN_DIALOG:
        event = "HTTPErrorByProxyOrVPN";
        break;
      case FORCE_UPDATE_DIALOG:
        event = "ShowCertUpgradeWindow";
        break;
      case ERROR_DIALOG:
        event = "NoValidCertAndNewAppVersion";
        break;
      case RESTART_DIALOG:
        event = "ShowCertRestartAppWindow";
        break;
      default:
        return;
    }
    reportCertEvent(event, createEventBundle());
  }

  /**
   * A null activity makes showDialog pick the current activity at the moment the task runs on the
   * main thread.
   */
  private void postShowDialog(
      DialogType dialogType, Activity activity) {
    AppThreads.runOnMainThread(() -> showDialog(dialogType, activity));
  }

  /**
   * Release builds always return the detector's result. Other builds return false when the debug
   * MMKV flag closeVpnCheck is set.
   */
  private boolean isUsingVpnOrProxy() {
    boolean usingVpnOrProxy = (ProxyAndVpnCheckUtil.isVpnOrProxy());
    if (AppProxy.getInstance().isRelease()) {
      return usingVpnOrProxy;
    }
    if (StorageManager2.getInstance()
        .getDefaultMMKV()
        .getBoolean("closeVpnCheck", false)) { // debug use only
      return false;
    }
    return usingVpnOrProxy;
  }

  /**
   * Falls back to 5 when the high config is not a BankingConfigResp or has no sslMaxFailTimes
   * value.
   */
  private int loadMaxFailCount() {
    BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
    if (!(baseConfigResp instanceof BankingConfigResp)) {
      return DEFAULT_MAX_FAIL_COUNT;
    }
    BankingConfigResp configResp = (BankingConfigResp) baseConfigResp;
    Integer maxFailCount = configResp.sslConfig.sslMaxFailTimes;
    return maxFailCount == null ? DEFAULT_MAX_FAIL_COUNT : maxFailCount;
  }

  /**
   * Same fallback pattern as loadMaxFailCount, with a default of 35 seconds.
   */
  private int loadFailInterval() {
    BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
    if (!(baseConfigResp instanceof BankingConfigResp)) {
      return DEFAULT_FAIL_INTERVAL;
    }
    BankingConfigResp configResp = (BankingConfigResp) baseConfigResp;
    Integer failInterval = configResp.sslConfig.sslFailTimeInterval;
    return failInterval == null ? DEFAULT_FAIL_INTERVAL : failInterval;
  }

  /**
   * Substring match, so any URL that contains the login path, including one with a query string,
   * counts. handleError starts a repair on the first such failure.
   */
  private boolean isLoginUrl(String apiUrl) {
    if (TextUtils.isEmpty(apiUrl)) {
      return false;
    }
    String[] loginUrlSet = {
        "/uapi/v3/login"
    };
    for (String loginUrl : loginUrlSet) {
      if (apiUrl.contains(loginUrl)) {
        return true;
      }
    }
    return false;
  }

  private void showDialog(
      DialogType dialogType, Activity activity) {
    // The downloading dialog is posted asynchronously. If a result dialog or a button reset has
    // already replaced the pending type, this stale request is dropped.
    if ((dialogType == DialogType.DOWNLOADING_DIALOG) && (currentDialogType != DialogType.DOWNLOADING_DIALOG)) {
      SLog.verbose(TAG, "Downloading is finished~ skip show downloading dialog");
      return;
    }
    // Set before the activity checks, so even if nothing can be shown now (no live activity,
    // launcher or main screen), the lifecycle callback shows this type on the next created
    // activity.
    currentDialogType = dialogType;
    Activity using =
        (activity != null) ? activity : AppManager.getInstance().getCurrentActivity();
    CommonDialog dialog = createDialog(dialogType, using);
    if (dialog == null) {
      SLog.verbose(TAG, "dialog is null");
      return;
    }

    if (!ActivityUtils.isActivityAlive(using)) {
      SLog.verbose(TAG, "activity is not active");
      return;
    }

    if (using instanceof LauncherActivity || using instanceof MainActivity) {
      SLog.verbose(TAG, "skip showDialog in LauncherActivity or MainActivity - bad UI experience");
      return;
    }
    SLog.verboseFormat(
        TAG, "showDialog() dialogType: %s, activity: %s", dialogType.name(), using.getClass().getSimpleName());
    // While the app is in a forced or advised update state, no repair dialog is shown; the pending
    // type stays set.
    if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
      SLog.verbose(TAG, "showDialog, but force update or advice update, need not repair");
      return;
    }
    // BaseActivity keeps the dialog as its confirmDialog, which is where updateDownloadPercent
    // later looks for the progress bar. Other activities get the dialog shown directly and a
    // warning log.
    if (using instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) using;
      baseActivity.setConfirmDialog(dialog);
      baseActivity.showConfirmDialog();
      SLog.verboseFormat(
          TAG, "showConfirmDialog - showDialog() dialogType: %s, activity: %s", dialogType.name(), using.getClass().getSimpleName());
    } else {
      if (!dialog.isShowing()) {
        dialog.show();
      }
      SLog.warn(TAG, "Try to show dialog in un AppActivity(not BaseActivity)");
    }
  }

  /**
   * Returns null for NULL. Each builder also returns null when neither the given nor the current
   * activity exists, and showDialog stops on null.
   */
  private CommonDialog createDialog(DialogType dialogType, Activity using) {
    SLog.verbose(TAG, "getDialog() dialogType: " + dialogType.name());
    switch (dialogType) {
      case VPN_DIALOG:
        return createVpnDialog(using);
      case FORCE_UPDATE_DIALOG:
        return createForceUpdateDialog(using);
      case ERROR_DIALOG:
        return createErrorDialog(using);
      case RESTART_DIALOG:
        return createRestartDialog(using);
      case DOWNLOADING_DIALOG:
        return createDownloadingDialog(using);
      default:
        return null;
    }
  }

  /**
   * The only button is OK, which clears the pending state; no repair is retried from here.
   */
  private CommonDialog createVpnDialog(Activity currentActivity) {
    if (currentActivity == null) {
      currentActivity = AppManager.getInstance().getCurrentActivity();
    }
    if (currentActivity != null) {
      CommonDialog commonDialog =
          new CommonDialog.Builder(currentActivity)
              .setTitleId(R.string.bke_popup_title_vpn)
              .setMsgId(R.string.bke_popup_message_vpn)
              .setPositiveId(R.string.bke_btn_ok)
              .build();
      commonDialog.setCommonDialogClickCallback(
          new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
              SLog.verbose(TAG, "vpnDialog onCancel");
              resetDialogState();
            }

            @Override
            public void negativeButtonClick() {
            }
          });
      return commonDialog;
    }
    return null;
  }

  /**
   * The click listener is set on the confirm button view itself, which replaces any listener that
   * button already had.
   */
  private CommonDialog createForceUpdateDialog(Activity currentActivity) {
    if (currentActivity == null) {
      currentActivity = AppManager.getInstance().getCurrentActivity();
    }
    if (currentActivity != null) {
      CommonDialog forceUpdateDialog =
          new CommonDialog.Builder(currentActivity)
              .setTitleId(R.string.bke_alert_upgrade_title_seabank)
              .setMsgId(R.string.bke_alert_upgrade_meessage_no_time)
              .setPositiveId(R.string.bke_bt_force_upgrade_download)
              .build();
      ((Button) forceUpdateDialog
          .findViewById(R.id.btn_dialog_confirm))
          .setOnClickListener(view -> onForceUpdateConfirmClick(view));
      return forceUpdateDialog;
    }
    return null;
  }

  /**
   * Clears the pending state before leaving for the app store, so the dialog is not replayed on
   * activities created afterwards.
   */
  private void onForceUpdateConfirmClick(View view) {
    SLog.verbose(
        TAG, "forceUpdateDialog positiveButtonClick");
    resetDialogState();
    MarketUtils.jumpToMarketForced(AppProxy.getInstance().getApplicationId(), true);
  }

  /**
   * Positive calls the customer-service number; negative resets the state and runs startSSLRepair
   * again. That retry still returns early during a forced or advised update, or while another
   * repair is running.
   */
  private CommonDialog createErrorDialog(Activity currentActivity) {
    if (currentActivity == null) {
      currentActivity = AppManager.getInstance().getCurrentActivity();
    }
    if (currentActivity != null) {
      // Effectively-final copy for use inside the anonymous callback.
      Activity finalCurrentActivity = currentActivity;
      CommonDialog errorDialog =
          new CommonDialog.Builder(currentActivity)
              .setTitleId(R.string.bke_popup_title_unkown_error)
              .setMsgId(R.string.bke_popup_message_unkown_error)
              .setPositiveId(R.string.bke_btn_call_cs)
              .setNegativeId(R.string.bke_btn_retry)
              .build();
      errorDialog.setCommonDialogClickCallback(
          new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
              resetDialogState();
              Uri uri =
                  Uri.parse(
                      "tel:"
                          + finalCurrentActivity.getString(
                          R.string.bke_field_customer_service_phone));
              CallUtils.makeCall(finalCurrentActivity, uri);
            }

            @Override
            public void negativeButtonClick() {
              resetDialogState();
              startSSLRepair();
            }
          });
      return errorDialog;
    }
    return null;
  }

  /**
   * Shown after the downloaded zip verifies. OK ends the process with killProcess so the app
   * starts again from scratch; the other button only clears the state.
   */
  private CommonDialog createRestartDialog(Activity currentActivity) {
    if (currentActivity == null) {
      currentActivity = AppManager.getInstance().getCurrentActivity();
    }
    if (currentActivity != null) {
      CommonDialog restartDialog =
          new CommonDialog.Builder(currentActivity)
              .setTitleId(R.string.bke_popup_title_restart_app)
              .setMsgId(R.string.bke_popup_message_restart_app)
              .setPositiveId(R.string.bke_btn_ok)
              .build();
      restartDialog.setCommonDialogClickCallback(
          new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
              resetDialogState();
              Process.killProcess(Process.myPid());
            }

            @Override
            public void negativeButtonClick() {
              resetDialogState();
            }
          });
      return restartDialog;
    }
    return null;
  }

  /**
   * A dialog with no title and no buttons whose custom layout carries a progress bar starting at
   * 0. It is replaced when the repair result dialog is shown, and updateDownloadPercent finds it
   * through R.id.progress.
   */
  private CommonDialog createDownloadingDialog(Activity currentActivity) {
    if (currentActivity == null) {
      currentActivity = AppManager.getInstance().getCurrentActivity();
    }
    if (currentActivity != null) {
      CommonDialog downloadingDialog = new CommonDialog.Builder(currentActivity).setHasTitle(false).build();
      View downloadingView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_force_update_dialog, null);
      ((TextView) downloadingView.findViewById(R.id.dialog_desc)).setText(currentActivity.getString(R.string.bke_popup_message_download_certificate));
      ((TextView) downloadingView.findViewById(R.id.dialog_title)).setText(currentActivity.getString(R.string.bke_popup_title_download_certificate));
      ((ProgressBar) downloadingView.findViewById(R.id.progress)).setProgress(0);
      downloadingDialog.setView(downloadingView, 0, 0, 0, 0);
      return downloadingDialog;
    }
    return null;
  }

  // in non-release builds a cdn zip url set in mmkv is used, otherwise the default
  public String getCdnZipUrl() {
    if (!AppProxy.getInstance().isRelease()) {
      String zipUrl = StorageManager2.getInstance().getDefaultMMKV().getString("cdnZipUrl", "");
      if (!TextUtils.isEmpty(zipUrl)) {
        return zipUrl;
      }
    }
    //cdn image url
    return getCdnBaseUrl(AdapterCore.getAppEnvHandler().getEnv()) + "app_ExampleCer.zip";
  }

  /**
   * A backendUrl from RegionConfig wins. Otherwise env 0 selects the production CDN and any other
   * value selects the UAT CDN.
   */
  public String getCdnBaseUrl(int env) {
    // The backend setting, when given, names the CDN host.
    if (RegionConfig.backendUrl() != null) {
      return RegionConfig.backendUrl() + "/files/";
    }
    if (env == 0) {
      return UC_ID_PHOTO_CDN_URL;
    }
    return UAT_CDN_URL;
  }

  /**
   * Public entry for a repair, reached from handleError or the error dialog's retry. Steps in
   * order: skip during forced or advised update, claim sslRepairing, report entry, clear the
   * failure history, register callbacks, save state, then branch on VPN or proxy use.
   */
  public void startSSLRepair() {
    if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
      SLog.verbose(TAG, "startSSLRepair, but force update or advice update, need not repair");
      return;
    }
    // Check and set happen under one lock, so two concurrent callers cannot both start a download.
    synchronized (sslRepairLock) {
      if (sslRepairing) {
        SLog.info(
            TAG, "try to startSSLRepair, but SSLRepairing~~, need wait SSLRepair finish");
        return;
      }
      sslRepairing = true;
    }
    NetErrorUpgradeManager.getInstance().reportCertEvent("EnterRecoveryProcess", new Bundle());
    boolean isUsingVpnProxy = isUsingVpnOrProxy();
    SLog.verbose(TAG, "startSSLRepair, isUsingVpnProxy: " + isUsingVpnProxy);
    // After a repair starts, the counting starts over: another repair needs a fresh run of
    // maxFailCount failures, though a login failure still triggers one at once.
    synchronized (failTimestampsLock) {
      if (failTimestamps != null) {
        failTimestamps.clear();
      }
    }
    registerLifecycle();
    // Saved before any result, so a later recoverIfRepaired call, even after a restart, can
    // compare the VPN flag, version code and zip hash from this moment.
    saveRepairState(isUsingVpnProxy);
    // With a VPN or proxy active, no download is tried; the result goes straight to the VPN
    // dialog.
    if (isUsingVpnProxy) {
      onSslRepairResult(DialogType.VPN_DIALOG);
      return;
    }
    // Set before posting. When the queued showDialog runs, it shows the downloading dialog only
    // if this is still the pending type, that is, if no result has replaced it yet.
    currentDialogType = DialogType.DOWNLOADING_DIALOG;
    postShowDialog(currentDialogType, null);
    reportCertEvent("DownloadCertBegin", createEventBundle());
    // Verified zip leads to the restart dialog; a failed one leads to the version check. In this
    // flow the progress bar only moves from 0 to 100 when the callback arrives.
    CerManager.getInstance()
        .downloadZipFromCDN(
            getCdnZipUrl(),
            new CerManager.CerCallback() {
              @Override
              public void onZipVerified(boolean result) {
                SLog.verbose(TAG, "result of startSSLRepair: " + result);
                NetErrorUpgradeManager.this.updateDownloadPercent(100);
                if (result) {
                  NetErrorUpgradeManager.onRepairResult(NetErrorUpgradeManager.this, DialogType.RESTART_DIALOG);
                } else {
                  triggerCheckNewAppVersion(NetErrorUpgradeManager.this);
                }
              }

              @Override
              public void onCertUpdated() {
                SLog.verbose(
                    TAG, "onCdnCertUpdated");
              }
            });
  }

  /**
   * Turns the update checker's answer into a dialog. updateAvailability 2 gives
   * FORCE_UPDATE_DIALOG; any other value, or onError, gives ERROR_DIALOG. Each path ends in
   * onSslRepairResult, which releases sslRepairing.
   */
  private void checkNewAppVersion() {
    // check app version
    SLog.verbose(TAG, "checkNewAppVersion()");
    try {
      AppUpdateChecker.getInstance()
          .checkUpdate(
              AppProxy.getInstance().getContext(),
              new OtaUpdateListener() {
                @Override
                public void onError(String reason) {
                  SLog.verboseFormat(TAG, "check new version onFailure, reason: %s", reason);
                  DialogType dialogType = (DialogType.ERROR_DIALOG);
                  onRepairResult(NetErrorUpgradeManager.this, dialogType);
                }

                @Override
                public void onVersionInfo(int availableVersionCode, int updateAvailability) {
                  SLog.verboseFormat(
                      TAG,
                      "check new version onSuccess, updateAvailability is %d, availableVersionCode: %d, current versioncode: %d",
                      updateAvailability, availableVersionCode, AppProxy.getInstance().getVersionCode());
                  DialogType dialogType =
                      (2 == updateAvailability)
                          ? (DialogType.FORCE_UPDATE_DIALOG)
                          : (DialogType.ERROR_DIALOG);
                  onRepairResult(NetErrorUpgradeManager.this, dialogType);
                }
              });
    } catch (Exception e) {
      SLog.error(TAG, "checkNewAppVersion() error: " + e.getMessage());
      DialogType dialogType = (DialogType.ERROR_DIALOG);
      onSslRepairResult(dialogType);
    }
  }

  /**
   * Static forwarders that let callbacks and lambdas reach the private instance methods.
   */
  public static void dispatchShowDialog(
      NetErrorUpgradeManager netErrorUpgradeManager, DialogType dialogType, Activity activity) {
    netErrorUpgradeManager.postShowDialog(dialogType, activity);
  }

  public static void triggerCheckNewAppVersion(NetErrorUpgradeManager netErrorUpgradeManager) {
    netErrorUpgradeManager.checkNewAppVersion();
  }

  public static void onRepairResult(
      NetErrorUpgradeManager netErrorUpgradeManager, DialogType dialogType) {
    netErrorUpgradeManager.onSslRepairResult(dialogType);
  }

  /**
   * Reports the saved zip's MD5, plus the certificate's notBefore time in milliseconds as
   * CertVersion when a certificate can be loaded from that file.
   */
  public void reportCertUpdated() {
    // add cert info
    Bundle bundle = createEventBundle();
    bundle.putString("CertMd5", CerUtils.getFileMd5(new File(CerUtils.getCdnZipPath())));
    X509Certificate x509Certificate =
        CerManager.getInstance().loadCertificateFromFile(new File(CerUtils.getCdnZipPath()));
    if (x509Certificate != null) {
      bundle.putLong("CertVersion", x509Certificate.getNotBefore().getTime());
    }
    // upload event
    reportCertEvent("CertUpdated", bundle);
  }

  /**
   * APM receives the full bundle; statistics and Sentry receive params, which leave out UserId and
   * AppVersion. Sentry adds those two back as extras of its own. Only events that
   * CertUpgradeEvents.isRecoveryEvent accepts go to Sentry.
   */
  public void reportCertEvent(String event, Bundle bundle) {
    SLog.verboseFormat(TAG, "reportCertEvent, event: %s", event);
    HashMap<String, String> params = NetErrorUpgradeManager.getInstance().buildEventParams(bundle);
    ApmManager.getInstance().logEventWithData(event, bundle);
    StatisticsCenter.getInstance().addEvent(new Event(event, "cert", params));
    // only recovery events are uploaded to sentry
    if (CertUpgradeEvents.isRecoveryEvent(event)) {
      SLog.verbose(TAG, "upload to sentry~");
      SentryReportManager.getInstance()
          .captureBizErrorEvent(new Throwable(event), event, "", (Scope scope) -> {
            scope.setExtra("UserId", ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
            scope.setExtra("AppVersion", String.valueOf(AppProxy.getInstance().getVersionCode()));
            for (Map.Entry<String, String> entry : params.entrySet()) {
              scope.setExtra(entry.getKey(), entry.getValue());
            }
          });
    }
  }

  /**
   * Base bundle with UserId and AppVersion; callers add event-specific keys to it.
   */
  @NotNull
  public Bundle createEventBundle() {
    IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
    Bundle bundle = new Bundle();
    bundle.putString("UserId", userManager.getUserId());
    bundle.putString("AppVersion", String.valueOf(AppProxy.getInstance().getVersionCode()));
    return bundle;
  }

  /**
   * Skips null values and the two base keys and turns the rest into strings. For example, a bundle
   * of UserId, AppVersion and RecoverWay=upgradeApp gives {RecoverWay=upgradeApp}. A null bundle
   * gives an empty map.
   */
  public HashMap<String, String> buildEventParams(Bundle bundle) {
    HashMap<String, String> params = new HashMap<>();
    StringBuilder content = new StringBuilder();
    if (bundle != null) {
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if (value != null) {
          if (!"UserId".equals(key) && !"AppVersion".equals(key)) {
            params.put(key, value.toString());
            content.append(key).append(":").append(value).append("; ");
          }
        }
      }
    }
    SLog.verboseFormat(TAG, "event bundle: [%s]", content.toString());
    return params;
  }

  /**
   * Entry point for a failed request URL. Empty URLs are ignored, and hosts outside the whitelist
   * only log ssl_fail_except_api. Otherwise the failure is counted and may start a repair.
   */
  public void handleError(String url) {
    SLog.verbose(TAG, "handleError, url: " + url);
    if (TextUtils.isEmpty(url)) {
      return;
    }
    Uri uri = Uri.parse(url);
    Set<String> whiteList = AdapterCore.getAppEnvHandler().getWhitelistHosts();
    if (!whiteList.contains(uri.getHost())) {
      ApmManager.getInstance().logEvent("ssl_fail_except_api");
      return;
    }
    // /app/version 400 error
    if (UserApiUrls.getInstance().appVersionUrl().equals(url)) {
      SLog.verbose(TAG, "handleError /app/version 400");
      appVersion400 = true;
    }
    boolean needRepair;
    // Example with max 5 and window 35: failures at 100, 105, 110, 120 and 130 seconds fill the
    // queue, oldest 100, 30 < 35, so a repair starts. A sixth failure at 140 would evict 100,
    // leaving oldest 105 and 35, not below 35, so no repair. Until the queue is full, only a login
    // URL triggers one.
    synchronized (failTimestampsLock) {
      if (failTimestamps == null) {
        // load config
        maxFailCount = loadMaxFailCount();
        failInterval = loadFailInterval();
        failTimestamps = EvictingQueue.create(maxFailCount);
      }
      long ts = SystemClock.elapsedRealtime() / 1000;
      failTimestamps.add(ts);
      long oldestTs = failTimestamps.peek();
      long lastInterval = ts - oldestTs;
      needRepair =
          (failTimestamps.size() == maxFailCount && lastInterval < failInterval)
              || isLoginUrl(url);
      SLog.infoFormat(TAG, "fail account is %d, maxFailCount is %d, current url is %s, needRepair is %s", failTimestamps.size(), maxFailCount, url, needRepair);
    }
    // Called after the lock is released, so failTimestampsLock is not held while startSSLRepair
    // takes its own lock and clears the queue.
    if (needRepair) {
      startSSLRepair();
    }
  }

  /**
   * Acts only for the app-version URL while the saved 400-error flag is true. It reports how
   * recovery happened, then clears the saved state so that report is sent once.
   */
  public void recoverIfRepaired(String url) {
    if (UserApiUrls.getInstance().appVersionUrl().equals(url)
        && StorageManager2.getInstance()
        .getDefaultMMKV()
        .getBoolean(KEY_USER_400_ERROR, false)) {
      reportRecoveryWay();
      clearRepairState();
    }
  }

  /**
   * Records the repair attempt: the error flag, the current version code, whether a VPN or proxy
   * was in use, and the MD5 of the zip currently on disk.
   */
  private void saveRepairState(boolean usingVpnOrProxy) {
    StorageManager2.getInstance().getDefaultMMKV().putBoolean(KEY_USER_400_ERROR, true);
    StorageManager2.getInstance()
        .getDefaultMMKV()
        .putInt(KEY_VERSION_CODE, AppProxy.getInstance().getVersionCode());
    StorageManager2.getInstance().getDefaultMMKV().putBoolean(USING_VPN_OR_PROXY_KEY, usingVpnOrProxy);
    StorageManager2.getInstance()
        .getDefaultMMKV()
        .putString(
            CDN_CERT_MD5_KEY,
            CerUtils.getFileMd5(new File(CerUtils.getCdnZipPath())));
  }

  /**
   * Writes back the same defaults the readers use (false, 0, empty string), which makes the saved
   * state look as if it was never written.
   */
  public void clearRepairState() {
    StorageManager2.getInstance().getDefaultMMKV().putBoolean(KEY_USER_400_ERROR, false);
    StorageManager2.getInstance().getDefaultMMKV().putInt(KEY_VERSION_CODE, 0);
    StorageManager2.getInstance().getDefaultMMKV().putBoolean(USING_VPN_OR_PROXY_KEY, false);
    StorageManager2.getInstance().getDefaultMMKV().putString(CDN_CERT_MD5_KEY, "");
  }

  /**
   * Decides the recovery cause. A saved VPN flag gives closeVPNOrProxy. A changed version code
   * gives upgradeApp, for example 120 saved and 121 now. The same or unsaved version with a
   * different zip MD5 gives UpdateCDNCert, and anything else gives unknown.
   */
  public void reportRecoveryWay() {
    boolean lastUsingVpnOrProxy =
        StorageManager2.getInstance()
            .getDefaultMMKV()
            .getBoolean(USING_VPN_OR_PROXY_KEY, false);
    int lastVersionCode = StorageManager2.getInstance().getDefaultMMKV().getInt(KEY_VERSION_CODE, 0);
    int versionCode = AppProxy.getInstance().getVersionCode();
    String lastCdnMd5 = StorageManager2.getInstance().getDefaultMMKV().getString(CDN_CERT_MD5_KEY, "");
    String md5 = CerUtils.getFileMd5(new File(CerUtils.getCdnZipPath()));
    SLog.verbose(TAG, "reportRecoveryWay~~ lastUsingVpnOrProxy:" + lastUsingVpnOrProxy + " lastVersionCode:" + lastVersionCode + " curVersionCode:" + versionCode + " lastCdnMd5:" + lastCdnMd5 + " curCdnMd5:" + md5);
    String recoveryWay;
    if (lastUsingVpnOrProxy) {
      recoveryWay = "closeVPNOrProxy";
    } else if (lastVersionCode == 0 || lastVersionCode == versionCode) {
      if (md5 == null) {
        recoveryWay = "unknown";
      } else {
        if (md5.equals(lastCdnMd5)) {
          recoveryWay = "unknown";
        } else {
          recoveryWay = "UpdateCDNCert";
        }
      }
    } else {
      recoveryWay = "upgradeApp";
    }
    Bundle bundle = createEventBundle();
    bundle.putString("RecoverWay", recoveryWay);
    reportCertEvent("HTTPError400Recovery", bundle);
  }

  public boolean getInitError() {
    return initError;
  }

  public void setInitError(boolean error) {
    initError = error;
  }

  /**
   * Synchronized with unregisterLifecycle so the flag and the real registration stay in step
   * across threads.
   */
  public synchronized void registerLifecycle() {
    if (!lifecycleRegistered) {
      AppProxy.getInstance()
          .getApplication()
          .registerActivityLifecycleCallbacks(lifecycleCallbacks);
      lifecycleRegistered = true;
    }
  }

  /**
   * Unregisters without checking the flag; it is called from every button reset, registered or
   * not.
   */
  public synchronized void unregisterLifecycle() {
    AppProxy.getInstance()
        .getApplication()
        .unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    lifecycleRegistered = false;
  }

  /**
   * Reaches the progress bar only when the current activity is a BaseActivity whose confirmDialog
   * contains R.id.progress, as the downloading dialog does. Otherwise it only logs. The update
   * itself runs on the main thread.
   */
  public void updateDownloadPercent(int percent) {
    Activity currentActivity = AppManager.getInstance().getCurrentActivity();
    if (currentActivity instanceof BaseActivity) {
      BaseActivity baseActivity = (BaseActivity) currentActivity;
      CommonDialog confirmDialog = baseActivity.confirmDialog;
      if (confirmDialog != null) {
        View view = confirmDialog.findViewById(R.id.progress);
        if (view instanceof ProgressBar) {
          SLog.verbose(TAG, "updateDownloadPercent to " + percent + "%");
          AppThreads.runOnMainThread(
              () -> ((ProgressBar) confirmDialog.findViewById(R.id.progress)).setProgress(percent));
          return;
        }
      }
    }
    SLog.verbose(TAG, "updateDownloadPercent fail~~, progressbar not found");
  }

  /**
   * Possible pending dialogs; NULL means nothing is pending and turns off the replay on new
   * activities.
   */
  public enum DialogType {
    NULL,
    VPN_DIALOG,
    DOWNLOADING_DIALOG,
    ERROR_DIALOG,
    RESTART_DIALOG,
    FORCE_UPDATE_DIALOG
  }
}
