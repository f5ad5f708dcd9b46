package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import com.dalveren.bke.biz.user.user_common.databinding.PinVerifyViewBinding;

/**
 * The default returns false, which reports the create-PIN state as unhandled and leaves the banner
 * to the host view.
 */
public final class PinVerifyViewHelper {
    // Default: the create-PIN state is left to the host view
    public static boolean updateCreatePinState(IDBPinVerifyView pinVerifyView, PinVerifyViewBinding hostBinding, DBPINVerifyView pinView, boolean isCreatePIN) {
        return false;
    }
}
