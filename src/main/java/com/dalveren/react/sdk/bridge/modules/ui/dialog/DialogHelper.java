package com.dalveren.react.sdk.bridge.modules.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.PopupResponse;

/**
 * Shows a popup as an AlertDialog and resolves with the button pressed: 1 for OK, 0 for cancel
 * (also when the dialog is cancelled).
 */
public class DialogHelper extends ReactBaseModuleHelper {

    public static final int ACTION_POSITIVE = 1;
    public static final int ACTION_NEGATIVE = 0;

    public void showDialog(Activity activity, ReactApplicationContext context, int tag, PopupData popupData,
                           PromiseResolver<PopupResponse> promise) {
        if (popupData == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setTitle(popupData.getTitle())
            .setMessage(popupData.getContent())
            .setCancelable(popupData.isAutoDismiss())
            .setOnCancelListener(dialog -> promise.resolve(new PopupResponse.Builder().action(ACTION_NEGATIVE).build()));
        if (popupData.getOkText() != null) {
            builder.setPositiveButton(popupData.getOkText(),
                (dialog, which) -> promise.resolve(new PopupResponse.Builder().action(ACTION_POSITIVE).build()));
        }
        if (popupData.getCancelText() != null) {
            builder.setNegativeButton(popupData.getCancelText(),
                (dialog, which) -> promise.resolve(new PopupResponse.Builder().action(ACTION_NEGATIVE).build()));
        }
        builder.show();
    }
}
