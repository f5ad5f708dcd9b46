/*
 * Declares no members beyond those inherited from BizUiCallback.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import com.dalveren.bke.biz.base.spi.BizUiCallback;

public interface IDBFacialVerifyView extends BizUiCallback {
}
