/*
 * Provides the React-hosted QR scanning screen. It inflates UserExtraBinding, wires the back,
 * my-QR, flash, album, camera-access and menu controls, and hands scanner and activity work to a
 * DBQRCodeHelper, while taps and scan results go to a QRCodeCallback. It follows the host's
 * lifecycle. On attach it starts observing the lifecycle, publishes itself in DBQRCodeViewHolder
 * and checks camera permission. Pause stops scanning, resume restarts it and refreshes the
 * permission panel, and detach undoes the attach steps, stops scanning and destroys the scanner.
 * An optional IDBQRCodeView from ServiceRegistry can adjust the UI at construction and handle
 * camera-open errors.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.user_extra.databinding.UserExtraBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class DBQRCodeView extends DBBaseView implements SeabankClickListener, LifecycleObserver {
    public static final String TAG = "DBQRCodeView";
    @NonNull
    private final DBQRCodeHelper mHelper;
    @Nullable
    private QRCodeCallback mCallback;
    @NonNull
    private UserExtraBinding binding;
    @Nullable
    private Lifecycle mLifecycle;
    @Nullable
    private IDBQRCodeView dbQRCodeViewImpl = ServiceRegistry.getInstance().get(IDBQRCodeView.class);

    public DBQRCodeView(@NonNull Context context) {
        this(context, null);
    }

    public DBQRCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LifecycleOwner lifecycleOwner = null;
        // Owner lookup order: first the React context's current activity if it is a
        // LifecycleOwner, then the context itself.
        if (context instanceof ThemedReactContext) {
            Activity activity = ((ThemedReactContext) context).getCurrentActivity();
            if (activity instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner) activity;
            } else {
                AdapterCore.getLogHandler().warn(TAG, "activity is not LifecycleOwner: " + activity);
            }
        } else {
            AdapterCore.getLogHandler().debug(TAG, "context is not ThemedReactContext: " + context);
        }
        if (lifecycleOwner == null && context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }
        if (lifecycleOwner != null) {
            mLifecycle = lifecycleOwner.getLifecycle();
        } else {
            AdapterCore.getLogHandler().warn(TAG, "lifecycleOwner is null");
        }
        // Inflated without a parent and then added as this view's only child here.
        binding = UserExtraBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        mHelper = new DBQRCodeHelper<>(this);
        // Every control shares this view as its click listener, and onSeabankClick tells them
        // apart by id.
        findViewById(R.id.iv_qrcode_scan_view_back).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_my_qr).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_flash).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_album).setOnClickListener(this);
        findViewById(R.id.ll_access_camera).setOnClickListener(this);
        binding.ivQrcodeScanViewMenu.setOnClickListener(this);
        // Press feedback is added only to the three bottom buttons.
        findViewById(R.id.rl_qrcode_view_my_qr).setOnTouchListener(new OpacityTouchListener());
        findViewById(R.id.rl_qrcode_view_flash).setOnTouchListener(new OpacityTouchListener());
        findViewById(R.id.rl_qrcode_view_album).setOnTouchListener(new OpacityTouchListener());
        // Gives the optional implementation the binding so it can change the inflated UI before
        // the view is attached.
        BizUiCallback uiCallback = dbQRCodeViewImpl;
        if (uiCallback != null) {
            uiCallback.initUi(binding);
        }
    }

    /**
     * A granted permission changes nothing here. Without it, Android M and later go through the
     * helper's runtime request. Older versions have no runtime request, so the failure panel is
     * shown at once.
     */
    private void permissionsCheck() {
        boolean hasPermission = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        AdapterCore.getLogHandler().debug(TAG, "~~permissionsCheck~~ hasPermission:" + hasPermission);
        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mHelper.requestCameraPermission();
            } else {
                showCameraPermissionFailedMessage(true);
            }
        }
    }

    @NonNull
    public UserExtraBinding getViewBinding() {
        return binding;
    }

    @Override
    public void onAttachedToWindow() {
        AdapterCore.getLogHandler().debug(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // Paired with removeObserver on detach, so resume and pause events reach only an attached
        // view.
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        }
        // The most recently attached view replaces any earlier one in the holder.
        DBQRCodeViewHolder.get().setView(this);
        permissionsCheck();
    }

    @Override
    public void onDetachedFromWindow() {
        AdapterCore.getLogHandler().debug(TAG, "onDetachedFromWindow");
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
        // On detach, the holder is cleared only if it still points at this view.
        if (DBQRCodeViewHolder.get().getView() == this) {
            DBQRCodeViewHolder.get().setView(null);
        }
        super.onDetachedFromWindow();
        // Scanning is stopped before the scanner is destroyed.
        mHelper.stopScan();
        mHelper.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy() {
        // Only logs; the scanner is released on detach, not here.
        AdapterCore.getLogHandler().debug(TAG, "onHostDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onHostPause() {
        AdapterCore.getLogHandler().debug(TAG, "onHostPause");
        // Scanning stops while the host is paused and starts again in onHostResume.
        mHelper.stopScan();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onHostResume() {
        AdapterCore.getLogHandler().debug(TAG, "onHostResume");
        // Permission is checked again on each resume, so returning from the settings page with
        // access granted hides the panel. startScan runs whether or not access is granted.
        boolean hasPermission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        mHelper.startScan();
        if (hasPermission) {
            showCameraPermissionFailedMessage(false);
        } else {
            showCameraPermissionFailedMessage(true);
        }
    }

    /**
     * 打开摄像头失败
     */
    public void onOpenCameraError() {
        // Ignored when no implementation was registered.
        if (dbQRCodeViewImpl != null) {
            dbQRCodeViewImpl.onOpenCameraError(this);
        }
    }

    public void onScanSuccess(String str, int type) {
        if (mCallback != null) {
            // The third argument is true only for a non-empty result: "" and null both give false.
            mCallback.onNext(this, str, !TextUtils.isEmpty(str), type);
        }
    }

    @Override
    public void onSeabankClick(View v) {
        // Flash, album and camera-access go to the helper. Back, my-QR, description and menu go to
        // the callback, if one is set.
        int viewId = v.getId();
        if (viewId == R.id.iv_qrcode_scan_view_back) {
            if (mCallback != null) {
                mCallback.onBack(this);
            }
        } else if (viewId == R.id.rl_qrcode_view_my_qr) {
            if (mCallback != null) {
                mCallback.onTransform(this);
            }
        } else if (viewId == R.id.rl_qrcode_view_flash) {
            mHelper.clickFlashSwitch();
        } else if (viewId == R.id.rl_qrcode_view_album) {
            mHelper.jumpToAlbum();
        } else if (viewId == R.id.ll_access_camera) {
            mHelper.gotoSettingView();
        } else if (viewId == R.id.rl_qrcode_scan_view_desc) {
            if (mCallback != null) {
                mCallback.onClickDesc(this);
            }
        } else if (viewId == R.id.iv_qrcode_scan_view_menu) {
            if (mCallback != null) {
                mCallback.onClickMenu(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Raw clicks go through ClickDebouncer with this SeabankClickListener; the actual handling
        // per control is in onSeabankClick.
        ClickDebouncer.handleClick(this, v);
    }

    public void setCallback(QRCodeCallback mCallback) {
        // Replaces any earlier callback; passing null stops delivery of events.
        this.mCallback = mCallback;
    }

    public void setClickableDesc(String strText) {
        // The text is wrapped in <u> and parsed as HTML, so markup inside strText is interpreted
        // too. The icon is hidden, 5dp padding (converted to pixels) is set on every side, and the
        // row becomes clickable.
        binding.tvQrcodeScanViewDesc.setText(Html.fromHtml("<u>" + strText + "</u>"));
        binding.ivQrcodeScanViewDescIcon.setVisibility(GONE);
        int px = DisplayUtils.dp2px(getContext(), 5.0F);
        binding.rlQrcodeScanViewDesc.setPadding(px, px, px, px);
        binding.rlQrcodeScanViewDesc.setOnClickListener(this);
    }

    public void setTitle(String title) {
        binding.tvQrcodeScanViewTitle.setText(title);
    }

    public void showCameraPermissionFailedMessage(boolean show) {
        // Looked up by id on every call rather than cached.
        View viewCameraPermissionFailed = findViewById(R.id.include_qrcode_camera_permission_failed);
        if (show) {
            viewCameraPermissionFailed.setVisibility(VISIBLE);
        } else {
            viewCameraPermissionFailed.setVisibility(GONE);
        }
    }

    public void startLoading() {
        // Posted to the main thread by the helper; shows only on BaseActivity hosts.
        mHelper.startLoading();
    }

    public void startSession() {
        mHelper.startSession();
    }

    public void stopLoading() {
        mHelper.stopLoading();
        // After the loading indicator is hidden, the hidden-bar state is applied again; both tasks
        // are posted to the main thread in this order.
        mHelper.initImmersionBar();
    }

    public void stopSession() {
        mHelper.stopSession();
    }
}
