package com.dalveren.bke.biz.user.rn.module.qrcode;

/**
 * Events of the QR scan view, passed on by its view manager to React Native.
 */
public interface QRCodeCallback {

    void onBack(DBQRCodeView view);

    void onClickMenu(DBQRCodeView view);

    void onClickDesc(DBQRCodeView view);

    /**
     * A scan or image decode finished; type 0 is the camera, 1 a picked image.
     */
    void onNext(DBQRCodeView view, String content, boolean hasQRCode, int type);

    void onTransform(DBQRCodeView view);
}
