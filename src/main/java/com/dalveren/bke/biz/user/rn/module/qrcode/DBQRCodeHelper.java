/*
 * Connects a DBQRCodeView to the hosting activity and to a scanner implementation obtained from
 * ServiceRegistry, and carries out the view's camera, flash, session, permission and loading
 * requests. The constructor picks the activity from the React context, or else from AppManager's
 * current activity, and keeps it only when it is an AppCompatActivity. It then hides the system
 * bars, asks the implementation for a scan object of type T and moves the top bar below the status
 * bar. Scan calls go to the implementation with that T object, mostly together with the view.
 * Actions that need the activity skip their work when none was kept.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

/**
 * T is whatever scan object the implementation returns from provideScanView; the helper only
 * stores it and hands it back in later calls.
 */
public class DBQRCodeHelper<T> {
    public static final String TAG = "DBQRCodeHelper";
    @NonNull
    private final DBQRCodeView mView;
    @NonNull
    private final IScanView<T> mScanViewImpl = ServiceRegistry.getInstance().get(IScanView.class);
    /**
     * Null until init runs; the permission listener checks it before opening the camera.
     */
    private T mScanView;
    /**
     * Results carrying any other request code are ignored by the listener below, which returns
     * false for them.
     */
    private static final int REQUEST_CODE = 1001;

    @Nullable
    private AppCompatActivity mActivity;

    public DBQRCodeHelper(@NonNull DBQRCodeView view) {
        this.mView = view;
        Activity activity = null;
        // The React context's current activity comes first; AppManager is consulted only when that
        // gives null or the context is not a ThemedReactContext.
        if (view.getContext() instanceof ThemedReactContext) {
            activity = (((ThemedReactContext) view.getContext()).getCurrentActivity());
        }
        if (activity == null) {
            activity = AppManager.getInstance().getCurrentActivity();
        }
        // A plain Activity is logged as an error and leaves mActivity null, but init still runs.
        if (activity instanceof AppCompatActivity) {
            this.mActivity = (AppCompatActivity) activity;
        } else {
            SLog.error(TAG, "activity is not AppCompatActivity");
        }
        SLog.verbose(TAG, "Current activity is:" + activity);
        // Runs from the constructor, so the view must already hold its inflated layout;
        // DBQRCodeView adds its binding before creating the helper.
        init();
    }

    private void init() {
        initImmersionBar();
        // mScanView must be set before setScanBox and before any later forwarding call, since they
        // all pass it on.
        this.mScanView = mScanViewImpl.provideScanView(mActivity, mView);
        mScanViewImpl.setScanBox(mView, mScanView);
        // The top bar's top margin becomes the status bar height, so its parent must be a
        // RelativeLayout or the cast fails.
        int statusBarHeight = ImmersionBarHelper.getStatusBarHeight(mView.getContext());
        ((RelativeLayout.LayoutParams) ((RelativeLayout) mView
                .findViewById(R.id.rl_qrcode_scan_view_topLayout)).getLayoutParams())
                .topMargin = statusBarHeight;
    }

    public void clickFlashSwitch() {
        mScanViewImpl.clickFlashSwitch(mView, mScanView);
    }

    /**
     * Opens the system app-details settings page for this package, where camera access can be
     * granted by hand.
     */
    public void gotoSettingView() {
        if (mActivity != null) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } else {
            AdapterCore.getLogHandler().info(TAG, "--gotoSettingView-- mActivity is null");
        }
    }

    public void initImmersionBar() {
        // Posted to the main thread so it can be called from any thread; mActivity is read when
        // the task runs, not when it is posted.
        AppThreads.runOnMainThread(() -> {
            if (mActivity != null) {
                ImmersionBar.with(mActivity)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init();
            }
        });
    }

    public void jumpToAlbum() {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, QRImageGridActivity.class);
            intent.putExtra("extra_from_type", 2);
            mActivity.startActivity(intent);
        }
    }

    public void onDestroy() {
        AdapterCore.getLogHandler().debug(TAG, "onDestroy");
        // Called by DBQRCodeView on detach, after stopScan.
        mScanViewImpl.onDestroy(mView, mScanView);
    }

    public void requestCameraPermission() {
        // With no activity there is nothing to request through, so the view's permission panel
        // stays as it is.
        if (mActivity == null) {
            AdapterCore.getLogHandler().debug(TAG, "--requestCameraPermission-- mActivity is null");
            return;
        }
        // Before Android M there is no runtime request, so nothing happens here; DBQRCodeView
        // shows the failure panel itself in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // The request only works when the host implements React Native's
                // PermissionAwareActivity; otherwise it is logged and no dialog appears.
                if (mActivity instanceof PermissionAwareActivity) {
                    ((PermissionAwareActivity) mActivity).requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE, new PermissionListener() {
                        @Override
                        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                            if (requestCode != REQUEST_CODE) {
                                return false;
                            }
                            // An interrupted request delivers no results
                            if (grantResults == null || grantResults.length == 0) {
                                return true;
                            }
                            AdapterCore.getLogHandler().debug(TAG, "onRequestPermissionsResult: " + grantResults[0]);
                            // Only the first result is read because only CAMERA was requested. For
                            // example, {PERMISSION_GRANTED} hides the panel, opens the camera and
                            // starts scanning, in that order.
                            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && mScanView != null && mView != null) {
                                mView.showCameraPermissionFailedMessage(false);
                                mScanViewImpl.openCamera(mScanView);
                                mScanViewImpl.startScan(mScanView);
                            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && mView != null) {
                                mView.showCameraPermissionFailedMessage(true);
                            }
                            return true;
                        }
                    });
                } else {
                    AdapterCore.getLogHandler().info(TAG, "Can not requestCameraPermission because:" + mActivity);
                }
            }
        }
    }

    public void startLoading() {
        AppThreads.runOnMainThread(() -> {
            // The loading indicator exists only on BaseActivity hosts; for any other activity, or
            // none, nothing is shown.
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showLoading();
            }
        });
    }

    public void startScan() {
        // This call passes only the scan object and does not depend on mActivity, so it runs even
        // when no activity was found.
        mScanViewImpl.startScan(mScanView);
    }

    public void startSession() {
        mScanViewImpl.startSession(mView, mScanView);
    }

    public void stopLoading() {
        AppThreads.runOnMainThread(() -> {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).hideLoading();
            }
        });
    }

    public void stopScan() {
        mScanViewImpl.stopScan(mView, mScanView);
    }

    public void stopSession() {
        mScanViewImpl.stopSession(mView, mScanView);
    }
}
