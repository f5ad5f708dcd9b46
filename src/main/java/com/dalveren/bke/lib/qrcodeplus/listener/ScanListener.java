package com.dalveren.bke.lib.qrcodeplus.listener;

/**
 * QrBitmapReader passes an empty string to onScanFail, never a reason.
 */
public interface ScanListener {

    /**
     * scan success
     *
     * @param result
     */
    void onScanSuccess(String result);

    /**
     * scan fail
     *
     * @param result
     */
    void onScanFail(String result);

}
