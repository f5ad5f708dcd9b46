/*
 * Abstract activity base that ties a screen to the core handlers in AdapterCore and to a
 * SeabankActivityImpl found in ServiceRegistry. The constructor resolves that implementation and
 * falls back to registering the SDK by reflection. onCreate then takes one of two paths. If a
 * handler or the implementation is missing, or the implementation vetoes creation, the activity
 * finishes at once. Otherwise it attaches the router, installs hot-update ProxyResources with a
 * matching layout factory, and creates the ActivityDelegate. Lifecycle callbacks log and forward
 * to the delegate and the implementation. The class also hides the keyboard on outside taps,
 * forces the app locale, and acts as its own auto-track configuration.
 */
package com.dalveren.bke.biz.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;

import com.dalveren.autotracker.interfaces.AutoTrackConfig;
import com.dalveren.autotracker.interfaces.AutoTrackConfigProvider;
import com.dalveren.bke.biz.base.delegate.ActivityDelegate;
import com.dalveren.bke.biz.base.delegate.EmptyActivityDelegate;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyLayoutFactory;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyResources;
import com.dalveren.bke.lib.hotupdate.res.strategy.AdaptTextStrategy;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SeabankActivity extends BaseActivity implements LoadingDialog.LoadingBackListener, AutoTrackConfigProvider, AutoTrackConfig {

    private static final String TAG = "SeabankActivity";
    /**
     * Intent boolean extra; when it is true, onCreate adds window flags that show this activity
     * over the lock screen, dismiss the keyguard, turn the screen on and keep it on.
     */
    public static final String KEY_LOCK_WEAKUP = "key_local_weakup"; //唤醒手机
    public static final int BACK_TO_EXIT_INTERVAL = 2000;
    private boolean showFinishAnim = true;
    /**
     * Both branches of onCreate fill this with an EmptyActivityDelegate when it is still null.
     * That is why onStart, onResume, onPause, onStop, onDestroy and onBackPressed call it without
     * a null check. A subclass that assigns its own delegate before onCreate keeps it.
     */
    public ActivityDelegate mActivityDelegate;
    /**
     * Null until the normal onCreate path builds it; while it is null, getResources returns the
     * platform resources.
     */
    private @Nullable
    ProxyResources proxyResource;
    /**
     * Stays null when neither lookup finds an implementation, which sends onCreate down the
     * finish-at-once path; the other callers test it before use.
     */
    private @Nullable
    SeabankActivityImpl seabankActivityImpl;

    public SeabankActivity() {
        seabankActivityImpl = ServiceRegistry.getInstance().get(SeabankActivityImpl.class);
        // A null result triggers SDK registration by reflection, and the field is read again
        // afterwards, so this instance opens when the SDK registered its implementation.
        if (ServiceRegistry.getInstance().get(SeabankActivityImpl.class) == null) {

            AdapterCore.getLogHandler().warn(TAG, "seabankActivityImpl is null");
            initBankSdk();
            seabankActivityImpl = ServiceRegistry.getInstance().get(SeabankActivityImpl.class);
        }
    }

    /**
     * Invokes the static getInstance of the SDK class with a null receiver, then
     * registerBizLifeCycle on the result. Any failure, such as the class being absent, is only
     * logged, so construction continues.
     */
    private void initBankSdk() {
        // 反射执行初始化
        try {
            Class<?> cls = Class.forName("com.dalveren.bke.biz.sdk.SeaBankSDK");
            Method getInstance = cls.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Method init = cls.getMethod("registerBizLifeCycle");
            init.invoke(instance);
        } catch (Exception e){
            AdapterCore.getLogHandler().error(TAG, "initBankSdk error" + e);
        }
    }

    public long mLastOnBackPressedTime;

    public abstract int getContentViewId();

    /**
     * Example: with a decor view 1800 px tall the threshold is 1200 (integer division), so a
     * visible frame ending at 1000 counts as the keyboard showing, and one ending at 1800 does
     * not.
     */
    private boolean isSoftInputShowing() {
        //获取屏幕的高度
        int screenHeight = getWindow().getDecorView().getHeight();

        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 可见区域底部高于屏幕高度的三分之二时认为键盘已弹出
        return screenHeight * 2 / 3 > r.bottom;
    }

    /**
     * 是否需要在登录时携带当前请求的Url
     */
    public boolean needToGoLoginWithCurrentPage() {
        return true;
    }

    /**
     * 按应用语言设置 Context 的 Locale
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // Only API 24 and up take this branch, since LocaleList and setLocales exist from that
        // level; older devices keep the base context's locale.
        if (Build.VERSION.SDK_INT >= 24) {
            Locale locale = new Locale(AdapterCore.getAppEnvHandler().getLanguage());
            Locale.setDefault(locale);
            Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            configuration.setLocales(localeList);
            // The configured context replaces newBase, so resources resolved through this activity
            // use the app language, which has also just become the JVM default locale.
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    public void autoFocusEdit(EditText e) {
        if (e != null && e.getVisibility() == View.VISIBLE) {
            e.setFocusable(true);
            e.setFocusableInTouchMode(true);
            e.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported first, whatever the keyboard check decides.
        AdapterCore.getEventHandler().recordTouch(true);

        // 点击屏幕关闭键盘
        // 获得当前得到焦点的View，并判断是否是EditText
        if (isSoftInputShowing() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            try {
                if (v instanceof EditText) {

                    int[] l = {0, 0};
                    v.getLocationInWindow(l);

                    // Bounds are in window coordinates and the test uses strict inequalities. For
                    // a field with left 100 and width 300, a tap at x 250 is inside, while x 100
                    // or x 400 counts as outside and closes the keyboard.
                    int left = l[0],
                            top = l[1],
                            bottom = top + v.getHeight(),
                            right = left
                                    + v.getWidth();
                    boolean isInEt = ev.getX() > left && ev.getX() < right
                            && ev.getY() > top && ev.getY() < bottom;

                    if (!isInEt) {
                        InputMethodManager imm;
                        IBinder token = v.getWindowToken();
                        // A field with no window token skips the hide call, but its focus is still
                        // cleared.
                        if (token != null) {
                            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        v.clearFocus();
                    }
                }
            } catch (Exception e) {
                // Any exception in the check is logged, and the event still goes on to
                // super.dispatchTouchEvent.
                AdapterCore.getLogHandler().error(TAG, "dispatchTouchEvent is throw: ", e);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean needAdaptStatusBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onCreate");
        if (getIntent() != null && getIntent().getBooleanExtra(KEY_LOCK_WEAKUP, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The checks short-circuit, so interceptActivityCreate runs only when both handlers are
        // present and an implementation exists.
        if (!AdapterCore.hasRouterHandler() || !AdapterCore.hasAppEnvHandler() ||
                seabankActivityImpl == null || seabankActivityImpl.interceptActivityCreate(this)) {
            AdapterCore.getLogHandler().warn(TAG, "Can not open seabank activity because core handler is not set.");
            AppProxy.getInstance().setApplication(getApplication(), getApplicationContext());
            // Android still requires super.onCreate on this path; finish then ends the activity
            // before any router, resource or idle-handler setup.
            super.onCreate(savedInstanceState);
            if (mActivityDelegate == null) {
                mActivityDelegate = new EmptyActivityDelegate(this);
            }
            mActivityDelegate.onCreate();
            finish();
            return;
        }

        AdapterCore.getRouterAdapterHandler().attachActivity(this);
        AdapterCore.getAppEnvHandler().init(this);

        // getResources still returns the platform resources while the field is null, so the proxy
        // wraps the real ones.
        proxyResource = new ProxyResources(getAssets(), getResources().getDisplayMetrics(), getResources().getConfiguration(), getResources());
        proxyResource.setTextStrategy(new AdaptTextStrategy() {
            @Override
            public boolean adaptText() {
                return true;
            }
        });

        // Installed before super.onCreate so that any inflation during it already goes through
        // ProxyLayoutFactory and the proxy resources.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new ProxyLayoutFactory(this, proxyResource));
        super.onCreate(savedInstanceState);

        if (mActivityDelegate == null) {
            mActivityDelegate = new EmptyActivityDelegate(this);
        }
        mActivityDelegate.onCreate();

        // 主线程空闲时上报页面
        Looper.myQueue().addIdleHandler(() -> {
            AdapterCore.getApmHandler().recordPage(getClass().getName());
            // Returning false removes the idle handler after its first run, so the page is
            // recorded once per onCreate, when the main queue first goes idle.
            return false;
        });

    }

    @Override
    public int initContentViewId() {
        return getContentViewId();
    }

    @Override
    public boolean isRNViewController() {
        return false;
    }

    ;

    @Override
    public boolean isWebViewController() {
        return false;
    }

    ;

    @Override
    public boolean skipAutoTrack() {
        return false;
    }

    ;

    /**
     * Returns {"uid":"<id>"} when the user has a non-empty token and {} otherwise; the id is
     * stored as a string through String.valueOf. A JSONException makes the result an empty string
     * instead of JSON.
     */
    @Override
    public String extraParam() {
        JSONObject params = new JSONObject();
        String uid = "";
        String token = AdapterCore.getUserHandler().getToken();
        try {
            if (!TextUtils.isEmpty(token)) {
                uid = String.valueOf(AdapterCore.getUserHandler().getUserId());
                params.put("uid", uid);
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().error(TAG, "extraParam is throw: ", e);
            return "";
        }
        return params.toString();
    }

    ;

    @Override
    public String tag() {
        return "";
    }

    ;

    @Override
    public String pageType() {
        return "";
    }

    ;

    @Override
    public boolean initViewImplInDerived() {
        return false;
    }

    ;

    @Override
    public void finish() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", finish");
        cancelDialog();
        super.finish();
        // Without the close animation, overridePendingTransition(0, 0) suppresses the default exit
        // transition.
        if (needShowCloseAnim()) {
            finishAnimation();
        } else {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onKeyBackDown() {
        return true;
    }

    public boolean needShowCloseAnim() {
        return showFinishAnim;
    }

    public void finishAnimation() {

    }

    @Override
    public void onStop() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onStop");
        super.onStop();
        mActivityDelegate.onStop();
        if (seabankActivityImpl != null) {
            seabankActivityImpl.onDestroy(this);
        }
    }

    @Override
    public void onResume() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onResume");
        super.onResume();
        setStatusBar();
        if (seabankActivityImpl != null) {
            seabankActivityImpl.onCreate(this);
        }
        mActivityDelegate.onResume();
    }

    @Override
    public void onBackPressed() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onBackPressed");
        // An intercepting subclass skips both the delegate and super, so the activity stays open.
        if (interceptBackPress()) {
            AdapterCore.getLogHandler().warn(TAG, getClass().getSimpleName()+"onBackPressed has been intercepted");
            return;
        }
        mActivityDelegate.onBackPressed();
        super.onBackPressed();
    }



    @Override
    public void onStart() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onStart");
        super.onStart();
        mActivityDelegate.onStart();
        if (seabankActivityImpl != null) {
            seabankActivityImpl.onResume(this);
        }
    }

    @Override
    public void onDestroy() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onDestroy");
        super.onDestroy();
        hideLoading();
        mActivityDelegate.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        AdapterCore.getLogHandler().debug(TAG, getClass().getSimpleName() + ", onNewIntent");
        super.onNewIntent(intent);
    }


    @Override
    public void onPause() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onPause");
        super.onPause();
        mActivityDelegate.onPause();
    }

    @Override
    public void onRestart() {
        AdapterCore.getLogHandler().info(TAG, getClass().getSimpleName() + ", onRestart");
        super.onRestart();
    }

    @Override
    public void setTheme() {
        if (seabankActivityImpl != null) {
            seabankActivityImpl.onRestart(this);
        }
    }

    /**
     * Runs on every onResume, so the status bar color and style are reapplied each time the
     * activity returns to the foreground.
     */
    public void setStatusBar() {
        ImmersionBarHelper.setStatusBarColor(
                this,
                15066597,
                0
        );
        ImmersionBarHelper.adaptStatusBar(this);
    }

    @Override
    public AutoTrackConfig provideAutoTrackConfig() {
        // The activity is its own AutoTrackConfig, so skipAutoTrack, extraParam, tag and pageType
        // here are what it supplies as configuration.
        return this;
    }

    /**
     * 是否拦截activity返回按键事件
     *
     * @return true 拦截, false 不拦截
     */
    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public Resources getResources() {
        if (proxyResource == null) {
            return super.getResources();
        }
        return proxyResource;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Only intents with an explicit component are recorded; intent must not be null, since
        // getComponent is called on it directly.
        if (intent.getComponent() != null) {
            AdapterCore.getApmHandler().recordActivityStart(intent.getComponent().getClassName());
        }
        Bundle finalOptions = options;
        // The start goes through AppThreads.runOnMainThread, and any exception raised there, such
        // as ActivityNotFoundException, is logged as a warning instead of reaching the caller.
        AppThreads.runOnMainThread(() -> {
            try {
                super.startActivityForResult(intent, requestCode, finalOptions);
            } catch (Exception e) {
                AdapterCore.getLogHandler().warn(TAG, "startActivityForResult Exception is " + e);
            }
        });
    }
}
