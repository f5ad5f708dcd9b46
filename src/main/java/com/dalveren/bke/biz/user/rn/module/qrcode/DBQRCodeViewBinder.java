/*
 * Groups static binding hooks that pair a QR code view contract with either a concrete QR code
 * view or a scan trace bean.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

public final class DBQRCodeViewBinder {

    // 空实现
    public static void bindView(IDBQRCodeView idbqrCodeView, DBQRCodeView dbQRCodeView) {

    }

    // 空实现
    public static void bindScanTrace(IDBQRCodeView traceBean, ScanTraceBean bean) {

    }
}
