/*
 * Base activity for the media screens. Before the superclass's onCreate, it installs proxied
 * resources and a layout factory. It reports launch, idle and user-interaction events to
 * AdapterCore handlers. It also bridges permission requests to one stored PermissionListener, and
 * it acts as its own auto-track configuration, adding the user id when a token exists. Subclasses
 * share the intent extra keys, request codes, size limits and default choice count declared here.
 */
package com.dalveren.bke.lib.media.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.autotracker.interfaces.AutoTrackConfig;
import com.dalveren.autotracker.interfaces.AutoTrackConfigProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyLayoutFactory;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyResources;
import com.dalveren.bke.lib.hotupdate.res.strategy.AdaptTextStrategy;
import com.dalveren.bke.lib.media.service.TintManager;
import com.dalveren.bke.lib.media.util.ToastHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体Activity的基类
 */
public class MediaBaseActivity extends BaseActivity implements AutoTrackConfigProvider, AutoTrackConfig, PermissionAwareActivity {
    /**
     * 扫一扫
     */
    public static final int TYPE_FROM_QRCODE = 2;
    /**
     * 图库
     */
    public static final int TYPE_FROM_GALLERY = 1;
    /**
     * 相机
     */
    public static final int TYPE_FROM_CAMERA = 0;

    /**
     * file管理器
     */
    public static final int TYPE_FROM_FILE_MANAGER = 3;
    /**
     * Fallback value for EXTRA_FROM_TYPE, outside the 0 to 3 range used by camera, gallery, QR
     * code and file manager.
     */
    public static final int TYPE_FROM_UNKNOWN = -1;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * 强制裁剪开关
     */
    public static final String EXTRA_KEY_NEED_CROP = "extra_key_need_crop";
    /**
     * 多选开关
     */
    public static final String EXTRA_KEY_MULTIPLE_CHOICES = "extra_key_multiple_choices";
    /**
     * 多选数量限制，默认为5
     */
    public static final String EXTRA_KEY_MAX_CHOICES_COUNT = "extra_key_max_choices_count";

    public static final String EXTRA_SHOW_CORNER_LINE = "extra_show_corner_line";

    public static final String EXTRA_NEED_PREVIEW = "extra_need_preview";

    public static final String EXTRA_NEED_COMPRESS = "extra_key_need_compress";

    public static final String EXTRA_IMAGE_SIZE_LIMIT = "extra_image_size_limit";

    public static final String EXTRA_FILE_SIZE_LIMIT = "extra_file_size_limit";

    public static final String EXTRA_SUPPORT_UPLOAD = "extra_support_upload";

    public static final String EXTRA_KEY_FOR_SDK_REQ_CODE = "extra_sdk_request_code";

    public static final String EXTRA_CROP_ACTIVITY_NAME = "extra_crop_activity_name";

    /**
     * 区分图片选择入口来源
     */
    public static final String EXTRA_FROM_TYPE = "extra_from_type";

    /**
     * 图片预览页面要显示的预览图的路径
     */
    public static final String EXTRA_PREVIEW_TARGET = "extra_preview_target";

    /**
     * 选中的图片
     */
    public static final String EXTRA_SELECTED_IMAGES = "extra_selected_images";

    /**
     * 选择图片要显示那一类型的图片
     */
    public static final String EXTRA_SELECT_IMAGE_TYPE = "extra_select_image_type";

    public static final String EXTRA_FILE_PATH = "extra_file_path";

    public static final String EXTRA_EXTEND = "extra_extend";

    /**
     * Request codes 1001 to 1004 differ from each other and from
     * REQUEST_CODE_PERMISSIONS_IN_ADVANCED (999), so each returning result can be told apart by
     * its code.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1003;
    public static final int REQUEST_CODE_PREVIEW = 1002;
    public static final int REQUEST_CODE_CROP = 1001;
    public static final int REQUEST_CODE_PREVIEW_FILE = 1004;
    public static final int REQUEST_CODE_PERMISSIONS_IN_ADVANCED = 999;

    public static final String TAG = "MediaBaseActivity";

    /**
     * Evaluates to 5120, and DEFAULT_FILE_SIZE_LIMIT below to 15360, three times as large.
     */
    public static final int DEFAULT_IMAGE_SIZE_LIMIT = 5 * 1024;

    public static final int DEFAULT_FILE_SIZE_LIMIT = 15 * 1024;

    /**
     * Matches the default of 5 stated for EXTRA_KEY_MAX_CHOICES_COUNT and the DEFAULT_MAX_SELECT
     * used by ImageItemAdapter.
     */
    public static final int DEFAULT_MAX_CHOICES_COUNT = 5;

    /**
     * 是否提前请求权限
     */
    public static final String EXTRA_REQUEST_PERMISSION_IN_ADVANCE = "extra_request_permission_in_advance";
    public TintManager tintManager;

    /**
     * Assigned in onCreate; until then getResources falls back to the platform resources.
     */
    private ProxyResources proxyResource;

    /**
     * Only one listener and request code are held. A new requestPermissions call replaces both, so
     * a result still pending for the earlier code no longer passes the check in
     * onRequestPermissionsResult.
     */
    private PermissionListener mListener;

    private int mRequestCode;


    public boolean needLoginStatus() {
        return true;
    }

    /**
     * 请求权限
     *
     * @param permissions 权限
     * @param requestCode 请求码
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Stored before the request is made so the result callback can match the code and reach
        // this listener.
        mListener = listener;
        mRequestCode = requestCode;
        // Below API 23, permissions are decided at install time and no dialog exists. The current
        // grant states are computed and passed straight to onRequestPermissionsResult, so the
        // listener is called synchronously, before this method returns.
        if (Build.VERSION.SDK_INT < 23) {
            onRequestPermissionsResult(requestCode, permissions, getAppPermissions(this, permissions));
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code from the latest requestPermissions call is forwarded. For example, after a
        // request with 999, a result arriving with 1003 still reaches the superclass but not
        // mListener.
        if (mRequestCode == requestCode) {
            if (mListener != null) {
                mListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * 检查权限并返回
     */
    private int[] getAppPermissions(Context activity, String[] permissions) {
        // Java initialises the array to 0, which equals PackageManager.PERMISSION_GRANTED, so null
        // or empty permission names are reported as granted.
        final int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            if (!TextUtils.isEmpty((permissions[i]))) {
                // Gives PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for each permission, in
                // the same order as the input array.
                grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            }
        }
        return grantResults;
    }

    /**
     * 检查权限是否已授予
     */
    public boolean checkPermission(@NonNull String permissions) {
        return ContextCompat.checkSelfPermission(MediaBaseActivity.this, permissions) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //页面追踪监控
        AdapterCore.getAppEnvHandler().trackActivity(this);
        // Built from this activity's assets, metrics and configuration, and wraps the platform
        // resources. proxyResource is still null while these getResources() calls run, so they
        // return the platform object rather than the proxy.
        proxyResource = new ProxyResources(this.getAssets(), this.getResources().getDisplayMetrics(), this.getResources().getConfiguration(), this.getResources());
        // adaptText always reports true for every activity that derives from this class.
        proxyResource.setTextStrategy(new AdaptTextStrategy() {
            @Override
            public boolean adaptText() {
                return true;
            }
        });
        // Runs before super.onCreate so the factory is in place before the superclass can inflate
        // views or install a factory of its own. LayoutInflater throws if a second factory is set
        // on the same inflater.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new ProxyLayoutFactory(this, proxyResource));
        super.onCreate(savedInstanceState);
        setStatusBar();
        //Activity 空闲时埋点
        Looper.myQueue().addIdleHandler(() -> {
            // Returning false removes the handler after its first run, so idle is reported once
            // per onCreate, the first time the main queue runs out of messages.
            AdapterCore.getApmHandler().onActivityIdle(getClass().getName());
            return false;
        });
        //如果在被异常中断后重启，用户未登录，通知登录失效
        if (savedInstanceState != null && needLoginStatus() && !AdapterCore.getUserHandler().isLogin()) {
            // Only on recreation with saved state: if this page requires login and the user is no
            // longer logged in, the unauthorized notice is raised.
            AppProxy.getInstance().notifyUnauthorized(true);
        }
    }

    @Override
    public Resources getResources() {
        // Framework code can call getResources before onCreate assigns proxyResource, so until
        // then the platform resources are returned instead of null.
        if (proxyResource == null) {
            return super.getResources();
        }
        return proxyResource;
    }

    public void setStatusBar() {
        ImmersionBarHelper.setStatusBarColor(this, 0);
        ImmersionBarHelper.initImmersion(this);
    }

    @Override
    public int initContentViewId() {
        return 0;
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showToast(String content) {
        // showToast is routed to the ToastHelper instance obtained for this context.
        ToastHelper.getInstance(this).showToastMessage(content);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, including moves, reports user interaction before normal dispatch. The
        // super result is returned unchanged, so event handling is unaffected.
        AdapterCore.getEventHandler().onUserInteraction(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events report user interaction the same way as touches, without changing their
        // dispatch result.
        AdapterCore.getEventHandler().onUserInteraction(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        //埋点
        if (intent.getComponent() != null) {
            AdapterCore.getApmHandler().onActivityLaunch(intent.getComponent().getClassName());
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //region: AutoTrackConfigProvider & AutoTrackConfig

    @Override
    public AutoTrackConfig provideAutoTrackConfig() {
        // The activity returns itself, so the overrides in this region form the configuration it
        // provides.
        return this;
    }

    @Override
    public String pageType() {
        // pageType and tag return empty strings unless a subclass overrides them.
        return "";
    }

    @Override
    public String tag() {
        return "";
    }

    @Override
    public String extraParam() {
        // Returns "{}" when the token is empty and, for example, {"uid":"42"} for user id 42, with
        // the id stored as a string. The empty string remains only if put throws.
        String extra = "";
        JSONObject config = new JSONObject();
        String token = AdapterCore.getUserHandler().getToken();
        try {
            if (!TextUtils.isEmpty(token)) {
                config.put("uid", AdapterCore.getUserHandler().getUserId() + "");
            }
            extra = config.toString();
        } catch (JSONException e) {
            AdapterCore.getLogHandler().logError(TAG, "extraParam is throw:", e);
        }
        return extra;
    }

    @Override
    public boolean isWebViewController() {
        // All three flags report false here; subclasses may override them.
        return false;
    }

    @Override
    public boolean isRNViewController() {
        return false;
    }

    @Override
    public boolean skipAutoTrack() {
        return false;
    }
    //endregion
    ////////////////////////////////////////////////////////////////////////////////////////////////

}
