/*
 * Builds a full-width, cancelable confirmation dialog with cancel and discard buttons plus an
 * optional title and message, and forwards each choice to one DiscardListener. The constructor
 * wires every handler once; setters then fill in texts, and show, hide and release drive the
 * window. Handlers read the listener field at click time, so setListener works before or after
 * construction, and release turns every callback into a no-op by clearing it. A JsonObject is
 * carried for callers and never read here.
 */
package com.dalveren.sz.mediasdk.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.JsonObject;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.util.ActivityStateUtils;

public class CommonDiscardDialog {
    /**
     * Read on each click or cancel rather than captured, so it can be swapped or cleared at any
     * time; null makes every button do nothing.
     */
    private DiscardListener listener;
    private RobotoTextView cancelView;
    private RobotoTextView discardView;
    private RobotoTextView titleView;
    private RobotoTextView contentView;
    private Dialog dialog;
    /**
     * Caller-owned payload that starts as an empty object; setData may replace it with anything,
     * including null.
     */
    private JsonObject data = new JsonObject();

    public CommonDiscardDialog(Context context) {
        dialog = createDialog(context);
    }

    private Dialog createDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MediaSDKCommomDlg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.media_sdk_dialog_common_discard);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Stretches the window to the full screen width; skipped if the dialog has no window.
            lp.width = LocalizedResourceUtil.getScreenWidth();
            dialogWindow.setAttributes(lp);
        }

        // None of the click handlers below dismiss; they pass the Dialog so the listener decides
        // whether to close it.
        cancelView = (RobotoTextView) dialog.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });
        // Back press and outside touch cancel and dismiss through the framework; this routes them
        // to the same onCancel as the cancel button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });
        discardView = (RobotoTextView) dialog.findViewById(R.id.tv_discard);
        discardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDiscard(dialog);
                }
            }
        });
        titleView = (RobotoTextView) dialog.findViewById(R.id.tv_title);
        contentView = (RobotoTextView) dialog.findViewById(R.id.tv_content);
        // Both stay hidden until setTitleText or setContentText supplies text, so with neither the
        // dialog shows only its two buttons.
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        return dialog;
    }


    public void setListener(DiscardListener listener) {
        this.listener = listener;
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
    }

    public void show(final Context context) {
        if (dialog == null) {
            return;
        }
        // Any exception from showing is logged and swallowed, so callers never see a failure.
        try {
            dialog.show();
        } catch (Exception e) {
            SzLog.logError(e, "showLoadingDialog error");
        }
    }

    /**
     * Unlike hide, dismisses even while the activity is finishing, then drops the dialog and
     * listener; afterwards show and hide do nothing.
     */
    public void release() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            listener = null;
        }
    }

    /**
     * Dismisses only a showing dialog and keeps it, so the same instance can be shown again.
     */
    public void hide(Context context) {
        if (ActivityStateUtils.isActivityFinished(context)) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setDiscardText(String text) {
        discardView.setText(text);
    }

    public interface DiscardListener {
        void onCancel(Dialog dialog);

        void onDiscard(Dialog dialog);
    }
}
