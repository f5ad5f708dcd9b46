package com.dalveren.sdk.modules.ui.dialog;

import android.app.Activity;

import com.dalveren.sdk.util.Callback2;

/**
 * The host's dialog module. The callback gets the pressed button (DialogInterface.BUTTON_*).
 */
public interface DialogProvider {

    void showDialog(Activity activity, DialogInfo info, Callback2<Integer> callback);
}
