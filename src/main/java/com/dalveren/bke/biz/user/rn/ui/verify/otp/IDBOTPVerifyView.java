/*
 * Marker service interface that DBOTPVerifyView looks up from ServiceRegistry. It adds nothing to
 * BizUiCallback.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.otp;

import com.dalveren.bke.biz.base.spi.BizUiCallback;

public interface IDBOTPVerifyView extends BizUiCallback {
}
