/*
 * Registers, when run, one set of activity lifecycle callbacks on the application that track moves
 * between foreground and background, keep AppManager's activity list in step, and react when the
 * system recreates pages. A started-activity counter rises in onActivityStarted and falls in
 * onActivityStopped. When it reaches zero the app is flagged as backgrounded, a privacy view is
 * shown, logs and page statistics are flushed, and permissions are reported once per task
 * instance. The next start clears the flag. Each resume calls checkRnPage, which keeps at most one
 * 3000 ms delayed message pending on a main-looper handler while a logged-in user is off the React
 * Native pages.
 */
package com.dalveren.bke.digitalbank.task;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.biz.base.event.LoginEvent;
import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.RegisterActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.router.ProxyActivity;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.biometric.touchid.TouchIdHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.pert.task.Task;
import com.dalveren.shopeexlog.config.LogConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class BackgroundCallBackTask extends Task {
    private static final String TAG = "InitBackgroundCallBackTask";
    public static final String TASK_NAME = "InitBackgroundCallBack";
    private static final String CHUCKER_UI_PACKAGE = "com.chuckerteam.chucker.internal.ui.";
    /**
     * Becomes true once a normal entry activity is created and is never reset; while it is false,
     * an activity recreated with saved state goes through handleAbnormalCreate.
     */
    private boolean normalStartApp = false;
    /**
     * Counts activities between onStart and onStop; reaching zero after a stop means no activity
     * is visible, and the app is then treated as backgrounded.
     */
    private int startedActivityCount = 0;
    private Application application;
    /**
     * Created lazily by the first checkRnPage call that needs it and reused afterwards, so its
     * message queue is shared across all resumes.
     */
    private Handler rnPageHandler;
    public static final int MSG_RN_PAGE_NOT_SHOW = 1000;
    /**
     * Set just before the report is posted, so device permissions are reported at most once per
     * task instance, on the first background transition that finds a context.
     */
    private boolean permissionTracked = false;

    public BackgroundCallBackTask(Application application) {
        super(TASK_NAME, false);
        this.application = application;
    }

    @Override
    public void run(String currentProcessName) {
        SLog.verbose(TAG, "---InitBackgroundCallBackTask---run");
        // Only registers the callbacks; all later work happens inside them as activities change
        // state.
        registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                SLog.verboseFormat(TAG, "onActivityCreated(%s)", activity.getClass().getSimpleName());

                // ProxyActivity, NotificationActivity and MainActivity always count as a normal
                // start. LauncherActivity counts only when it is the task root and no normal start
                // was seen yet. Example: the system recreates a detail page from saved state
                // before any of these is created, so the flag stays false and the abnormal path
                // runs.
                if ((!normalStartApp && activity instanceof LauncherActivity && activity.isTaskRoot())
                        || activity instanceof ProxyActivity
                        || activity instanceof NotificationActivity
                        || activity instanceof MainActivity) {
                    normalStartApp = true;
                }
                SLog.verbose(TAG, "isNormalStartApp: " + normalStartApp);

                // A non-null bundle means the activity is being recreated from saved state rather
                // than opened fresh, so only that case is treated as abnormal.
                if (!normalStartApp) {
                    if (bundle != null) {
                        handleAbnormalCreate(activity);
                    }
                }

                // Entry and routing activities are never added to AppManager's list, so it does
                // not track them.
                if (activity instanceof ProxyActivity || activity instanceof LauncherActivity || activity instanceof NotificationActivity) {
                    SLog.verbose(TAG, "ProxyActivity, LauncherActivity, NotificationActivity can not be added in AppManager");
                } else {
                    // Outside release builds, activities whose canonical name starts with the
                    // Chucker UI package are skipped as well. A null canonical name (an anonymous
                    // or local class) falls through, and that activity is added.
                    if (!AppProxy.getInstance().isRelease()) {
                        String className = activity.getClass().getCanonicalName();
                        if (className != null && className.startsWith(CHUCKER_UI_PACKAGE)) {
                            SLog.verbose(TAG, className + " can not be added in AppManager");
                            return;
                        }
                    }
                    AppManager.getInstance().addActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                SLog.verboseFormat(TAG, "onActivityStarted(%s)", activity.getClass().getSimpleName());
                logViewState(activity, true);
                // The counter is raised before the background check, so the first start after a
                // background period still sees the flag set and runs the foreground block exactly
                // once.
                startedActivityCount++;
                // Login pages started after the first-open flag is cleared retry fingerprint login
                // on their own; the alive check skips finishing or destroyed activities.
                if (ActivityUtils.isActivityAlive(activity) && activity instanceof LoginActivity && !LoginData.getInstance().getFirstOpenLoginPage()) {
                    ((LoginActivity) activity).autoFingerByBackground();
                }
                // Only the transition out of the background runs this block; further starts while
                // already in the foreground skip it.
                if (AppProxy.getInstance().isRunInBackground()) {
                    //后台->前台
                    AppProxy.getInstance().setRunInBackground(false);
                    SLog.verbose(TAG, "回到前台了");

                    ShopeeTrackingSDK.scheduleTracking(true);
                    EventBus.getDefault().post(new TypedEvent<>(3));
                    // Any biometric status other than 1 posts a LoginEvent and tells React Native
                    // that biometrics are invalid.
                    if (1 != TouchIdHelper.getBiometricStatus(AppProxy.getInstance().getContext())) {
                        EventBus.getDefault().post(new LoginEvent());
                        SendReactEvent.sendBiometricInvalidToRN();
                    }
                }
                // Runs on every start, not only after a background period, and acts on
                // AppManager's current activity, which may differ from the activity being started.
                Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                if (currentActivity instanceof BaseActivity) {
                    ((BaseActivity) currentActivity).hidePrivacyView();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                SLog.verboseFormat(TAG, "onActivityResumed(%s)", activity.getClass().getSimpleName());
                // Re-evaluated on every resume, so the not-shown message is armed or cancelled for
                // whichever page is now in front.
                checkRnPage();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                SLog.verboseFormat(TAG, "onActivityPaused(%s)", activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                SLog.verboseFormat(TAG, "onActivityStopped(%s)", activity.getClass().getSimpleName());
                logViewState(activity, false);
                // Each stop undoes one start; a count of zero means no activity of the app is
                // visible.
                --startedActivityCount;
                if (startedActivityCount == 0) {
                    // The privacy view is shown only on the foreground-to-background transition;
                    // if the flag was already set, only the setter runs again.
                    if (!AppProxy.getInstance().isRunInBackground()) {
                        AppProxy.getInstance().setRunInBackground(true);
                        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                        if (currentActivity instanceof BaseActivity) {
                            ((BaseActivity) currentActivity).showPrivacyView();
                        }
                    } else {
                        AppProxy.getInstance().setRunInBackground(true);
                    }

                    SLog.verbose(TAG, "进入后台");

                    // Background work runs in this order: the one-time permission report, the log
                    // flush through flushSync(false), saving page consumption statistics,
                    // switching tracking to background scheduling, and then an event for
                    // subscribers.
                    trackPermission();
                    LogConfig.getInstance().flushSync(false);
                    StatisticsCenter.getInstance().savePageConsumes();
                    ShopeeTrackingSDK.scheduleTracking(false);
                    EventBus.getDefault().post(new TypedEvent<>(2));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                SLog.verboseFormat(TAG, "onActivitySaveInstanceState(%s)", activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                SLog.verboseFormat(TAG, "onActivityDestroyed(%s)", activity.getClass().getSimpleName());
                // Removal is attempted for every destroyed activity, including entry activities
                // that were never added.
                AppManager.getInstance().removeActivity(activity);
            }
        });

        AppManager.getInstance().setBaseRnActivityClass(DBBaseReactActivity.class);
    }

    /**
     * While logged in, any current activity other than MainActivity or a DBBaseReactActivity
     * counts as the React Native page not being shown. In that case a 3000 ms delayed message is
     * armed unless one is already pending, so repeated resumes do not stack messages; otherwise
     * any pending message is cancelled. Example: resume a plain native page at t=0; the message
     * fires at t=3000, RnPageHandler notifies React Native and calls back here, and the message is
     * armed again for t=6000 if nothing changed.
     */
    private void checkRnPage() {
        if (ServiceRegistry.getInstance().get(IUserManager.class).isLogin() && !(AppManager.getInstance().getCurrentActivity() instanceof MainActivity) && !(AppManager.getInstance().getCurrentActivity() instanceof DBBaseReactActivity)) {
            SLog.verbose(TAG, "rn page not show");
            if (rnPageHandler == null) {
                rnPageHandler = new RnPageHandler(Looper.getMainLooper());
            }
            if (rnPageHandler != null && !rnPageHandler.hasMessages(MSG_RN_PAGE_NOT_SHOW)) {
                SLog.verbose(TAG, "rn page not show, show delay msg");
                rnPageHandler.sendEmptyMessageDelayed(MSG_RN_PAGE_NOT_SHOW, 3000);
            }
        } else {
            SLog.verbose(TAG, "rn page show, remove msg");
            if (rnPageHandler != null) {
                rnPageHandler.removeMessages(MSG_RN_PAGE_NOT_SHOW);
            }
        }
    }

    /**
     * Runs on the main looper. Each MSG_RN_PAGE_NOT_SHOW sends the not-shown event and calls
     * checkRnPage again, which re-arms or cancels, so the loop repeats every 3000 ms until the
     * condition turns false. Other message codes are ignored.
     */
    public class RnPageHandler extends Handler {

        public RnPageHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RN_PAGE_NOT_SHOW:
                    SendReactEvent.sendRnPageNotShow();
                    checkRnPage();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds a Crashlytics breadcrumb on each start and stop. React activities also carry their
     * bundle name in brackets, for example "view did appear: X[card]" against "view did disappear:
     * Y" for other activities.
     */
    private void logViewState(Activity activity, boolean isVisible) {
        String state = isVisible ? "appear" : "disappear";
        if (activity instanceof MultiBundleReactActivity) {
            MultiBundleReactActivity multiBundleReactActivity = (MultiBundleReactActivity) activity;
            FirebaseCrashlytics.getInstance().log(String.format("view did %s: %s[%s]", state, activity.getClass().getSimpleName(), multiBundleReactActivity.getBundleName()));
        } else {
            FirebaseCrashlytics.getInstance().log(String.format("view did %s: %s", state, activity.getClass().getSimpleName()));
        }
    }

    /**
     * Reached only for activities recreated from saved state before any normal start. With no
     * logged-in user, any page except login or register is routed to /app/main with the home tab
     * and key_goto_login set. Logged-in users, and the login and register pages, are left where
     * they are.
     */
    private void handleAbnormalCreate(@NonNull Activity activity) {
        SLog.warnFormat(TAG, "onAbnormalCreate(%s)", activity.getClass().getSimpleName());
        // 被系统回收后重建原页面的情况
        boolean isLogin = ServiceRegistry.getInstance().get(IUserManager.class).isLogin();
        SLog.verbose(TAG, "isLogin " + isLogin);
        SLog.verbose(TAG, "isTaskRoot " + activity.isTaskRoot());
        if (!isLogin) {
            if (!(activity instanceof LoginActivity) && !(activity instanceof RegisterActivity)) {
                SLog.warn(TAG, "jump to login");
                Bundle bundle = new Bundle();
                bundle.putString("__tabid__", "home");
                bundle.putBoolean("key_goto_login", true);
                Router.navigateWithData(activity, "/app/main", bundle);
            }
        }
    }

    /**
     * Uses the current activity as the context and falls back to the application. If neither
     * exists it logs and returns without setting permissionTracked, so a later background
     * transition tries again.
     */
    private void trackPermission() {
        if (permissionTracked) {
            return;
        }
        Activity contextActivity = AppManager.getInstance().getCurrentActivity();
        Context context = null;
        if (contextActivity != null) {
            context = contextActivity;
        }

        if (context == null) {
            context = AppProxy.getInstance().getApplication();
        }

        if (context == null) {
            SLog.error(TAG, "trackPermission context is null ?????");
            return;
        }

        // The payload holds the user id, the device id and, under access_adr, one boolean for each
        // of the ten permissions checked below, keyed by snake_case names.
        HashMap<String, Object> deviceAccessData = new HashMap<>();
        deviceAccessData.put("uid", ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
        deviceAccessData.put("device_id", com.dalveren.bke.lib.storage.ProviderHelper.getDeviceId());
        HashMap<String, Boolean> permissionMap = new HashMap<>();
        // 创建:读取文件权限
        boolean readExtStorageGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // 创建:写入文件权限
        boolean writeExtStorageGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // 相机权限
        boolean cameraGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // 音频权限
        boolean recordAudioGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // 定位权限
        boolean accessCoarseLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // GPS定位权限
        boolean accessFineLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // 通信录权限
        boolean readContactsGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        // 读日程提醒权限
        boolean readCalendarGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        // 写日程提醒权限
        boolean writeCalendarGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        // 拨打电话
        boolean callPhoneGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;


        SLog.verbose(TAG, "track permission - :" + readExtStorageGranted + ", " + writeExtStorageGranted + ", " +
                cameraGranted + ", " + recordAudioGranted + ", " + accessCoarseLocationGranted + ", " +
                accessFineLocationGranted + ", " + readContactsGranted + ", " + readCalendarGranted + ", " + writeCalendarGranted + ", " + callPhoneGranted);

        permissionMap.put("read_ext_storage", readExtStorageGranted);
        permissionMap.put("write_ext_storage", writeExtStorageGranted);
        permissionMap.put("camera", cameraGranted);
        permissionMap.put("record_audio", recordAudioGranted);
        permissionMap.put("access_coarse_location", accessCoarseLocationGranted);
        permissionMap.put("access_fine_location", accessFineLocationGranted);
        permissionMap.put("read_contacts", readContactsGranted);
        permissionMap.put("read_calendar", readCalendarGranted);
        permissionMap.put("write_calendar", writeCalendarGranted);
        permissionMap.put("call_phone", callPhoneGranted);
        deviceAccessData.put("access_adr", permissionMap);

        // The flag is set before posting, so an exception thrown by postCustom still leaves the
        // report marked as done.
        permissionTracked = true;
        ShopeeTrackingSDK.postCustom("", "", "", "action_device_access", deviceAccessData);
    }
}
