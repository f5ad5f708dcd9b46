/*
 * Static phone-step helpers that mirror PhoneNumContract; only forwardContractMessage calls into
 * the contract, and the others do nothing or return a fixed value.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.data.LoginBaseModel;

public final class PhoneNumUtils {

    /**
     * The body is empty, so the event name and the model are not passed on to anything.
     */
    public static void sendPhoneResult(
            PhoneNumContract contract,
            Activity activity,
            String eventName,
            LoginBaseModel data
    ) {
    }

    public static boolean checkPhoneReferral(
            PhoneNumContract contract,
            String phone,
            ObservableField<String> phoneNum,
            Activity activity,
            PhoneNumViewModel viewModel
    ) {
        // No phone counts as a referral here, and phoneNum and the view model are left unchanged.
        return false;
    }

    public static void showPhoneError(
            PhoneNumContract contract,
            Activity activity
    ) {
    }

    public static String getPhoneHint(
            PhoneNumContract contract,
            Activity activity
    ) {
        // Gives an empty hint for every activity.
        return "";
    }

    public static boolean isPhoneVerified(
            PhoneNumContract contract
    ) {
        return false;
    }

    public static boolean isPhoneEnabled(
            PhoneNumContract contract,
            LoginBaseModel data,
            Bundle bundle
    ) {
        // Returns false for any model and bundle, so callers that branch on it never take the
        // enabled path.
        return false;
    }

    public static void forwardContractMessage(
            PhoneNumContract contract,
            PhoneNumViewModel.FetchState ppContractMessage,
            PhoneNumViewModel.FetchState privacyNoticeContractMessage,
            PhoneNumViewModel.FetchState tosContractMessage,
            PhoneNumViewModel viewModel
    ) {
        // tosContractMessage goes no further than this method, because forwardContract takes only
        // the pp and privacy-notice states.
        contract.forwardContract(ppContractMessage, privacyNoticeContractMessage, viewModel);
    }
}
