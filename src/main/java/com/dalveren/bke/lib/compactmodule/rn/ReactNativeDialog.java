/*
 * Shows a modal dialog in the library's dialog style, built from a two-button layout and filled
 * from a DialogParam on each show(DialogParam) call. The banner, title and either button are made
 * visible only when their values are present. The banner comes from a Drawable or from a URL
 * loaded with Glide. The message is always set. A button without its own listener just dismisses
 * the dialog, and dismiss releases the banner drawable's callback.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dalveren.bke.lib.commonui.widget.DialogParam;
import com.dalveren.bke.lib.compactmodule.R;

public class ReactNativeDialog extends Dialog {

    /**
     * Kept from the constructor so show(DialogParam) can inflate the layout and load images with
     * the same context.
     */
    private Context context;
    /**
     * Kept so dismiss can release the drawable's callback; replaced on each show with a non-null
     * param.
     */
    private DialogParam dialogParam;

    public ReactNativeDialog(@NonNull Context context) {
        super(context, R.style.Theme_Bke_dialogStyle);
        this.context = context;
    }

    private void initView(Context context, DialogParam dialogParam) {
        // A null param leaves the previous content view in place, so the dialog reshows whatever
        // was set before.
        if (dialogParam == null) {
            return;
        }
        this.dialogParam = dialogParam;
        // A fresh view is inflated on every call, so nothing from an earlier param carries over.
        View rootView = LayoutInflater.from(context).inflate(R.layout.bke_dialog_two_btn, null, false);
        //设置图片如果有
        if (dialogParam.getDrawable() != null) {
            ImageView imgBg = rootView.findViewById(R.id.banner);
            imgBg.setImageDrawable(dialogParam.drawable);
            imgBg.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(dialogParam.getDrawableUrl())) {
            ImageView imgBg = rootView.findViewById(R.id.banner);
            // Glide loads asynchronously, so the banner may show empty until the image arrives.
            Glide.with(context)
                    .load(dialogParam.getDrawableUrl())
                    .into(imgBg);
            imgBg.setVisibility(View.VISIBLE);
        }
        //设置标题如果有
        if (!TextUtils.isEmpty(dialogParam.getTitle())) {
            TextView textTitle = rootView.findViewById(R.id.text_title);
            textTitle.setText(dialogParam.getTitle());
            textTitle.setVisibility(View.VISIBLE);
        }
        TextView textMsg = rootView.findViewById(R.id.text_message);
        textMsg.setText(dialogParam.getMessage());

        View btnLine = rootView.findViewById(R.id.btn_line);
        Button btnNegative = rootView.findViewById(R.id.btn_cancel);
        Button btnPositive = rootView.findViewById(R.id.btn_confirm);

        //设置按钮
        if (!TextUtils.isEmpty(dialogParam.getLeftButtonText())) {
            btnNegative.setText(dialogParam.getLeftButtonText());
        } else {
            btnNegative.setVisibility(View.GONE);
            // The divider is hidden whenever either button text is empty.
            btnLine.setVisibility(View.GONE);
        }
        if (dialogParam.getLeftListener() != null) {
            // A custom listener replaces the default dismiss, so it must close the dialog itself
            // if needed.
            btnNegative.setOnClickListener(dialogParam.getLeftListener());
        } else {
            btnNegative.setOnClickListener(v -> {
                dismiss();
            });
        }
        if (!TextUtils.isEmpty(dialogParam.getRightButtonText())) {
            btnPositive.setText(dialogParam.getRightButtonText());
        } else {
            btnPositive.setVisibility(View.GONE);
            btnLine.setVisibility(View.GONE);
        }
        if (dialogParam.getRightListener() != null) {
            btnPositive.setOnClickListener(dialogParam.getRightListener());
        } else {
            btnPositive.setOnClickListener(v -> {
                dismiss();
            });
        }
        // A null cancel listener clears any listener left from an earlier show.
        setOnCancelListener(dialogParam.getCancelListener());
        setContentView(rootView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //解除drawable对回调的引用
        if (dialogParam != null && dialogParam.getDrawable() != null) {
            dialogParam.getDrawable().setCallback(null);
        }
    }

    public void show(DialogParam dialogParam) {
        // initView runs first so the content view is set before the dialog appears.
        initView(context, dialogParam);
        this.show();
    }
}
