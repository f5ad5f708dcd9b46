/*
 * Decodes a QR code from a still bitmap with the HMS scan kit in photo mode and reports the
 * outcome to a listener set beforehand. The listener is called directly inside readQrBitmap, at
 * most once per call.
 */
package com.dalveren.bke.lib.qrcodeplus.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;

public class QrBitmapReader {

    private static final String TAG = "QrBitmapReader";

    /**
     * Null until setScanListener is called; until then readQrBitmap still decodes, but the result
     * is dropped.
     */
    private ScanListener mScanListener;

    public void setScanListener(ScanListener scanListener) {
        this.mScanListener = scanListener;
    }

    public void readQrBitmap(Context context, Bitmap bitmap) {
        try {
            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(context, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
            if (null != mScanListener) {
                // Only the first result counts. A null array, an empty array, a null first entry
                // or empty text all count as failure, as with a bitmap that holds no code.
                if (null != hmsScans
                        && hmsScans.length > 0
                        && null != hmsScans[0]
                        && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    mScanListener.onScanSuccess(hmsScans[0].getOriginalValue());
                } else {
                    // Failure always passes an empty string and no reason.
                    mScanListener.onScanFail("");
                }
            }

        } catch (Exception e) {
            // Exceptions are logged and reported to the listener as failure.
            AdapterCore.getLogHandler().warn(TAG, "readQrBitmap catch Exception: " + e.getMessage());
            if (null != mScanListener) {
                mScanListener.onScanFail("");
            }
        }
    }

}
