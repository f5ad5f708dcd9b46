/*
 * Adapts the HMS scan kit's ScanView to the IScanView contract used with DBQRCodeView.
 * provideScanView builds a fresh ScanView inside the view's qrcodeContainer and attaches a
 * listener that, on a camera decode, traces timing, shows a loading overlay, stops the scan and
 * hands the text to DBQRCodeView with source 0. The isStarted flag and mScanStartTime are shared
 * by startScan and stopScan, so repeated start or stop calls are ignored and the traced duration
 * runs from the latest start to the decode. readFromImage decodes a still bitmap separately, and
 * setScanBox sizes the scan frame and positions the description row beneath it.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;
import com.dalveren.bke.lib.qrcodeplus.view.ScanBoxView;
import com.dalveren.bke.lib.qrcodeplus.view.ScanView;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

/**
 * 默认华为扫码控制器
 *
 */
public class DefaultScanViewHandler implements IScanView<ScanView> {

    public static final String TAG = "DefaultScanViewHandler";

    /**
     * Tracking event names: a camera decode with empty text counts as failure, as does every
     * onScanFail.
     */
    private static final String EVENT_SCAN_SUCCESS = "hms_scan_qrcode_success";
    private static final String EVENT_SCAN_FAIL = "hms_scan_qrcode_fail";

    /**
     * Set in startScan; onScanSuccess subtracts it from the current time to get the duration it
     * traces.
     */
    private long mScanStartTime;
    /**
     * True between startScan and stopScan; one flag per handler, so starts and stops are counted
     * per handler rather than per ScanView.
     */
    private boolean isStarted = false;


    @Override
    public void onDestroy(DBQRCodeView qrCodeView, ScanView scanView) {
        if (scanView == null) {
            return;
        }
        scanView.onDestroy();
    }

    @Override
    public String getModelName() {
        return "HMS";
    }

    @Override
    public String readFromImage(DBQRCodeView qrCodeView, Bitmap bitmap) {
        // 先识别bitmap
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(
                AppProxy.getInstance().getContext(),
                bitmap,
                new HmsScanAnalyzerOptions.Creator()
                        .setPhotoMode(true)
                        .create());
        // Photo mode targets still images; when several codes are found only the first one's
        // original value is returned, and null means nothing was decoded.
        if (hmsScans != null && hmsScans.length > 0) {
            return hmsScans[0].getOriginalValue();
        }
        return null;
    }

    @Override
    public void openCamera(ScanView scanView) {
        
    }

    @Override
    public void clickFlashSwitch(DBQRCodeView dbqrCodeView, ScanView scanView) {
        if (scanView == null) {
            return;
        }
        // Reads the light state before toggling, so the icon shows the new state: a light that was
        // on is now off and gets the closed icon, one that was off gets the open icon.
        AppThreads.runOnMainThread(() -> {
            boolean isLightOn = scanView.getLightStatus();
            scanView.switchLight();
            ImageView flashBtn = dbqrCodeView.findViewById(R.id.iv_qrcode_view_flash);
            if (isLightOn) {
                flashBtn.setImageResource(R.mipmap.bke_ic_flash_close);
            } else {
                flashBtn.setImageResource(R.mipmap.bke_ic_flash_open);
            }
        });
    }

    @Override
    public ScanView provideScanView(AppCompatActivity mActivity, DBQRCodeView qrCodeView) {
        AdapterCore.getLogHandler().info(TAG, "provideScanView");
        // The container is cast to FrameLayout; initUi returns null when the id is not found, and
        // provideScanView then returns null without attaching a listener.
        View qrcodeContainer = qrCodeView.findViewById(R.id.qrcodeContainer);
        ScanView scanView = initUi(mActivity, (FrameLayout) qrcodeContainer);
        if (scanView == null) {
            return null;
        }
        scanView.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(final String result) {
                AdapterCore.getLogHandler().info(TAG, "onScanSuccess:" + result);
                // Measured from mScanStartTime set in the latest startScan.
                long duration = System.currentTimeMillis() - mScanStartTime;

                AdapterCore.getLogHandler().info(TAG, "scan duration(ms):" + duration);
                String modelName = getModelName();
                // Source 0 marks a camera scan, against 1 used for image decodes in
                // QRImageCropActivity; the third argument records whether any text came back.
                ScanTraceBean bean = new ScanTraceBean(modelName, 0, !TextUtils.isEmpty(result), duration);
                ServiceRegistry.getInstance()
                        .get(IDBQRCodeView.class)
                        .traceScanTime(bean);

                // 解码成功， 打开 loading 框
                if (mActivity != null) {
                    // Posted to the main thread because it touches UI; only BaseActivity hosts
                    // show the overlay.
                    AppThreads.runOnMainThread(() -> {
                        if (mActivity instanceof BaseActivity) {
                            ((BaseActivity) mActivity).showLoadingByImmerse();
                        }
                    });
                }
                // Stops scanning and turns the flash off before the result is handed on, so the
                // camera is paused before DBQRCodeView handles it.
                stopSession(qrCodeView, scanView);
                qrCodeView.onScanSuccess(result, 0);
                AdapterCore.getTrackingHandler().track(
                        TextUtils.isEmpty(result) ? EVENT_SCAN_FAIL : EVENT_SCAN_SUCCESS);
            }

            @Override
            public void onScanFail(String s) {
                AdapterCore.getLogHandler().info(TAG, "onScanFail");
                // Scan failures reach the view as a camera error rather than as an empty result.
                qrCodeView.onOpenCameraError();

                AdapterCore.getTrackingHandler().track(
                        EVENT_SCAN_FAIL
                );
            }
        });

        return scanView;
    }

    @Override
    public void setScanBox(DBQRCodeView mView, ScanView mScanView) {
        ScanBoxView scanBox = mScanView.getScanBox();
        //顶部偏移量，向上偏移
        scanBox.setBoxTopOffset(-DisplayUtils.dp2px(mView.getContext(), 50));
        int screenWidth = DisplayUtils.getScreenWidth(mView.getContext());
        // Square frame at 80% of screen width, e.g. 1080 px wide gives 864 x 864; the frame is
        // also shifted up by 50 dp just above.
        int boxSize = Double.valueOf(screenWidth * 0.8).intValue();
        AdapterCore.getLogHandler().debug(TAG, "screen width:" + screenWidth);
        scanBox.setBorderSize(boxSize, boxSize);
        scanBox.setMaskColor(mView.getResources().getColor(R.color.bke_black_opacity_65));
        scanBox.setCornerColor(mView.getResources().getColor(R.color.bke_orange));
        scanBox.setHorizontalScanLine();
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText("");

        // Read once here and captured by the draw listener for the margin calculation below.
        int statusBarHeight = ImmersionBarHelper.getStatusBarHeight(mView.getContext());
        scanBox.setScanBoxDrawListener(new ScanBoxView.ScanBoxDrawListener() {
            @Override
            public void onDrawBefore() {
                int boxBottom = scanBox.getBottomSize();
                // The description row's top margin becomes boxBottom + 20dp - 60dp - status bar
                // height; e.g. at 3x density with boxBottom 1200 and a 72 px status bar, 1200 + 60
                // - 180 - 72 = 1008 px.
                int rightDistance = boxBottom + DisplayUtils.dp2px(mView.getContext(), 20);
                RelativeLayout descLayout = mView.findViewById(R.id.rl_qrcode_scan_view_desc);
                int actionBar = DisplayUtils.dp2px(mView.getContext(), 60);
                AdapterCore.getLogHandler().info(TAG, "boxBottom: " + scanBox.getBottomSize());
                AdapterCore.getLogHandler().info(TAG, "rightDistance: " + rightDistance);
                AdapterCore.getLogHandler().info(TAG, "actionBar: " + actionBar);
                // A bottom of 0 or less is skipped; the margin change is posted instead of applied
                // inside the draw callback, then the view requests a new layout.
                if (boxBottom > 0) {
                    scanBox.post(() -> {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descLayout.getLayoutParams();
                        int leftMargin = layoutParams.leftMargin;
                        layoutParams.setMargins(leftMargin, rightDistance - actionBar - statusBarHeight, leftMargin, layoutParams.bottomMargin);
                        descLayout.setLayoutParams(layoutParams);
                        mView.requestLayout();
                    });
                }
            }
        });

    }

    @Override
    public void startScan(ScanView scanView) {
        if (scanView == null) {
            return;
        }
        if (isStarted) { // 防止重复执行 start
            return;
        }
        isStarted = true;
        // Timing and flag are set before the ScanView lifecycle calls, which run onStart then
        // onResume.
        mScanStartTime = System.currentTimeMillis();
        scanView.onStart();
        scanView.onResume();
    }

    @Override
    public void startSession(DBQRCodeView dbqrCodeView, ScanView scanView) {
        // Sessions map directly onto the guarded scan start and stop, so duplicate session calls
        // are ignored as well.
        startScan(scanView);
    }

    private ScanView initUi(final Activity activity, final FrameLayout qrcodeContainer) {
        if (qrcodeContainer == null) {
            AdapterCore.getLogHandler().error(TAG, "qrcodeContainer is null");
            return null;
        }
        // Clears any earlier ScanView so repeated provideScanView calls leave a single scanner in
        // the container.
        qrcodeContainer.removeAllViews();

        ScanView scanView = new ScanView(activity);
        Bundle params = new Bundle();
        scanView.initWithOption(activity, params);
        // The fixed id lets the ScanView be found in the view tree.
        scanView.setId(R.id.default_scan_view);

        qrcodeContainer.addView(scanView);
        qrcodeContainer.requestLayout();
        qrcodeContainer.invalidate();

        return scanView;
    }

    @Override
    public void stopScan(DBQRCodeView qrCodeView, ScanView scanView) {
        if (scanView == null) {
            return;
        }
        if (!isStarted) {
            return;
        }
        isStarted = false;
        // Flash is turned off first (posted to the main thread), then onPause and onStop reverse
        // the start order.
        closeFlash(qrCodeView, scanView);
        scanView.onPause();
        scanView.onStop();
    }

    private void closeFlash(DBQRCodeView qrCodeView, final ScanView scanView) {
        if (scanView == null) {
            return;
        }
        // Only toggles when the light is on and resets the icon to closed; a light that is off is
        // left alone.
        AppThreads.runOnMainThread(() -> {
            boolean isLightOn = scanView.getLightStatus();
            if (isLightOn) {
                scanView.switchLight();
                ImageView flashBtn = qrCodeView.findViewById(R.id.iv_qrcode_view_flash);
                flashBtn.setImageResource(R.mipmap.bke_ic_flash_close);
            }
        });
    }

    @Override
    public void stopSession(DBQRCodeView dbqrCodeView, ScanView scanView) {
        stopScan(dbqrCodeView, scanView);
    }
}
