// Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served): com.huawei.hms.hmsscankit.OnResultCallback.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Receives the barcodes a RemoteView decodes.
 */
public interface OnResultCallback {
    void onResult(HmsScan[] results);
}
