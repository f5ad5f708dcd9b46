/*
 * Shows a dialog that the user cannot cancel, built from one layout with a title, a description
 * and two button views. Their texts come from the setters or from the Builder, which prefers a
 * resource id over a string. Clicks and dismissal go to two optional callbacks stored in fields,
 * which the listeners read only when they fire, so the callbacks can be set after construction.
 * Every constructor runs initView, and the text setters use the views it finds. With an Activity
 * context, the window is anchored at the bottom with wrap_content size, padding, an offset, and a
 * custom background and animation.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class ActivateDialog extends Dialog {
    /**
     * Read on every dismissal; while null, dismissal is not reported to anyone.
     */
    private DismissCallback dismissCallback;
    /**
     * Read at click time; while null, a negative click still cancels the dialog and a positive
     * click does nothing.
     */
    private DialogClickCallback dialogClickCallback;
    private TextView mDialogDesc;
    private TextView mDialogTitle;
    private TextView mNegativeView;
    private TextView mPositiveView;

    public interface DialogClickCallback {
        void negativeClick();
        void positiveClick();
    }

    public interface DismissCallback {
        void dialogDismiss();
    }

    public ActivateDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ActivateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public ActivateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bke_activate_touch_id, null);
        setContentView(view);
        // Disables both the back key and outside touches as ways to close it, so the buttons or
        // calling code must end it.
        setCancelable(false);
        mDialogTitle = view.findViewById(R.id.tv_dialog_activate_touch_id_title);
        mDialogDesc = view.findViewById(R.id.tv_dialog_activate_touch_id_desc);
        mNegativeView = view.findViewById(R.id.btn_cancel_fingerprint);
        mPositiveView = view.findViewById(R.id.btn_confirm_fingerprint);
        // The null checks let a layout without one of the buttons still inflate without failing
        // here.
        if (mNegativeView != null) {
            mNegativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling dismisses the dialog, so a negative click also reaches the
                    // dismiss callback as well as negativeClick.
                    cancel();
                    if (dialogClickCallback != null) {
                        dialogClickCallback.negativeClick();
                    }
                }
            });
        }

        if (mPositiveView != null) {
            mPositiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button does not close the dialog itself; whoever handles
                    // positiveClick must dismiss it if needed.
                    if (dialogClickCallback != null) {
                        dialogClickCallback.positiveClick();
                    }
                }
            });
        }

        // Covers every way the dialog closes, including cancel() from the negative button and a
        // direct dismiss().
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.dialogDismiss();
                }
            }
        });
        // Only Activity contexts get the custom placement; any other context keeps the theme's
        // default window layout.
        if (context instanceof Activity) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Adds 8dp padding on the sides and 12dp at the top, with none at the bottom.
                decorView.setPadding(DisplayUtils.dp2px(context, 8), DisplayUtils.dp2px(context, 12), DisplayUtils.dp2px(context, 8), 0);
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With bottom gravity, y is measured up from the bottom edge, so the dialog floats
                // 12dp above it.
                params.y = DisplayUtils.dp2px(context, 12);
                window.setBackgroundDrawableResource(R.drawable.bke_alert_dialog_background_activate);
                // The attributes object is written back here so the gravity, size and offset
                // changes take effect.
                window.setAttributes(params);
                window.setWindowAnimations(R.style.Theme_Bke_activate_touch_id_dialog_style);
            }
        }
    }

    /**
     * Each text is held either as a resource id or as a string, and -1 marks an id as unset.
     */
    public static class Builder {
        private Context context;
        private int titleId = -1;
        private String titleMsg;
        private int msgId = -1;
        private String msg;
        private int positiveId = -1;
        private String positive;
        private int negativeId = -1;
        private String negative;

        public Builder(Context context) {
            this.context = context;
        }

        public ActivateDialog build() {
            // A theme id of 0 makes Dialog fall back to the context's default dialog theme.
            ActivateDialog dialog = new ActivateDialog(context, 0);
            // A set id always wins over a string. For example, titleId set together with titleMsg
            // "Hi" shows the id's text, and an empty or null string leaves the layout's own text
            // unchanged.
            if (titleId != -1) {
                dialog.setTitleId(titleId);
            } else if (!TextUtils.isEmpty(titleMsg)) {
                dialog.setTitleMsg(titleMsg);
            }
            if (msgId != -1) {
                dialog.setMsgId(msgId);
            } else if (!TextUtils.isEmpty(msg)) {
                dialog.setMsg(msg);
            }
            if (positiveId != -1) {
                dialog.setPositiveId(positiveId);
            } else if (!TextUtils.isEmpty(positive)) {
                dialog.setPositive(positive);
            }

            if (negativeId != -1) {
                dialog.setNegativeId(negativeId);
            } else if (!TextUtils.isEmpty(negative)) {
                dialog.setNegative(negative);
            }
            return dialog;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setMsgId(int msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder setNegative(String negative) {
            this.negative = negative;
            return this;
        }

        public Builder setNegativeId(int negativeId) {
            this.negativeId = negativeId;
            return this;
        }

        public Builder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder setPositiveId(int positiveId) {
            this.positiveId = positiveId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setTitleMsg(String titleMsg) {
            this.titleMsg = titleMsg;
            return this;
        }
    }

    /**
     * Can be called before or after show(), because the click listeners read the field only when a
     * click happens.
     */
    public void setDialogClickCallback(DialogClickCallback dialogClickCallback) {
        this.dialogClickCallback = dialogClickCallback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Like the other text setters, it writes straight into a view found in initView, so it can
     * also change a dialog that is already showing.
     */
    public void setMsg(String msg) {
        mDialogDesc.setText(msg);
    }

    public void setMsgId(int msgId) {
        mDialogDesc.setText(msgId);
    }

    public void setNegative(String negative) {
        mNegativeView.setText(negative);
    }

    public void setNegativeId(int negativeId) {
        mNegativeView.setText(negativeId);
    }

    public void setPositive(String positive) {
        mPositiveView.setText(positive);
    }

    public void setPositiveId(int positiveId) {
        mPositiveView.setText(positiveId);
    }

    public void setTitleId(int titleId) {
        mDialogTitle.setText(titleId);
    }

    public void setTitleMsg(String title) {
        mDialogTitle.setText(title);
    }
}
