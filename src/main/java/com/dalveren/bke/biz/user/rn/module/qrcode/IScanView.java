package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 扫码适配的接口
 *
 */
public interface IScanView<T> {

    /**
     * 销毁扫码控件
     *
     * @param qrCodeView qrcodeView
     * @param scanView   扫码控件
     */
    void onDestroy(DBQRCodeView qrCodeView, T scanView);

    /**
     * 从图片读取二维码
     *
     * @param qrCodeView qrcodeView
     * @param bitmap     位图
     * @return 解码结果
     */
    String readFromImage(DBQRCodeView qrCodeView, Bitmap bitmap);

    /**
     * 获取扫码模块名称
     *
     * @return 如果是华为的 scankit ，那么返回的是 “ HMS”
     */
    String getModelName();

    /**
     * 打开相机
     *
     * @param scanView 扫码控件
     */
    void openCamera(T scanView);

    /**
     * 切换闪光灯
     *
     * @param qrCodeView qrcodeView
     * @param scanView   扫码控件
     */
    void clickFlashSwitch(DBQRCodeView qrCodeView, T scanView);

    /**
     * 开始扫码
     * @param scanView 扫码控件
     */
    void startScan(T scanView);

    /**
     * 获取扫码控件
     * @param mActivity 承载扫码控件的 activity
     * @param mScanView 承载扫码控件的 view
     * @return 扫码控件
     */
    T provideScanView(AppCompatActivity mActivity, DBQRCodeView mScanView);

    /**
     * 设置扫码框的样式
     *
     * @param mView    控件
     * @param scanView 扫码控件
     */
    void setScanBox(DBQRCodeView mView, T scanView);

    /**
     * 开启 Session
     *
     * @param scanView 扫码控件
     */
    void startSession(DBQRCodeView qrCodeView, T scanView);

    /**
     * 停止扫码
     *
     * @param dbqrCodeView dbqrview
     * @param scanView     扫码控件
     */
    void stopScan(DBQRCodeView dbqrCodeView, T scanView);

    /**
     * 停止 session
     * @param dbqrCodeView dbqrcode view
     * @param scanView 扫码控件
     */
    void stopSession(DBQRCodeView dbqrCodeView, T scanView);
}
