/*
 * Hosts React Native bundles, wrapping each lifecycle step in APM begin/end marks and forwarding
 * it to an optional IRnActivity found in ServiceRegistry. Each forward goes to the hook named in
 * its body, which differs from the callback: onCreate calls onSaveInstanceState, onStart calls
 * onResume, onResume calls onCreate, onStop calls onDestroy, and setTheme calls onRestart.
 * onCreate also installs hot-update proxy resources and a layout factory, may wake the screen,
 * registers with the app environment and the event bus, and opens a bundle named in a push
 * payload. Permission requests and results are passed to a PermissionHandler.
 */
package com.dalveren.bke.biz.base.rn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.core.view.LayoutInflaterCompat;

import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.event.PaymentEvent;
import com.dalveren.bke.biz.base.permission.PermissionHandler;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyLayoutFactory;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyResources;
import com.dalveren.bke.lib.hotupdate.res.strategy.AdaptTextStrategy;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.activity.MultiBundleReactActivity;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DBBaseReactActivity extends MultiBundleReactActivity {
    private static final String TAG = "DBBaseReactActivity";
    /**
     * Boolean intent extra; when true, onCreate adds window flags that keep the screen on and show
     * this page over the lock screen.
     */
    public static final String KEY_LOCK_WEAKUP = "key_local_weakup";

    /**
     * One handler per activity; it holds only the latest permission request.
     */
    private PermissionHandler mPermissionHandler = new PermissionHandler();

    /**
     * Built in onCreate; until then getResources returns the platform resources.
     */
    private ProxyResources proxyResource;

    /**
     * Resolved when the activity is constructed and may be null, so every forward checks it.
     */
    private IRnActivity rnActivityImpl = ServiceRegistry.getInstance().get(IRnActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        AdapterCore.getLogHandler().info(TAG, this.getClass().getSimpleName() + ", onCreate");
        Intent intent = getIntent();
        if (intent != null) {
            // 检测是否需要打开唤醒
            if (intent.getBooleanExtra(KEY_LOCK_WEAKUP, false)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }
        }

        AdapterCore.getAppEnvHandler().registerActivity(this);

        //热更资源
        proxyResource = new ProxyResources(getAssets(), getResources().getDisplayMetrics(), getResources().getConfiguration(),getResources());
        // The proxy above was built from getResources while proxyResource was still null, so it
        // wraps the platform resources; adaptText returning true turns on its text adaptation.
        proxyResource.setTextStrategy(new AdaptTextStrategy(){
            @Override
            public boolean adaptText() {
                return true;
            }
        });

            // Installed before super.onCreate, because LayoutInflater throws once a factory is
            // already set and all views inflated later must go through the proxy resources.
            LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new ProxyLayoutFactory(this,proxyResource));

        super.onCreate(savedInstanceState);
        // Silently update the input mode for this window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        AdapterCore.getLogHandler().debug(TAG, "onCreate - " + this);
        // Opens the bundle named in the push payload, if any, after the base activity is created.
        if (intent != null) {
            //deeplink 唤起
            dillBackTargetPage(intent.getStringExtra("PUSH_DATA_KEY"));
        }
        // savedInstanceState is null on a first launch and is passed on as is.
        if(rnActivityImpl!=null){
            rnActivityImpl.onSaveInstanceState(this, savedInstanceState);
        }
        //apm
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Both the base activity and the handler get the listener; the handler then prompts, or
        // checks directly before Android M.
        super.requestPermissions(permissions, requestCode, listener);
        mPermissionHandler.requestPermissions(this, requestCode, permissions, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The handler ignores results whose code differs from its latest request.
        mPermissionHandler.handleRequestResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        AdapterCore.getLogHandler().debug(TAG, "---onResume---" + this);
        // Status bar style is re-applied every time the page comes to the front.
        setStatusBar();
        if(rnActivityImpl!=null){
            rnActivityImpl.onCreate(this);
        }
        ActivityLifecycleManager.resumeEnd(this);

    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        AdapterCore.getLogHandler().debug(TAG, "---onStart---" + this);
        if(rnActivityImpl!=null) {
            rnActivityImpl.onResume(this);
        }
        //apm
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AdapterCore.getLogHandler().debug(TAG, "---onStop---" + this);
        if (rnActivityImpl != null) {
            rnActivityImpl.onDestroy(this);
        }
    }


    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        AdapterCore.getLogHandler().debug(TAG, "---onRestart---" + this);
        //apm
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AdapterCore.getLogHandler().debug(TAG, "onDestroy - " + this);
    }

    /**
     * Every registered instance gets the event, so any PaymentEvent posted on the default bus
     * finishes all open pages of this type, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(PaymentEvent rnBackToHomePage){
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdapterCore.getLogHandler().debug(TAG, "---onBackPressed---" + this);
    }

    /**
     * dillBack targetPage
     *
     * @param pushDataKey push payload
     */
    private void dillBackTargetPage(String pushDataKey) {
        // Expected payload is JSON whose propsString value is itself a JSON string holding
        // PUSH_TARGET_FLG (the bundle name) and PUSH_TARGET_DATA (a JSON object of props). Parse
        // errors are logged; optString gives "" for missing keys, and an empty name falls back to
        // scanning the raw string.
        if (TextUtils.isEmpty(pushDataKey)) {
            return;
        }
        // Payloads without the key are ignored without parsing.
        if (pushDataKey.contains("PUSH_TARGET_FLG")) {
            AdapterCore.getLogHandler().debug(TAG, "PUSH_DATA_KEY is " + pushDataKey);
            String bundleName = null;
            String targetProps = null;
            HashMap<String, Object> targetProp = new HashMap<>();
            String payload = "";
            try {
                JSONObject object = new JSONObject(pushDataKey);
                payload = object.optString("propsString");
                JSONObject payloadObject = new JSONObject(payload);
                bundleName = payloadObject.optString("PUSH_TARGET_FLG");
                AdapterCore.getLogHandler().debug(TAG, "bundleName 01 ~~~~ is " + bundleName);
                targetProps = payloadObject.optString("PUSH_TARGET_DATA");
                // targetProp stays an empty map unless parsing succeeds up to this line.
                targetProp = new HashMap<String, Object>(GsonUtils.fromJsonToMap(targetProps));
            } catch (Throwable e) {
                AdapterCore.getLogHandler().warn(TAG,"JSONObject Exception ", e);
            }
            if (TextUtils.isEmpty(bundleName)) {
                bundleName = getBundleNameFromString(pushDataKey);
                AdapterCore.getLogHandler().debug(TAG, "bundleName 02 ~~~~ is " + bundleName);
            }
            if (!TextUtils.isEmpty(bundleName)) {
                // The route is the React host string followed by the bundle name; it is pushed
                // from the main activity when one exists, otherwise from this one.
                String protocol = ReactSDKEnvironment.get().getReactInterface().getHost();
                ReactSDKEnvironment.get().push(AppProxy.getInstance().getMainActivity() != null ?AppProxy.getInstance().getMainActivity() : this , protocol + bundleName, targetProp);
            } else {
                AdapterCore.getLogHandler().log(TAG, "not fund targetBundleName");
            }
        }
    }

    /**
     * Reads the bundle name that follows PUSH_TARGET_FLG in a raw payload string.
     */
    private String getBundleNameFromString(String withNameString) {
        // Example: from {"PUSH_TARGET_FLG":"shop"} the text after the key is ":"shop"}; the
        // escaped marker is absent, the plain one ":" is found at 0, pos becomes 3, the closing
        // quote is at 7, and substring(3, 7) returns shop. Any step that finds nothing returns
        // null.
        String bundleName = null;

        if (TextUtils.isEmpty(withNameString)) {
            return bundleName;
        }
        int pos = withNameString.indexOf("PUSH_TARGET_FLG");
        if (pos<0) {
            return bundleName;
        }
        // 15 is the length of "PUSH_TARGET_FLG", so realStr1 starts just after the key.
        pos += 15;
        String realStr1 = withNameString.substring(pos);
        // The backslash-escaped form appears when the JSON sits inside another JSON string; the
        // plain form is tried only if it is absent.
        String splitMarker = "\\\":\\\"";
        pos = realStr1.indexOf(splitMarker);
        if (pos<0) {
            splitMarker = "\":\"";
            pos = realStr1.indexOf(splitMarker);
        }
        if (pos<0) {
            return bundleName;
        }

        pos += splitMarker.length();
        // The closing quote is likewise searched in escaped form first, starting after the marker.
        int pos1 = realStr1.indexOf("\\\"", pos);
        if (pos1<0) {
            pos1 = realStr1.indexOf("\"", pos);
        }
        if (pos1<0) {
            return bundleName;
        }

        bundleName = realStr1.substring(pos, pos1);
        return bundleName;
    }

    public void setStatusBar() {
        ImmersionBarHelper.setStatusBarColor(this, 15066597, 0);
        ImmersionBarHelper.applyStatusBar(this);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key or touch event marks the app as interacting before normal dispatch.
        AdapterCore.getEventHandler().setInteracting(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AdapterCore.getEventHandler().setInteracting(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Resources getResources() {
        // Null during construction and while the proxy is being built in onCreate, so early
        // callers get the platform resources.
        if (proxyResource == null){
            return super.getResources();
        }else{
            return proxyResource;
        }
    }

    @Override
    public void setTheme() {
        // Sets no theme here; it only forwards to the service hook named onRestart, which
        // subclasses may replace.
        if (rnActivityImpl != null) {
            rnActivityImpl.onRestart(this);
        }
    }
}
