/*
 * Confirmation popup with an optional title, a message and cancel and confirm buttons, built on
 * BasePopup's hooks. The base constructor inflates a single layout through createContentView. The
 * shadow and the card are then looked up inside that same root. Callers fill in the text and the
 * listener through setContent.
 */
package com.dalveren.sz.mediasdk.ui.view.popup;

import android.text.TextUtils;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.util.KeyboardUtils;

/**
 * text confirm alert dialog.
 */
public class ConfirmPopup extends BasePopup {
    public interface ConfirmListener {
        void onCancel(ConfirmPopup popup);

        void onConfirm(ConfirmPopup popup);
    }

    /**
     * None of these fields has an initializer, so the values assigned during the super constructor
     * are kept.
     */
    private RobotoTextView titleText;
    private RobotoTextView contentText;
    private RobotoTextView confirmText;
    private RobotoTextView cancelText;
    private View rootView;

    private View popupWindowView;

    public ConfirmPopup(Activity activity) {
        super(activity);
    }

    public ConfirmPopup(Activity activity, int width, int height) {
        super(activity, width, height);
    }

    /**
     * Runs first, from the BasePopup constructor. The button labels come from
     * LocalizedResourceUtil rather than from the layout.
     */
    @Override
    public View createContentView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.media_sdk_common_popupwindow, null);

        titleText = rootView.findViewById(R.id.tv_title);
        contentText = rootView.findViewById(R.id.tv_content);
        confirmText = rootView.findViewById(R.id.tv_confirm);
        cancelText = rootView.findViewById(R.id.tv_cancel);
        cancelText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_cancel));
        confirmText.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_confirm));


        return rootView;
    }

    /**
     * Relies on rootView having already been set by createContentView.
     */
    @Override
    public View createShadowView() {
        return rootView.findViewById(R.id.shadow_view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View createPopupView() {
        popupWindowView = rootView.findViewById(R.id.popup_window_view);
        return popupWindowView;
    }

    /**
     * A null or empty title hides the title row. The buttons do not dismiss the popup themselves;
     * the listener receives this popup so it can call dismiss. Each call replaces both click
     * handlers.
     */
    public void setContent(String title, String content, final ConfirmListener listener) {
        // show title
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        // show content
        contentText.setText(content);

        // cancel text button
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel(ConfirmPopup.this);
            }
        });

        // confirm text button
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm(ConfirmPopup.this);
            }
        });

        // Setting a click listener also makes the card clickable, so taps on it hide the keyboard
        // and are handled here.
        popupWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(activity);
            }
        });
    }
}
