/*
 * Plug-in hook for the PIN view that receives the inflated binding and may take over the
 * create-PIN display, returning true when it did.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.biz.user.user_common.databinding.PinVerifyViewBinding;

public interface IDBPinVerifyView extends BizUiCallback {
    boolean updateIsCreatePIN(@NonNull PinVerifyViewBinding hostBinding, @NonNull DBPINVerifyView pinView, boolean isCreatePIN);
}
