/*
 * Extends the shared image-crop screen so a cropped picture can be read as a QR code. Each
 * lifecycle override wraps the superclass call in ActivityLifecycleManager begin and end markers.
 * On the confirm button with from-type 2, it shows loading, decodes on a background task through
 * the IScanView service, traces the timing through IDBQRCodeView, and delivers the text, or null
 * on cancel, failure or missing bitmap, to the held DBQRCodeView with source 1. The loading is
 * hidden on destroy or by the view manager's stopLoading, and the manager's closeAlbum finishes
 * this activity.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.qrcodeplus.util.BitmapUtil;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

public class QRImageCropActivity extends ImageCropActivity {

    private static final String TAG = "QRImageCropActivity";

    @Override
    public void onDestroy() {
        // Hides loading before super.onDestroy(), covering the case where stopLoading never
        // arrived.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end markers bracket the super call so the tracked span covers the framework
        // work itself.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onSeabankClick(View v) {
        // Decoding happens only for the confirm button when from-type is 2; every other click
        // keeps the base crop behaviour.
        if (v.getId() == R.id.comfirmBtn && getFromType() == 2) {
            AdapterCore.getLogHandler().info(TAG, "QRImageCropActivity decode image:" + Thread.currentThread());
            Bitmap bitmap = getBitmap();
            // The view comes from the holder and may be null; each report below checks it first.
            DBQRCodeView view = DBQRCodeViewHolder.get().getView();
            // 展示 loading 圈
            showLoading();
            // The bitmap only decides whether decoding runs; the image decoded below is reloaded
            // from getImagePath().
            if (null != bitmap) {
                AdapterCore.getLogHandler().info(TAG, "QRImageCropActivity decode image size:" + bitmap.getByteCount());
                ThreadUtils.execute(new ThreadUtils.Task<String>() {

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().info(ThreadUtils.Task.TAG, "onCancel");
                        if (null != view) {
                            // Cancel and failure report null with source 1, so the view is
                            // answered even when decoding does not finish.
                            view.onScanSuccess(null, 1);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        AdapterCore.getLogHandler().info(ThreadUtils.Task.TAG, "onFail");
                        if (null != view) {
                            view.onScanSuccess(null, 1);
                        }
                    }

                    @Override
                    public String doInBackground() {
                        long startTime = System.currentTimeMillis();

                        // Runs on the background task; readFromImage gives null when no code is
                        // found, and the trace records false for null or empty text.
                        String scanResult = ServiceRegistry.getInstance().get(IScanView.class).readFromImage(
                                view,
                                BitmapUtil.getDecodeAbleBitmap(QRImageCropActivity.this.getImagePath()));

                        long duration = System.currentTimeMillis() - startTime;

                        AdapterCore.getLogHandler().info(ThreadUtils.Task.TAG, "qrcode decode cost time:" + duration);
                        String modelName = ServiceRegistry.getInstance().get(IScanView.class).getModelName();
                        ScanTraceBean bean = new ScanTraceBean(
                                modelName, 1, !TextUtils.isEmpty(scanResult), duration);
                        ServiceRegistry.getInstance()
                                .get(IDBQRCodeView.class).traceScanTime(bean);
                        return scanResult;
                    }

                    @Override
                    public void onSuccess(String result) {
                        AdapterCore.getLogHandler().info(ThreadUtils.Task.TAG, "onSuccess:" + result);
                        if (null != view) {
                            view.onScanSuccess(result, 1);
                        }
                    }
                });
            } else {
                if (null != view) {
                    // Without a bitmap the null result is reported at once; the loading shown
                    // above stays until stopLoading or destroy.
                    view.onScanSuccess(null, 1);
                }
            }
        } else {
            super.onSeabankClick(v);
        }
    }

}
