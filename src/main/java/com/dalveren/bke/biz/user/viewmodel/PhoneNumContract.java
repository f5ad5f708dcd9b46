/*
 * Declares the phone-number step on top of the base contract: readiness and validity checks, a
 * label for the activity, parameter and request builders, open, close, submit and retry callbacks,
 * and hooks that receive the pp, privacy-notice and tos contract message fetch states.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReq;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

import java.util.HashMap;

public interface PhoneNumContract extends BaseViewModelContract {

    boolean isPhoneReady();

    String getPhoneLabel(Activity activity);

    HashMap<String, String> buildPhoneParams(LoginBaseModel data);

    String getPhoneRequestKey(LoginBaseModel data);

    boolean isPhoneSubmitValid(LoginBaseModel data, Bundle header);

    /**
     * PhoneNumUtils.checkPhoneReferral takes these same arguments after the contract.
     */
    boolean validatePhone(String phone, ObservableField<String> phoneNum, Activity activity, PhoneNumViewModel viewModel);

    UserAuthReq buildPhoneRequest(UserAuthReqBuilder builder, LoginBaseModel data, String eventName);

    void onPhoneOpen(Activity activity);

    void onPhoneClose(Activity activity);

    void onPhoneSubmit(Activity activity,String eventName,LoginBaseModel data);

    void onPhoneRetry(Activity activity);

    void showPhoneContract(PhoneNumViewModel.FetchState ppContractMessage,PhoneNumViewModel.FetchState privacyNoticeContractMessage, PhoneNumViewModel.FetchState tosContractMessage,PhoneNumViewModel viewModel);


    /**
     * Unlike showPhoneContract, this takes no tos state; PhoneNumUtils.forwardContractMessage
     * calls it with only its pp and privacy-notice states.
     */
    void forwardContract(PhoneNumViewModel.FetchState ppContractMessage,
                         PhoneNumViewModel.FetchState privacyNoticeContractMessage, PhoneNumViewModel viewModel);

}
