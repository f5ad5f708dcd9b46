/*
 * Builds a one-button message dialog that closes only through its button, not on back or an
 * outside touch. Every constructor runs initView, which inflates the layout, wires the button and
 * the dismiss listener, and sizes the window. The setters then change text on the already-inflated
 * views. Builder gathers a message and a button label, each as a resource id or a string, and
 * applies them in build.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class TipsDialog extends Dialog {

    private TextView mDialogDesc;

    private Button mBtnDialogCancel;

    /**
     * Share of the screen width the window takes when the context is an Activity.
     */
    private final float dialogPercentOfScreen = 0.84f;

    /**
     * Both callbacks are optional and read only at click or dismiss time, so they may be set any
     * time after construction.
     */
    private DialogClickCallback dialogClickCallback;
    private DismissCallback dismissCallback;

    public TipsDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public TipsDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.bke_tips_dialog, null);

        setContentView(contentView);

        // With cancelable off, back presses and outside touches leave the dialog open.
        setCancelable(false);

        mDialogDesc = contentView.findViewById(R.id.dialog_text);
        mDialogDesc.setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));

        mBtnDialogCancel = contentView.findViewById(R.id.btn_got_it);
        if (mBtnDialogCancel != null) {
            mBtnDialogCancel.setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
            mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancel() also dismisses the dialog, so the dismiss listener below reaches
                    // dismissCallback after a button press as well as after any other dismissal.
                    cancel();
                    if (dialogClickCallback != null) {
                        dialogClickCallback.click();
                    }
                }
            });
        }

        // Dialog keeps a single dismiss listener, so a caller calling setOnDismissListener
        // directly would replace this one and dismissCallback would stop firing.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.dialogDismiss();
                }
            }
        });

        // Sizing runs only for an Activity context; otherwise the window keeps its theme's default
        // size and background.
        if (context instanceof Activity) {
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null) {
                View decorView = dialogWindow.getDecorView();
                // Zero decor padding keeps the window's own padding from narrowing the content
                // below the computed width.
                decorView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.CENTER;
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();

                // The cast truncates: a 1080 px wide screen gives 1080 × 0.84 = 907.2, so 907 px.
                lp.width = (int) (metrics.widthPixels * dialogPercentOfScreen);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setBackgroundDrawableResource(R.drawable.bke_alert_dialog_background);
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * GONE removes the message from layout so it takes no space; true shows it again.
     */
    public void hasDesc(boolean hasDesc) {
        mDialogDesc.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
    }

    public void setDialogClickCallback(DialogClickCallback dialogClickCallback) {
        this.dialogClickCallback = dialogClickCallback;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setMsg(String msg) {
        this.mDialogDesc.setText(msg);
    }

    public void setMsgId(int msgId) {
        this.mDialogDesc.setText(msgId);
    }

    public void setPositive(String str) {
        this.mBtnDialogCancel.setText(str);
    }

    public void setPositiveId(int positiveId) {
        this.mBtnDialogCancel.setText(positiveId);
    }

    public interface DialogClickCallback {
        void click();
    }

    public interface DismissCallback {
        void dialogDismiss();
    }

    public static class Builder {
        private Context context;
        /**
         * -1 marks an unset resource id; when an id is set, it wins over the matching string
         * field.
         */
        private int msgId = -1;
        private String msg;
        private String positive;
        private int positiveId = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public TipsDialog build() {
            // Theme 0 makes Dialog fall back to the context's default dialog theme.
            TipsDialog dialog = new TipsDialog(context, 0);
            // Example: setMsg("Hi").setMsgId(id) shows the resource text. With neither set, or
            // with an empty string, the message keeps whatever the layout defines.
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

        public Builder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public Builder setPositiveId(int positiveId) {
            this.positiveId = positiveId;
            return this;
        }

    }
}
