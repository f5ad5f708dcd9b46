/*
 * Shows a full-width sheet anchored to the bottom of the screen, with localized start-over,
 * discard and cancel buttons, and reports the pressed button to an ExitListener. Labels and
 * handlers are set once when the dialog is built; handlers read the listener field at click time
 * and never dismiss, handing the Dialog to the listener instead. Show and hide are both skipped
 * once the owning activity is finished.
 */
package com.dalveren.sz.mediasdk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.util.ActivityStateUtils;

public class ExitConfirmDialog implements View.OnClickListener {

    private ExitListener listener;
    private Dialog dialog;

    public ExitConfirmDialog(Context context) {
        dialog = createDialog(context);
    }

    private Dialog createDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.customerDialog);
        // Back press and outside touch close the dialog through the framework without calling the
        // listener, since no cancel listener is registered.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.media_sdk_dialog_discard);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = LocalizedResourceUtil.getScreenWidth();
            // Bottom gravity pins the sheet to the lower edge; the animation style is applied to
            // its window transitions.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        }

        TextView startOverView = (TextView) dialog.findViewById(R.id.tv_start_over);
        // Button texts come from LocalizedResourceUtil at build time, so an existing instance
        // keeps the strings it was created with.
        startOverView.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_startover));
        startOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStartOver(dialog);
                }
            }
        });


        TextView discardView = (TextView) dialog.findViewById(R.id.tv_discard);
        discardView.setText(LocalizedResourceUtil.getString(R.string.media_sdk_pick_button_discard));
        discardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDiscard(dialog);
                }
            }
        });
        TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancelView.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_cancel));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The cancel button always reports clickOutside as false.
                    listener.onCancel(dialog, false);
                }
            }
        });
        return dialog;
    }


    /**
     * Dismisses only when showing; the Dialog is kept, so the same instance can be shown again.
     */
    public void hide(Context context) {
        if (ActivityStateUtils.isActivityFinished(context)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public void show(final Context context) {
        // Exceptions thrown by show are logged, not propagated.
        if (dialog != null && !ActivityStateUtils.isActivityFinished(context)) {
            try {
                dialog.show();
            } catch (Exception e) {
                SzLog.logError(e, "showLoadingDialog error");
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    public interface ExitListener {
        void onDiscard(Dialog dialog);

        void onCancel(Dialog dialog, boolean clickOutside);

        void onStartOver(Dialog dialog);
    }

}
