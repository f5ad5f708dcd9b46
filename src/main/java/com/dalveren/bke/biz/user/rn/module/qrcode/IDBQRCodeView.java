/*
 * Service looked up through ServiceRegistry; both scan paths send their ScanTraceBean timing
 * through traceScanTime.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import com.dalveren.bke.biz.base.spi.BizUiCallback;

/**
 * 业务模块对内的接口
 *
 */
public interface IDBQRCodeView extends BizUiCallback {

    void onOpenCameraError(DBQRCodeView mView);

    void traceScanTime(ScanTraceBean bean);
}
