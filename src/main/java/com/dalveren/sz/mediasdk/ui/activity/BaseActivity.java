/*
 * Base screen for the media pages. It wraps each page's layout in a shared frame, reports create,
 * start, resume, pause, stop and destroy to the lifecycle callback from Sdk.getConfig(), and
 * routes activity and permission results by request code. onCreate sets the lifecycle callback,
 * navigator and audio manager that the later callbacks use, so it must run first. It also
 * registers the activity on the default EventBus, and onDestroy undoes that. Subclasses supply an
 * id that lets an ActivityFinishEvent close them and say whether to refresh on resume. They may
 * also list CallbackKey objects, which are kept in a map keyed by class name plus key.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.lifecycle.ActivityLifecycleCallback;
import com.dalveren.sdk.modules.ui.navigator.NavigationParams;
import com.dalveren.sdk.modules.ui.navigator.Navigator;
import com.dalveren.sdk.modules.ui.navigator.interfaces.NavigationResultListener;
import com.dalveren.sdk.modules.ui.navigator.interfaces.ScreenNamed;
import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.callbackframework.CallbackKey;
import com.dalveren.sz.mediasdk.callbackframework.CallbackStore;
import com.dalveren.sz.mediasdk.callbackframework.KeyProvider;
import com.dalveren.sz.mediasdk.permission.PermissionManager;
import com.dalveren.sz.mediasdk.ui.ActivityFinishEvent;
import com.dalveren.sz.mediasdk.ui.view.popup.ConfirmPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements NavigationResultListener, ScreenNamed, KeyProvider, CallbackStore {
    private static final String TAG = "BaseActivity";
    private ActivityLifecycleCallback activityLifecycle;
    private Navigator navigator;
    private ConfirmPopup popup;
    /**
     * Stays true until the end of the first onResume; onRefresh runs before it is cleared, so a
     * refresh during the first resume still reads true.
     */
    public boolean isFirstResume = true;
    /**
     * Set to this in onCreate; it is null before that.
     */
    public Context context;
    private FrameLayout notchContainer;
    private FrameLayout contentContainer;
    /**
     * Backing map for the CallbackStore methods; putting an existing key replaces the earlier
     * entry.
     */
    private final Map<String, CallbackKey> callbacks = new HashMap<>();
    /**
     * Set at the start of onCreate; onPause and requestMusicAudioFocus both check it for null
     * before use.
     */
    private AudioManager audioManager;

    public BaseActivity() {
    }

    public abstract String getActivityId();

    /**
     * Used by the cancel listener in showPopup; returns null until showPopup has run once.
     */
    public static ConfirmPopup getPopup(BaseActivity activity) {
        return activity.popup;
    }

    /**
     * requestWindowFeature must be called before any content is added, so call this before
     * setContentView.
     */
    public void setFullScreen() {
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
    }

    /**
     * Picks flags by API level: 21 and up clears one flag, adds another and sets status bar colour
     * 0; 19 and 20 set the visibility and add the cleared flag instead; below 19 nothing changes.
     */
    public static void setTransparentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(5376);
            window.addFlags(-2147483648);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.getDecorView().setSystemUiVisibility(5376);
            window.addFlags(67108864);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // The requested layout is not set directly: the base frame is set instead and the page
        // layout is inflated into content_container, so subclass findViewById calls work once this
        // returns.
        super.setContentView(R.layout.media_sdk_activity_base);
        this.notchContainer = (FrameLayout)this.findViewById(R.id.notch_container);
        this.notchContainer.setTag("notch_container");
        this.contentContainer = (FrameLayout)this.findViewById(R.id.content_container);
        this.inflateContent(layoutResID);
    }

    private void inflateContent(int layoutResID) {
        // attachToRoot is true, so the inflated views are added straight into contentContainer.
        LayoutInflater.from(this).inflate(layoutResID, this.contentContainer, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The audio manager and Fresco are set up before super.onCreate; the hasBeenInitialized
        // guard stops Fresco from being initialised again when another page is created.
        this.audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this.getApplicationContext());
        }

        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setNavigationBarColor(getResources().getColor(R.color.media_sdk_black));
        }

        super.onCreate(savedInstanceState);
        // The lifecycle callback and navigator are read here, so the other lifecycle and result
        // methods depend on onCreate having run.
        this.activityLifecycle = Sdk.getConfig().getLifecycle();
        this.navigator = Sdk.getConfig().getNavigator();
        this.activityLifecycle.onActivityCreated(this);
        // A failed orientation request is only logged, and creation continues.
        try {
            this.setRequestedOrientation(1);
        } catch (Exception e) {
            Log.e(TAG, "setRequestedOrientation error", e);
        }

        this.context = this;
        // getKeys returns null by default, so nothing is registered unless a subclass overrides
        // it.
        this.registerCallbacks(this.getKeys());
        // EventBus needs at least one @Subscribe method on the registered object;
        // OnMediaActivityFinishMsg provides it.
        EventBus.getDefault().register(this);
    }

    /**
     * Hook run from the popup's confirm action just before the activity finishes.
     */
    public void onPopupDismiss() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 16057 resumes the pending PermissionManager request and goes to neither super nor
        // the navigator; every other code goes to both.
        if (16057 == requestCode) {
            PermissionManager.continueCurrentRequest();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            this.navigator.onActivityResult(this, requestCode, resultCode, data);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.activityLifecycle.onActivityResumed(this);
        // When shouldRefreshOnResume returns true, onRefresh runs on every resume, the first one
        // included.
        if (this.shouldRefreshOnResume()) {
            this.onRefresh();
        }

        this.isFirstResume = false;
        this.requestMusicAudioFocus();
    }

    public abstract boolean shouldRefreshOnResume();

    public void onRefresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
        this.activityLifecycle.onActivityPaused(this);
        // Focus is given up with the same null listener that requestMusicAudioFocus used.
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener)null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activityLifecycle.onActivityDestroyed(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activityLifecycle.onActivityStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.activityLifecycle.onActivityStopped(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public List<CallbackKey> getKeys() {
        return null;
    }

    /**
     * Each key is stored under its runtime class name plus getKey(); a key of class com.x.K
     * returning "a" is stored as "com.x.Ka". A null or empty list and null entries are skipped,
     * and a duplicate name overwrites the earlier entry.
     */
    public void registerCallbacks(List<CallbackKey> keys) {
        if (keys != null && !keys.isEmpty()) {
            for (CallbackKey key : keys) {
                if (key != null) {
                    this.putCallback(key.getClass().getName() + key.getKey(), key);
                }
            }
        }

    }

    @Override
    public void putCallback(String key, CallbackKey callbackKey) {
        this.callbacks.put(key, callbackKey);
    }

    @Override
    public Object getCallback(String key) {
        // Returns null when nothing is stored under the key.
        return this.callbacks.get(key);
    }

    @Override
    public void removeCallback(String key) {
        this.callbacks.remove(key);
    }

    @Override
    public void clear() {
        this.callbacks.clear();
    }

    @Override
    public String getScreenName() {
        // Uses the runtime class, so each subclass reports its own simple name.
        return this.getClass().getSimpleName();
    }

    public Navigator getNavigator() {
        return this.navigator;
    }

    public JsonObject getLaunchParams() {
        // Parsed again from the launch intent on every call.
        return NavigationParams.parse(this.getIntent());
    }

    public <T> T parseParams(Class<T> classOfT) {
        return GsonHolder.GSON.fromJson(this.getLaunchParams(), classOfT);
    }

    @Override
    public void onNavigationResult(int requestCode, String callbackKey, JsonObject result) {
    }

    /**
     * Override to return true to consume the key handled in onKeyDown.
     */
    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For keyCode 4, a true result from interceptBackPress consumes the event and super is
        // skipped.
        if (keyCode == 4 && this.interceptBackPress()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 16056 goes to PermissionManager; all other codes go to super.
        if (16056 == requestCode) {
            PermissionManager.onRequestPermissionsResult(permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public void onLeavePage() {
    }

    /**
     * The popup is built only once, so content, confirmLabel and needBack take effect on the first
     * call. Later calls reshow it with the original text. Cancel dismisses it, and confirm runs
     * onPopupDismiss and then finishes.
     */
    public void showPopup(String content, String confirmLabel, boolean needBack) {
        if (this.popup == null) {
            this.popup = new ConfirmPopup(this);
            this.popup.setContent(content, confirmLabel, new ConfirmPopup.ConfirmListener() {
                @Override
                public void onCancel(ConfirmPopup popup) {
                    BaseActivity.getPopup(BaseActivity.this).dismiss();
                }

                @Override
                public void onConfirm(ConfirmPopup popup) {
                    BaseActivity.this.onPopupDismiss();
                    BaseActivity.this.finish();
                }
            });
            this.popup.setShadowDismissEnabled(needBack);
        }

        // The isShowing check keeps repeated calls from showing it again while it is already up.
        if (!this.popup.isShowing()) {
            this.popup.show();
        }

    }

    private void requestMusicAudioFocus() {
        // Focus is requested only while music is playing; onPause abandons it.
        if (this.audioManager != null && this.audioManager.isMusicActive()) {
            this.audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener)null, 3, 2);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void OnMediaActivityFinishMsg(ActivityFinishEvent event) {
        // Only an event with a non-empty activityId equal to getActivityId finishes this page.
        // ThreadMode.MAIN delivers it on the main thread, where finish is called.
        if (event != null && !TextUtils.isEmpty(event.activityId) && event.activityId.equals(this.getActivityId())) {
            this.finish();
        }

    }

}
