/*
 * Builds its dialog once per instance and keeps the context so each show can check whether the
 * activity has finished.
 */
package com.dalveren.sz.mediasdk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.util.ActivityStateUtils;

/**
 * Wraps a non-cancelable loading dialog. Show does nothing once the owning activity is finished.
 */
public class LoadingDialog {

    private Dialog dialog;
    /**
     * Kept only for the finished-activity check in show.
     */
    private Context context;

    public LoadingDialog(Context context) {
        this.context = context;
        this.dialog = createDialog(context);
    }

    private Dialog createDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MediaSDKLoadingDialog);
        dialog.setCanceledOnTouchOutside(false);
        // Back press and outside touch cannot close it, so within this class hide is the only way
        // it goes away.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.media_sdk_loading_layout);
        return dialog;
    }

    public void hide() {
        // Dismiss failures are logged, not thrown, also while the activity is finishing.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                SzLog.logError(e, "hideLoadingDialog error");
            }
        }
    }

    /**
     * A failure inside show is logged and swallowed, so callers see no exception; a finished
     * activity makes the call a no-op.
     */
    public void show() {
        if (dialog != null && !ActivityStateUtils.isActivityFinished(context)) {
            try {
                dialog.show();
            } catch (Exception e) {
                SzLog.logError(e, "showLoadingDialog error");
            }
        }
    }

}
