package com.dalveren.sdk.modules.ui.dialog;

import android.app.Activity;

import com.dalveren.sdk.util.ResultCallback;

/**
 * The host's dialog module. The callback gets the choice: 1 for the positive button, 0 for the
 * negative one, 2 when the dialog is cancelled without a button.
 */
public interface DialogProvider {

    void showDialog(Activity activity, DialogInfo info, ResultCallback<Integer> callback);
}
