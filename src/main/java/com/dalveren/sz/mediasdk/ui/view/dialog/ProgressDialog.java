/*
 * Shows a non-cancelable dialog with a ProgressWheel and a percent label, and notifies a listener
 * once the wheel reaches 100%. show resets the wheel to 0 and animates it toward 0.98, where it
 * holds until finishProgress sets the target to 1.0. The wheel's callback updates the label on
 * every step and, on reaching 100%, hides the dialog and calls the listener. Callers therefore
 * call show, do their work, then call finishProgress.
 */
package com.dalveren.sz.mediasdk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.util.ActivityStateUtils;

public class ProgressDialog {

    private final Context context;
    private ProgressWheel progressWheel;
    private TextView progressNumberView;
    private Dialog dialog;
    private ProgressCompleteListener completeListener;

    public ProgressDialog(Context context) {
        this.context = context;
        this.dialog = createDialog(context);
    }

    private Dialog createDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MediaSDKLoadingDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.media_sdk_progress_dialog);
        progressWheel = (ProgressWheel) dialog.findViewById(R.id.progress_wheel);
        progressWheel.setLinearProgress(true);
        progressNumberView = (TextView) dialog.findViewById(R.id.progress_number);

        TextView proceeding = (TextView) dialog.findViewById(R.id.proceeding);
        // Appends an ellipsis to whatever text the layout gives this label.
        proceeding.setText(String.format("%s...", proceeding.getText()));

        ProgressWheel.ProgressCallback callback = new ProgressWheel.ProgressCallback() {
            @Override
            public void onProgressUpdate(float progress) {
                // Rounds to a whole percent, e.g. 0.98 gives 98 and 0.995 gives 100, so completion
                // fires once the wheel reaches 0.995.
                int percents = Math.round(progress * 100);
                String percentsStr = percents + "%";
                progressNumberView.setText(percentsStr);
                // hide and onComplete run from the wheel's own callback, so completion depends on
                // finishProgress pushing the wheel past 0.98.
                if (percents == 100) {
                    ProgressDialog.this.hide();
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            }
        };

        progressWheel.setCallback(callback);
        return dialog;
    }

    /**
     * Moves the dialog window by setting the x and y offsets in its layout params; works before or
     * after show.
     */
    public void setPosition(int x, int y) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = x;
        lp.y = y;
        dialogWindow.setAttributes(lp);
    }

    public void setCompleteListener(ProgressCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void show() {
        if (dialog != null && !ActivityStateUtils.isActivityFinished(context)) {
            try {
                dialog.show();
                // Instant reset first, so a reused dialog starts from 0% instead of animating back
                // from its last value.
                progressWheel.setInstantProgress(0.0f);
                progressWheel.setProgress(0.98f);
            } catch (Exception e) {
                SzLog.logError(e, "show ProgressDialog error");
            }
        }
    }

    public void finishProgress() {
        progressWheel.setProgress(1.0f);
    }

    public void hide() {
        if (ActivityStateUtils.isActivityFinished(context)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ProgressCompleteListener {
        void onComplete();
    }

}
