/*
 * Keeps one long-lived controller that connects the main screen to login-session upkeep, event-bus
 * configuration changes, link routing and login-screen cleanup. Events posted to the bus arrive in
 * appConfigChanged, which dispatches on an integer type and either acts on the main thread or
 * schedules renewal and invalidation messages on a lazily created background handler. Those
 * messages drive a loop: going to the background schedules an invalidation, coming back cancels it
 * and may start a periodic renewal, and an invalidation stops renewal and sends the user to the
 * main screen with a login request. The main activity is expected to call init, onCreate and
 * onDestroy, and it supplies bundles to handleBundleData, which picks between login, registration
 * and link handling.
 */
package com.dalveren.bke.digitalbank.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.ContactsContract;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.BizActivity;
import com.dalveren.bke.biz.base.event.ErrorEvent;
import com.dalveren.bke.biz.base.event.NetworkEvent;
import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.biz.base.router.FilterInterceptor;
import com.dalveren.bke.biz.base.router.ProxyInterceptor;
import com.dalveren.bke.biz.base.router.UpdateInterceptor;
import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.helper.ShopeeAccountLinkageHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeBundleData;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.digitalbank.container.user.base.net.UserRequests;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.container.user.helper.LoginHelper;
import com.dalveren.bke.digitalbank.container.user.helper.VersionUpdateHelper;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.router.CompatInterceptor;
import com.dalveren.bke.digitalbank.superrouter.handler.SuperRouterHandler;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.digitalbank.util.ChannelChecker;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactObserver;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactsEvents;
import com.dalveren.bke.lib.compactmodule.util.UrlHolder;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.router.core.ChainRouter;
import com.dalveren.bke.lib.router.utils.RouterUtils;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.superrouter.SuperRouterManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Multi tables and token handling logic configuration
 */
public class MainDelegate {
    /**
     * Log tag shared by every log call in the class except one handler log line.
     */
    private static final String TAG = "MainDelegate";
    /**
     * What codes for the two background-handler messages; both are removed before being re-sent,
     * so at most one of each is ever queued.
     */
    private static final int MSG_RENEWAL_TOKEN = 0x01;
    private static final int MSG_INVALIDATE_TOKEN = 0x02;
    /**
     * Declared but never sent; the handler's default branch ignores any such message.
     */
    private static final int MSG_DEFAULT = 0x00;
    /**
     * Stored by setTabData but not read anywhere in this class.
     */
    private GATabData[] tabData = null;
    /**
     * Stays null until setRealTabData receives a non-null list.
     */
    private ArrayList<GATabData> realTabData = null;
    /**
     * Set by init or by registerContactObserver when still empty, and cleared in onDestroy only
     * when that same activity is destroyed; several paths fall back to the current activity or the
     * application when it is null.
     */
    private MainActivity mainActivity;
    /**
     * Non-null while a contacts observer is registered; this is what keeps registerContactObserver
     * from registering twice until onDestroy clears it.
     */
    private ContactObserver contactObserver;
    /**
     * Wall-clock milliseconds when the app last went to the background; the foreground branch
     * compares elapsed time against 270000.
     */
    private long backstageTime = 0;
    /**
     * Starts true, so a return to the foreground before any background switch neither invalidates
     * nor renews; scheduleInvalidateToken sets it false and processInvalidateToken sets it back to
     * true.
     */
    private volatile boolean isDoInvalidate = true;
    /**
     * Set only from a Boolean payload of event type 4; while true, background invalidation is not
     * scheduled and immediate invalidation is deferred.
     */
    private volatile boolean inUsingCamera;
    /**
     * Created by initHandler on handlerThread's looper; onDestroy nulls it, so every user calls
     * initHandler first to rebuild it.
     */
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Lazy holder: the class initializer builds INSTANCE on the first get call, and JVM
     * class-initialization locking makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static final MainDelegate INSTANCE = new MainDelegate();

        private InstanceHolder() {
        }

        public static MainDelegate get() {
            return INSTANCE;
        }
    }

    public static MainDelegate getInstance() {
        return InstanceHolder.get();
    }

    public MainDelegate() {
        SLog.warn(TAG,"call MainDelegate construct~");
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces any queued renewal with one that fires after 250000 ms; processRenewalToken calls
     * this again after each renewal, which makes renewal periodic while its conditions hold.
     */
    private void scheduleRenewalToken() {
        SLog.verbose(TAG, "call delayedRenewalToken time is " + System.currentTimeMillis());
        initHandler();
        handler.removeMessages(MSG_RENEWAL_TOKEN);
        Message message = Message.obtain();
        message.what = MSG_RENEWAL_TOKEN;
        handler.sendMessageDelayed(message, 250000);
    }

    /**
     * Cancels a queued invalidation first, then queues an immediate one only for a logged-in user;
     * the work still runs on the handler thread, not inline.
     */
    private void postInvalidateToken() {
        SLog.verbose(TAG, "call invalidateToken time is " + System.currentTimeMillis());
        initHandler();
        handler.removeMessages(MSG_INVALIDATE_TOKEN);
        if (!ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_INVALIDATE_TOKEN;
        handler.sendMessage(message);
    }

    /**
     * Fires the renewal request without waiting; on error it cancels the renewal loop, while
     * success only logs. intercept returns false for every code.
     */
    private void renewToken() {
        SLog.warn(TAG, "call dillRenewalToken");
        UserRequests.requestFormSubmit().subscribe(new BaseRespV2Observer<VoidObject>() {
            @Override
            public void onError(String code, String msg) {
                SLog.error(TAG, "RenewalTokenFail errorCode=" + code + " errorMsg=" + msg);
                cancelRenewalToken();
            }

            @Override
            public void onSuccess(VoidObject voidObject) {
                SLog.verbose(TAG, "RenewalTokenSuccess");
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                return false;
            }
        });
    }

    /**
     * Sends the authorization check, then calls unAuthorized on the user manager right after
     * subscribing, without waiting for the request's result.
     */
    private void invalidateToken() {
        SLog.warn(TAG, "call dillInvalidateToken");
        UserRequests.checkUserAuthorization().subscribe(new BaseRespV2Observer<VoidObject>() {
            @Override
            public void onError(String code, String msg) {
                SLog.error(TAG, "InvalidateToken Failed errorCode=" + code + " errorMsg=" + msg);
            }

            @Override
            public void onSuccess(VoidObject voidObject) {
                SLog.verbose(TAG, "Invalidate TokenSuccess");
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                return false;
            }
        });
        ServiceRegistry.getInstance().get(IUserManager.class).unAuthorized();
    }

    /**
     * Non-release builds only: looks up the debug shake helper by class name and calls its static
     * register(Context) with mainActivity; any reflection failure is logged and ignored. onDestroy
     * calls the matching unregister.
     */
    private void initDebugShake() {
        if (!AppProxy.getInstance().isRelease()) {
            try {
                Class<?> shakeUtil = Class.forName("com.dalveren.bke.biz.debug.util.ShakeUtils");
                Method register = shakeUtil.getMethod("register", Context.class);
                register.invoke(null, mainActivity);
            } catch (ClassNotFoundException e) {
                SLog.warnThrowable(TAG, "call initDebugShake ClassNotFoundException:", e);
            } catch (NoSuchMethodException e) {
                SLog.warnThrowable(TAG, "call initDebugShake NoSuchMethodException:", e);
            } catch (IllegalAccessException e) {
                SLog.warnThrowable(TAG, "call initDebugShake IllegalAccessException:", e);
            } catch (InvocationTargetException e) {
                SLog.warnThrowable(TAG, "call initDebugShake InvocationTargetException:", e);
            }
        }
    }

    /**
     * Only when no forced update is already marked and the current activity is alive, adds a
     * global UpdateInterceptor to the router and shows the update dialog with the caller's advise
     * code (1 from event 9, 3 from event 10).
     */
    private void checkAppUpdate(int advise) {
        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
        if (!AppProxy.getInstance().isForcedUpdate() && currentActivity != null && !currentActivity.isFinishing()) {
            SLog.verbose(TAG, "addGlobalInterceptor UpdateInterceptor");
            com.dalveren.bke.lib.router.core.Router.addInterceptor(new UpdateInterceptor());
            // Takes the current activity again instead of reusing currentActivity, so the dialog
            // goes to whatever is current at this moment.
            DialogUtils.showForcedUpdate("", advise, AppManager.getInstance().getCurrentActivity(), ChannelChecker.isAllowedChannel());
        } else {
            SLog.warn(TAG, "forcedUpdate is " + AppProxy.getInstance().isForcedUpdate() + " currentActivity is " + currentActivity);
        }
    }

    /**
     * True only when the URI query, parsed into a bundle, has a type of link, bind or sdk together
     * with the one fixed sub_type literal; for example type=bind plus that sub_type gives true,
     * type=pay gives false, and a null intent gives false.
     */
    private boolean isShopeeLinkIntent(Intent intent) {
        boolean result = false;
        Uri uri;
        if (intent != null) {
            uri = intent.getData();
            Bundle bundle = RouterUtils.uriToBundle(uri);
            if (null != bundle && bundle.containsKey("type") && bundle.containsKey("sub_type")) {
                if ("link".equals(bundle.getString("type")) && "shopee".equals(bundle.getString("sub_type")) ||
                        "bind".equals(bundle.getString("type")) && "shopee".equals(bundle.getString("sub_type")) ||
                        "sdk".equals(bundle.getString("type")) && "shopee".equals(bundle.getString("sub_type"))) {
                    result = true;
                }
            }

        }
        return result;
    }

    /**
     * Creates the thread and handler once and reuses them; after onDestroy has cleared both, the
     * next call builds a fresh pair.
     */
    private void initHandler() {
        if (handlerThread == null) {
            handlerThread = new ThreadUtil.NamedHandlerThread("handler-thread");
            handlerThread.start();
        }
        if (handler == null) {
            // The handler is built on handlerThread's looper, so message handling and the
            // processing methods it calls run on that thread and take this object's lock through
            // their synchronized modifiers.
            handler = new ThreadUtil.UiHandler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    SLog.verbose(TAG, "=========== handleMessage：" + msg);
                    switch (msg.what) {
                        case MSG_RENEWAL_TOKEN:
                            SLog.verbose(TAG, "====== get MSG_RENEWAL_TOKEN time interval:" +
                                    (System.currentTimeMillis() - backstageTime));
                            processRenewalToken();
                            break;
                        case MSG_INVALIDATE_TOKEN:
                            processInvalidateToken();
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(msg);
                    SLog.verbose("TAG", "Handler::handleMessage msg:" + msg.what
                            + "  thread： " + Thread.currentThread().getName());
                }
            };
        }
    }

    /**
     * Sets isDoInvalidate false before queueing the invalidation 270000 ms out, so a foreground
     * return that cancels it takes the elapsed-time or renewal branch instead of the
     * already-invalidating branch.
     */
    private void scheduleInvalidateToken() {
        isDoInvalidate = false;
        SLog.verbose(TAG, "call delayedRenewalToken");
        initHandler();
        handler.removeMessages(MSG_INVALIDATE_TOKEN);
        Message message = Message.obtain();
        message.what = MSG_INVALIDATE_TOKEN;
        handler.sendMessageDelayed(message, 270000);
    }

    /**
     * Synchronized with the other process methods and the event-4 block so camera state and timers
     * cannot change partway through; it does nothing for a logged-out user.
     */
    private synchronized void processInvalidateToken() {
        if (!ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
            SLog.verbose(TAG,"call processInvalidateToken return by user not Login(未登录)~");
            return;
        }
        SLog.warn(TAG, "====== processInvalidateToken dill Invalidate Token");
        // Set before the request so a foreground event arriving meanwhile sees an invalidation in
        // progress and neither re-posts nor renews.
        isDoInvalidate = true;
        invalidateToken();
        initHandler();
        // Stops the renewal loop and clears the pending-user flag, because a session being
        // invalidated should not keep being renewed.
        handler.removeMessages(MSG_RENEWAL_TOKEN);
        AdapterCore.getEventHandler().setPendingUserProcess(false);
        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
        if (currentActivity instanceof BizActivity) {
            BaseActivity bizActivity = (BizActivity) currentActivity;
            boolean isForced = AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate();
            //版本更新时,不关闭dialog
            if (!isForced) {
                bizActivity.cancelDialog();
            }
        }
        // Prefers mainActivity for posting to the UI thread and falls back to the current
        // activity; with neither available the navigation is skipped.
        if (mainActivity != null) {
            currentActivity = mainActivity;
        }
        if (currentActivity == null) {
            SLog.error(TAG, "currentActivity is null !");
            return;
        }
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set and, in the foreground, consumed at once; in the background it
                // stays true, which later stops handleBundleData from sending a normal launch to
                // login or registration.
                AppProxy.getInstance().putBoolean("needGoTOLogin", true);
                if (!AppProxy.getInstance().isRunInBackground()) {
                    if (AppProxy.getInstance().getBoolean("needGoTOLogin")) {
                        AppProxy.getInstance().putBoolean("needGoTOLogin", false);
                        // The logout tip is skipped while either update flag is set, matching the
                        // dialog rule above.
                        if (mainActivity != null && !AppProxy.getInstance().isForcedUpdate() && !AppProxy.getInstance().isAdviceUpdate()) {
                            mainActivity.postLogoutTip();
                        }
                        Bundle bundle = new Bundle();
                        // The home tab id and key_goto_login travel to /app/main; handleBundleData
                        // checks the same key to open the login page for a logged-out user.
                        bundle.putString("__tabid__", "home");
                        bundle.putBoolean("key_goto_login", true);
                        Context context = mainActivity == null ? AppProxy.getInstance().getApplication() : mainActivity;
                        Router.navigateWithData(context, "/app/main", bundle);
                    }
                } else {
                    // 如果应用在后台, 需要隐藏隐私保护界面
                    Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                    if (currentActivity != null && currentActivity instanceof BaseActivity) {
                        ((BaseActivity) currentActivity).hidePrivacyView();
                    }
                }
            }
        });
    }

    /**
     * Renews and reschedules only when a pending user process is flagged or the camera is in use;
     * otherwise the loop stops because nothing is queued. For example, with the flag set, a
     * renewal now queues the next one 250000 ms later, and so on until the flag is cleared.
     */
    private synchronized void processRenewalToken() {
        SLog.warn(TAG, "call processRenewalToken");
        if (AdapterCore.getEventHandler().isPendingUserProcess() || inUsingCamera) {
            renewToken();
            scheduleRenewalToken();
        }
    }

    /**
     * On each background switch a logged-in user gets one renewal right away; the delayed
     * invalidation is queued only if the camera is not in use, so leaving for the camera keeps the
     * session.
     */
    private synchronized void handleSwitchBackstage() {
        backstageTime = System.currentTimeMillis();
        SLog.verbose(TAG, "call switchBackstage time is " + backstageTime);
        boolean isLogin = ServiceRegistry.getInstance().get(IUserManager.class).isLogin();
        if (isLogin) {
            renewToken();
        }
        if (isLogin && !inUsingCamera) {
            scheduleInvalidateToken();
        } else {
            SLog.verbose(TAG, "call delayedInvalidateToken, return by isLogin=" + isLogin + "|| inUsingCamera=" + inUsingCamera);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appConfigChanged(TypedEvent changeInfo) {
        SLog.warn(TAG, " appConfigChanged:" + changeInfo);
        switch (changeInfo.getType()) {
            case 0:
                SLog.verbose(TAG, "appConfigChanged SWITCH_ENV");
                SendReactEvent.sendEnvChangedToRN();
                break;
            case 1:
                SLog.verbose(TAG, "appConfigChanged SWITCH_LANGUAGE");
                // Acts only on a String payload, which is passed on as the new language; a payload
                // of any other type leaves everything unchanged.
                if (changeInfo.payload instanceof String) {
                    SendReactEvent.sendLanguageChangedToRN((String) changeInfo.payload);
                    // Re-initialises the environment handler twice, once with the activity or
                    // context and once with the application, then refreshes the tab texts for the
                    // new language.
                    AdapterCore.getAppEnvHandler().init(mainActivity == null ? AppProxy.getInstance().getContext() : mainActivity);
                    AdapterCore.getAppEnvHandler().init(AppProxy.getInstance().getApplication());
                    if (mainActivity != null) {
                        mainActivity.invalidateTabTexts();
                    }
                    SLog.verbose(TAG, "language changed to sync new notice");
                    // Stops sync, requests the two notice kinds again, then resumes, so notices
                    // are refetched for the new language.
                    NoticeHelper.getInstance().stopSync();
                    NoticeHelper.getInstance().syncNotice("6");
                    NoticeHelper.getInstance().syncNotice("5");
                    NoticeHelper.getInstance().resumeSync();
                }
                break;
            case 2:
                SLog.verbose(TAG, "收到 appConfigChanged SWITCH_BACKSTAGE(应用进入后台)");
                handleSwitchBackstage();
                break;
            case 3:
                SLog.verbose(TAG, "appConfigChanged SWITCH_FRONTSTAGE 时间间隔：" + (System.currentTimeMillis() - backstageTime));
                initHandler();
                // Coming back cancels any queued invalidation before deciding. A logged-out user
                // gets nothing; an invalidation in progress is left to finish; a background stay
                // longer than 270000 ms invalidates now; otherwise renewal starts. For example,
                // returning after 100000 ms with isDoInvalidate false flags a pending process and
                // renews at once, then every 250000 ms.
                handler.removeMessages(MSG_INVALIDATE_TOKEN);
                if (!ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
                    SLog.warn(TAG, "应用回到前台 没有超过INVALIDATE_TOKEN时间间隔 && 用户没有登录");
                } else if (isDoInvalidate) {
                    SLog.warn(TAG, "应用回到前台 isDoInvalidate(正在INVALIDATE_TOKEN)");
                } else if (270000L < System.currentTimeMillis() -backstageTime) {//登录状态超过一定时间没做RenewalToken操作，做Invalidate Token
                    postInvalidateToken();
                } else {
                    AdapterCore.getEventHandler().setPendingUserProcess(true);
                    processRenewalToken();
                }
                break;
            case 4:
                SLog.verbose(TAG, "---SWITCH_USE_THIRD_PAGE---");
                // Uses the same monitor as the synchronized methods, so the camera flag cannot
                // change while a process method is running.
                synchronized (MainDelegate.this) {
                    if (changeInfo.payload instanceof Boolean) {
                        inUsingCamera = (Boolean) changeInfo.payload;
                    }
                }
                break;
            case 5:
                SLog.verbose(TAG, "SWITCH_USER_NOT_PROCESS");
                // Invalidates right away unless the camera is in use; in that case it only marks a
                // pending user process, which also keeps the renewal loop alive.
                if(!inUsingCamera) {
                    processInvalidateToken();
                } else {
                    SLog.verbose(TAG, "SWITCH_USER_NOT_PROCESS but in using camera");
                    AdapterCore.getEventHandler().setPendingUserProcess(true);
                }
                break;

            case 6:
                initHandler();
                // Cancels only the renewal loop; a queued invalidation stays.
                handler.removeMessages(MSG_RENEWAL_TOKEN);
                break;
            case 7:
                // A logged-out user needs no session dialog, so the pending flag is cleared and
                // the case ends.
                if (!ServiceRegistry.getInstance().get(IUserManager.class).isLogin()) {
                    SLog.verbose(TAG, "receive SWITCH_USER_NOT_PROCESS_TIPS but User is not Login");
                    AdapterCore.getEventHandler().setPendingUserProcess(false);
                    break;
                }
                // The session dialog is shown only in the foreground without the camera; otherwise
                // the pending flag is set so renewal continues until the user returns.
                if(!inUsingCamera && !AppProxy.getInstance().isRunInBackground()) {
                    Activity activity = AppManager.getInstance().getCurrentActivity();
                    if (activity != null) {
                        SLog.verbose(TAG, "receive SWITCH_USER_NOT_PROCESS_TIPS in activity:" + activity.getClass().getSimpleName());
                        DialogUtils.showSessionDialog(activity);
                    } else {
                        SLog.error(TAG, "receive SWITCH_USER_NOT_PROCESS_TIPS in null activity ???????");
                    }
                } else {
                    SLog.verbose(TAG, "SWITCH_USER_NOT_PROCESS but in using camera");
                    AdapterCore.getEventHandler().setPendingUserProcess(true);
                }
                break;
            case 9:
                SLog.verbose(TAG, "SWITCH_REDIRECT_FORCE_UPGRAD");
                // The forced-update check runs only when version checks are allowed and a
                // MainActivity exists in the activity stack.
                Activity main = AppManager.getInstance().findActivity(MainActivity.class);
                if (VersionUpdateHelper.isAllowCheckVersion() && main != null) {
                    checkAppUpdate(1);
                } else {
                    SLog.error(TAG, "isAllowCheckVerion = " + VersionUpdateHelper.isAllowCheckVersion() + " main is " + main + " ");
                }
                break;
            case 10:
                checkAppUpdate(3);
                break;
            case 11:
                if (mainActivity != null) {
                    mainActivity.onPostLogin();
                }
                break;
            case 12:
                // Starts the renewal timer without checking login or the pending flag;
                // processRenewalToken checks those when the message fires.
                scheduleRenewalToken();
                break;
            case 13:
                // Runs the same login-screen cleanup as a posted NetworkEvent, but directly on
                // this thread.
                beforeDismiss(new NetworkEvent());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void preloadWebUrl(UrlHolder data) {
        if (mainActivity != null) {
            mainActivity.preloadWebUrl(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beforeDismiss(NetworkEvent beforeDismiss) {
        SLog.verbose(TAG, "call beforeDismiss method");
        ThreadUtil.mainHandler.removeCallbacks(LoginHelper.getInstance().beforeDismissRunnable);
        Activity loginActivity = AppManager.getInstance().findActivity(AppManager.getInstance().getLoginActivityClass());
        AppManager.getInstance().setLoginActivityClass(null);
        // The main activity is never finished here even if it was registered as the login
        // activity.
        if (loginActivity != null && loginActivity instanceof MainActivity) {
            SLog.error(TAG, "MainActivity cannot be closed by beforeDismiss");
        } else if (loginActivity != null && !loginActivity.isFinishing()) {
            SLog.verbose(TAG, "beforeDismiss:" + loginActivity.getClass().getName());
            // LoginActivity and SetPwdActivity are tested before BaseActivity, so only activities
            // matching neither of those get the LOGIN ErrorEvent after finishing.
            if (loginActivity instanceof LoginActivity) {
                ((LoginActivity) loginActivity).hideLoading();
                loginActivity.finish();
            } else if (loginActivity instanceof SetPwdActivity) {
                ((SetPwdActivity) loginActivity).hideLoading();
                loginActivity.finish();
            } else if (loginActivity instanceof BaseActivity) {
                ((BaseActivity) loginActivity).hideLoading();
                loginActivity.finish();
                ErrorEvent errorEvent = new ErrorEvent("LOGIN", "");
                EventBus.getDefault().post(errorEvent);
            } else {
                loginActivity.finish();
                SLog.error(TAG, "Is the current activity belong with login scene?");
            }
            SLog.verboseFormat(TAG, "---login sucess %s ---", com.dalveren.bke.biz.base.service.ServiceLocator.getInstance().getService());
            // After a successful close, the service (when present) is told the mode changed and
            // any stored linkage data is forwarded to the React Native side; neither happens when
            // no activity was finished.
            if (com.dalveren.bke.biz.base.service.ServiceLocator.getInstance().getService() != null) {
                com.dalveren.bke.biz.base.service.ServiceLocator.getInstance().getService().onModeChanged(com.dalveren.bke.biz.base.service.ModeListener.TYPE_TWO);
            }
            if (ShopeeAccountLinkageHelper.getBundleData() != null) {
                SLog.verbose(TAG, "handle shopee account linkage when login success");
                ShopeeAccountLinkageHelper.callFunctionToRN(ShopeeAccountLinkageHelper.getBundleData());
            }
        } else {
            SLog.error(TAG, "Finded activity error in beforeDismiss method");
        }
    }

    /**
     * Must run before the methods that depend on mainActivity; it also registers the debug shake
     * helper with that activity.
     */
    public void init(MainActivity mActivity) {
        SLog.warn(TAG, "call init:" + mActivity);
        this.mainActivity = mActivity;
        initDebugShake();
    }

    public void onCreate(final Activity activity) {
        // Registers the activity itself on the bus; onDestroy unregisters it.
        EventBus.getDefault().register(activity);
        SLog.warn(TAG, "call onCreate:" + activity);
        Intent intent = activity.getIntent();

        // && binds tighter than ||. The ChainRouter path runs when the secure keyboard is disabled and
        // the intent is not a deep link, or whenever SuperRouterHandler accepts the link. Every
        // other intent goes to the super router.
        if (!UserConfig.isSecureKeyboardEnabled()
                && !com.dalveren.bke.lib.superrouter.utils.RouterUtils.isDeepLinkIntent(activity.getIntent())
                || SuperRouterHandler.isDeepLinkValid(activity.getIntent())) {
            // Link intents matching the type/sub_type check are not routed here; handleBundleData
            // sends them to login or registration instead.
            if (intent != null && intent.getData() != null && !isShopeeLinkIntent(intent)) {
                //processing deepLink
                ChainRouter.getInstance()
                        .fromUri(intent.getData())
                        .withExtras(intent.getExtras())
                        .withInterceptor(new FilterInterceptor(), 1)
                        .withInterceptor(new ProxyInterceptor("/react/base"), 1)
                        .withInterceptor(new CompatInterceptor(intent.getData().toString()), 1)
                        .start(activity);
            }
            return;
        }
        // If the built-in route table is not loaded yet, the link is handled once the listener
        // reports it loaded; a load failure only logs, so the link is dropped.
        if (SuperRouterManager.getInstance().isBuiltinRouterTableLoaded()) {
            SuperRouterManager.getInstance().processDeepLink(activity);
            AdapterCore.getLogHandler().info(TAG, "process deeplink by super router");
        } else {
            SuperRouterManager.getInstance().registerBuiltinRouterTableListener(new SuperRouterManager.BuiltinRouterTableListener() {
                @Override
                public void onLoaded() {
                    SuperRouterManager.getInstance().processDeepLink(activity);
                    AdapterCore.getLogHandler().info(TAG, "process deeplink by super router");
                }

                @Override
                public void onLoadFailed() {
                    AdapterCore.getLogHandler().info(TAG, "process deeplink by super router error, caused by builtin router table load failed");
                }
            });
        }
    }

    /**
     * Unregisters the activity from the bus, releases the contacts observer and quits the handler
     * thread, which drops any queued renewal or invalidation messages; the next initHandler call
     * starts a new thread.
     */
    public void onDestroy(Activity activity) {
        EventBus.getDefault().unregister(activity);
        SLog.warn(TAG, "call onDestroy:" + activity);
        if (mainActivity == activity) {
            mainActivity = null;
        }
        if (contactObserver != null) {
            SLog.verbose(TAG, "onDestroy call unregisterContentObserver");
            activity.getContentResolver().unregisterContentObserver(contactObserver);
            contactObserver = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
        // Non-release builds only: calls the debug shake helper's static unregister(); reflection
        // failures are logged and ignored.
        if (!AppProxy.getInstance().isRelease()) {
            try {
                Class<?> shakeUtil = Class.forName("com.dalveren.bke.biz.debug.util.ShakeUtils");
                Method register = shakeUtil.getMethod("unregister");
                register.invoke(null);
            } catch (ClassNotFoundException e) {
                SLog.warnThrowable(TAG, "call onDestroy ClassNotFoundException:", e);
            } catch (NoSuchMethodException e) {
                SLog.warnThrowable(TAG, "call onDestroy ClassNotFoundException:", e);
            } catch (IllegalAccessException e) {
                SLog.warnThrowable(TAG, "call onDestroy ClassNotFoundException:", e);
            } catch (InvocationTargetException e) {
                SLog.warnThrowable(TAG, "call onDestroy ClassNotFoundException:", e);
            }
        }
    }

    /**
     * Makes the same routing decision as onCreate for a newly delivered intent, but routes any
     * intent with data on the ChainRouter path, with no exclusion for type/sub_type link intents.
     */
    public void onNewIntent(final Activity activity, Intent intent) {
        SLog.warn(TAG, " onNewIntent");
        if (!UserConfig.isSecureKeyboardEnabled()
                && !com.dalveren.bke.lib.superrouter.utils.RouterUtils.isDeepLinkIntent(intent)
                || SuperRouterHandler.isDeepLinkValid(intent)) {
            if (intent != null && intent.getData() != null) {
                ChainRouter.getInstance()
                        .fromUri(intent.getData())
                        .withExtras(intent.getExtras())
                        .withInterceptor(new FilterInterceptor(), 1)
                        .withInterceptor(new ProxyInterceptor("/react/base"), 1)
                        .withInterceptor(new CompatInterceptor(intent.getData().toString()), 1)
                        .start(activity);
            }
            return;
        }
        if (SuperRouterManager.getInstance().isBuiltinRouterTableLoaded()) {
            SuperRouterManager.getInstance().processDeepLink(activity);
            AdapterCore.getLogHandler().info(TAG, "process deeplink by super router");
        } else {
            SuperRouterManager.getInstance().registerBuiltinRouterTableListener(new SuperRouterManager.BuiltinRouterTableListener() {
                @Override
                public void onLoaded() {
                    SuperRouterManager.getInstance().processDeepLink(activity);
                    AdapterCore.getLogHandler().info(TAG, "process deeplink by super router");
                }

                @Override
                public void onLoadFailed() {
                    AdapterCore.getLogHandler().info(TAG, "process deeplink by super router error, caused by builtin router table load failed");
                }
            });
        }
    }

    public ArrayList<GATabData> getRealTabData() {
        return realTabData;
    }

    /**
     * A null array is ignored and the previous value is kept.
     */
    public void setTabData(GATabData[] tabData) {
        if (tabData != null) {
            this.tabData = tabData;
        }

    }

    /**
     * A null list is ignored and the previous value is kept.
     */
    public void setRealTabData(ArrayList<GATabData> realTabData) {
        if (realTabData != null) {
            this.realTabData = realTabData;
        }

    }

    /**
     * Chooses where a logged-out launch goes: an explicit key_goto_login opens login, a plain
     * launch opens login or registration, a type/sub_type link intent opens login or registration
     * with the link's parameters, and any other case that is still logged out ends at login or
     * registration.
     */
    public void handleBundleData(Bundle bundle) {
        if (mainActivity == null) {
            SLog.error(TAG, "handleBundleData ERROR: MainActivity instance is null!!");
            return;
        }
        IUserManager manager = ServiceRegistry.getInstance().get(IUserManager.class);
        boolean isLogin = manager.isLogin();
        if (!isLogin) {
            // Passes along the stored linkage extras and then clears them, so they are used for
            // one login only.
            if (bundle.getBoolean("key_goto_login")) {
                SLog.verbose(TAG, "dillReInitTable goto login");
                AppProxy.getInstance().setGoToLogin(true);
                com.dalveren.bke.lib.router.core.Router.fromString("/user/login")
                        .withExtras(ShopeeBundleData.getShopeeData())
                        .start(mainActivity);
                ShopeeBundleData.setShopeeData(null);
                return;
            }
            // Applies only to a launch without intent data and without a pending logout redirect;
            // the incoming bundle is merged after the from key, so a from in the bundle overrides
            // it.
            if ((mainActivity.getIntent() == null || mainActivity.getIntent().getData() == null)
                    && !AppProxy.getInstance().getBoolean("needGoTOLogin")) {
                SLog.verbose(TAG, "goto register/login page by normal launcher");
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "mainactivity");
                bundle2.putAll(bundle);
                // Chooses registration when the provider reports a first launch without login, and
                // the login page otherwise.
                String urlPath = !ProviderHelper.isFirstNotLogged() ? "/user/login" : "/user/register";
                com.dalveren.bke.lib.router.core.Router.fromString(urlPath).withExtras(bundle2).start(mainActivity);
                return;
            }
        }
        if (mainActivity.getIntent() != null && mainActivity.getIntent().getData() != null) {
            Uri uri = mainActivity.getIntent().getData();
            if (isShopeeLinkIntent(mainActivity.getIntent())) {
                Bundle bundleParam = RouterUtils.uriToBundle(uri);
                // Clears the intent data so the same link is not handled again when this method
                // runs a second time.
                mainActivity.getIntent().setData(null);
                AppProxy.getInstance().setGoToLogin(false);
                SLog.verbose(TAG, "MainActivity handle shopee link");
                bundleParam.putString("from", "mainactivity");
                String urlPath = !ProviderHelper.isFirstNotLogged() ? "/user/login" : "/user/register";
                com.dalveren.bke.lib.router.core.Router.fromString(urlPath).withExtras(bundleParam).start(mainActivity);
                return;
            }
        }

        // Reached by a logged-out user whose intent carries data other than such a link, or by a
        // plain launch while a logout redirect is pending.
        if (!manager.isLogin()) {
            SLog.verbose(TAG, "other scenes need login " + bundle.toString());
            String urlPath = !ProviderHelper.isFirstNotLogged() ? "/user/login" : "/user/register";
            com.dalveren.bke.lib.router.core.Router.fromString(urlPath).start(mainActivity);
        }
    }

    /**
     * Indices 0, 1 and 2 send the home, transfer and me button click events; any other index is
     * ignored.
     */
    public void trackNavigationClick(int index) {
        if (index == 0) {
            ShopeeTrackingSDK.postCustom(
                    "homepage",
                    "navigation_bar",
                    "home_btn",
                    "click",
                    UserInfoUtil.userParams()
            );
        } else if (index == 1) {
            ShopeeTrackingSDK.postCustom(
                    "homepage",
                    "navigation_bar",
                    "transfer_btn",
                    "click",
                    UserInfoUtil.userParams()
            );
        } else if (index == 2) {
            ShopeeTrackingSDK.postCustom(
                    "homepage",
                    "navigation_bar",
                    "me_btn",
                    "click",
                    UserInfoUtil.userParams()
            );
        }
    }

    /**
     * Updates the user in memory before saving, so the saved state includes this user.
     */
    public void saveUser(User user) {
        IUserManager manager = ServiceRegistry.getInstance().get(IUserManager.class);
        manager.updateUser(user);
        manager.save();
    }

    /**
     * Registers one observer for the phone-number content URI, including descendant URIs, and
     * keeps it until onDestroy; later calls keep the first callback and ignore the new one.
     */
    public void registerContactObserver(Activity activity, ContactsEvents.ObserverCallback callback) {
        SLog.verbose(TAG, "call registerContactObserver：" + callback);
        if (contactObserver == null) {
            initHandler();
            contactObserver = new ContactObserver(handler);
            contactObserver.setCallback(callback);
            activity.getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, contactObserver);
            // Also attaches a MainActivity as mainActivity when init has not done so.
            if (mainActivity == null && activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            }
        } else {
            SLog.verbose(TAG, "Observer is already dill~");
        }
    }

    /**
     * Removes only a queued renewal; a renewal request already sent is not cancelled.
     */
    public void cancelRenewalToken(){
        initHandler();
        handler.removeMessages(MSG_RENEWAL_TOKEN);
    }
}
