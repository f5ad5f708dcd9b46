package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

/**
 * Static PIN code handlers that mirror the three in PinCodeContract; none calls into the contract
 * or reads its arguments, and each returns false.
 */
public final class PinCodeUtils {

    public static boolean onPinCodeResult(
            PinCodeContract contract,
            Activity activity,
            PinCodeViewModel viewModel,
            VerifyResp resp,
            LoginBaseModel data
    ) {
        // Returns false for any response; neither resp nor data is inspected.
        return false;
    }

    public static boolean onPinCodeError(
            PinCodeContract contract,
            Activity activity,
            PinCodeViewModel viewModel,
            LoginBaseModel data,
            String code,
            String msg
    ) {
        // The error and failure handlers differ only in the model parameter, and both return
        // false.
        return false;
    }

    public static boolean onPinCodeFailure(
            PinCodeContract contract,
            Activity activity,
            PinCodeViewModel viewModel,
            String code,
            String msg
    ) {
        return false;
    }
}
