/*
 * Wraps a non-cancelable dialog holding an SSZMediaRingProgressView and a localized loading label,
 * with show, hide, position and progress controls. The context is kept so show and hide can skip
 * work once the activity has finished; progress values go straight to the ring view.
 */
package com.dalveren.sz.mediasdk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.util.ActivityStateUtils;
import com.dalveren.sz.mediasdk.widget.SSZMediaRingProgressView;

public class RingProgressDialog {

    private Context context;
    private Dialog dialog;
    private SSZMediaRingProgressView progressView;

    public RingProgressDialog(Context context) {
        this.context = context;
        this.dialog = createDialog(context);
    }

    private Dialog createDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MediaSDKLoadingDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.media_sdk_dialog_progress);
        progressView = (SSZMediaRingProgressView) dialog.findViewById(R.id.progress_view);
        RobotoTextView loadingText = (RobotoTextView) dialog.findViewById(R.id.tv_loading);
        // The label is set from LocalizedResourceUtil once, when the dialog is built.
        loadingText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_loading));
        return dialog;
    }


    /**
     * Exceptions from showing are logged rather than thrown.
     */
    public void show() {
        if (dialog != null && !ActivityStateUtils.isActivityFinished(context)) {
            try {
                dialog.show();
            } catch (Exception e) {
                SzLog.logError(e, "show SSZMediaProgressDialog error");
            }
        }
    }

    public void hide() {
        if (ActivityStateUtils.isActivityFinished(context)) {
            return;
        }
        // hide leaves the dialog intact, so show can display it again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reports false when there is no dialog instead of throwing.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Offsets go into the window's layout params; nothing changes if the dialog has no window.
     */
    public void setPosition(int x, int y) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = x;
            lp.y = y;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Forwarded unchanged; the accepted range is up to SSZMediaRingProgressView.
     */
    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }

}
