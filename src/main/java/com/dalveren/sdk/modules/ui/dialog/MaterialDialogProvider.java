package com.dalveren.sdk.modules.ui.dialog;

import android.app.Activity;

import com.dalveren.materialdialogs.MaterialDialog;
import com.dalveren.sdk.util.ResultCallback;

/**
 * The host's dialog module over the app's MaterialDialog: shows the info's message and buttons
 * and resolves the callback with the choice, {@link #POSITIVE}, {@link #NEGATIVE} or
 * {@link #CANCELLED} when the dialog is cancelled without a button.
 */
public class MaterialDialogProvider implements DialogProvider {

    public static final int NEGATIVE = 0;
    public static final int POSITIVE = 1;
    public static final int CANCELLED = 2;

    @Override
    public void showDialog(Activity activity, DialogInfo info, final ResultCallback<Integer> callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .content(info.message)
                .cancelable(info.cancelable)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        callback.resolve(POSITIVE);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        callback.resolve(NEGATIVE);
                    }
                });
        if (info.positiveText != null) {
            builder.positiveText(info.positiveText);
        }
        if (info.negativeText != null) {
            builder.negativeText(info.negativeText);
        }
        MaterialDialog dialog = builder.build();
        dialog.setOnCancelListener(d -> callback.resolve(CANCELLED));
        dialog.show();
    }
}
