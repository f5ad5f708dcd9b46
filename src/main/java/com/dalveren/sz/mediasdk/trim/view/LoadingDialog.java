/*
 * Wraps a Dialog with the trim loading layout that the back key can cancel but a touch outside
 * cannot. Showing is skipped while the owning activity is finishing, and exceptions from show or
 * dismiss are logged instead of thrown.
 */
package com.dalveren.sz.mediasdk.trim.view;

import android.app.Dialog;
import android.content.Context;

import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.trim.R;
import com.dalveren.sz.mediasdk.trim.utils.ActivityUtils;

public class LoadingDialog {

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = createDialog(context);
    }

    private Dialog createDialog(Context context) {
        Dialog tempDialog = new Dialog(context, R.style.TrimLoadingDialog);
        tempDialog.setCanceledOnTouchOutside(false);
        tempDialog.setCancelable(true);
        tempDialog.setContentView(R.layout.media_sdk_loading_layout);
        return tempDialog;
    }

    private Dialog dialog;
    private Context context;

    public void dismissDialog() {
        // Dismiss failures are logged, not thrown, also while the activity is finishing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                SzLog.logError(e, "dismissLoadingDialog error");
            }
        }
    }

    public void showDialog() {
        // Skipped for a finishing activity, because showing a dialog whose window is going away
        // can throw.
        if (dialog != null && !ActivityUtils.isActivityFinishing(context)) {
            try {
                dialog.show();
            } catch (Exception e) {
                SzLog.logError(e, "showLoadingDialog error");
            }
        }
    }

}
