/*
 * Groups static hooks for the attach, reset and detach stages of linking a QR code callback to a
 * QR code view, each taking the same two arguments.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

public final class QRCodeCallbackBinder {

    // 空实现
    public static void attachCallback(QRCodeCallback qrCodeCallback, DBQRCodeView dbQRCodeView) {

    }

    // 空实现
    public static void resetCallback(QRCodeCallback qrCodeCallback, DBQRCodeView dbQRCodeView) {

    }

    // 空实现
    public static void detachCallback(QRCodeCallback qrCodeCallback, DBQRCodeView dbQRCodeView) {

    }

}
