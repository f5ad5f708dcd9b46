package com.dalveren.bke.biz.user.user_extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.user_extra.R;

/**
 * View binding of user_extra, the QR scan page: title bar, description row, hint and the transfer
 * and card panels.
 */
public final class UserExtraBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final View viewChild;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final RelativeLayout rlQrcodeScanViewDesc;

    @NonNull
    public final TextView tvQrcodeScanViewDesc;

    @NonNull
    public final ImageView ivQrcodeScanViewDescIcon;

    @NonNull
    public final TextView tvQrcodeScanViewTitle;

    @NonNull
    public final ImageView ivQrcodeScanViewMenu;

    @NonNull
    public final View transferPanel;

    @NonNull
    public final View transferActionBar;

    @NonNull
    public final View transferTips;

    @NonNull
    public final View cardPanel;

    private UserExtraBinding(@NonNull RelativeLayout rootView, RelativeLayout rlContainer, View viewChild, TextView tvHint, RelativeLayout rlQrcodeScanViewDesc, TextView tvQrcodeScanViewDesc, ImageView ivQrcodeScanViewDescIcon, TextView tvQrcodeScanViewTitle, ImageView ivQrcodeScanViewMenu, View transferPanel, View transferActionBar, View transferTips, View cardPanel) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.viewChild = viewChild;
        this.tvHint = tvHint;
        this.rlQrcodeScanViewDesc = rlQrcodeScanViewDesc;
        this.tvQrcodeScanViewDesc = tvQrcodeScanViewDesc;
        this.ivQrcodeScanViewDescIcon = ivQrcodeScanViewDescIcon;
        this.tvQrcodeScanViewTitle = tvQrcodeScanViewTitle;
        this.ivQrcodeScanViewMenu = ivQrcodeScanViewMenu;
        this.transferPanel = transferPanel;
        this.transferActionBar = transferActionBar;
        this.transferTips = transferTips;
        this.cardPanel = cardPanel;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.user_extra, null, false));
    }

    @NonNull
    public static UserExtraBinding bind(@NonNull View rootView) {
        RelativeLayout rlContainer = rootView.findViewById(R.id.rl_container);
        if (rlContainer == null) {
            return missing(rootView, R.id.rl_container);
        }
        View viewChild = rootView.findViewById(R.id.view_child);
        if (viewChild == null) {
            return missing(rootView, R.id.view_child);
        }
        TextView tvHint = rootView.findViewById(R.id.tv_hint);
        if (tvHint == null) {
            return missing(rootView, R.id.tv_hint);
        }
        RelativeLayout rlQrcodeScanViewDesc = rootView.findViewById(R.id.rl_qrcode_scan_view_desc);
        if (rlQrcodeScanViewDesc == null) {
            return missing(rootView, R.id.rl_qrcode_scan_view_desc);
        }
        TextView tvQrcodeScanViewDesc = rootView.findViewById(R.id.tv_qrcode_scan_view_desc);
        if (tvQrcodeScanViewDesc == null) {
            return missing(rootView, R.id.tv_qrcode_scan_view_desc);
        }
        ImageView ivQrcodeScanViewDescIcon = rootView.findViewById(R.id.iv_qrcode_scan_view_desc_icon);
        if (ivQrcodeScanViewDescIcon == null) {
            return missing(rootView, R.id.iv_qrcode_scan_view_desc_icon);
        }
        TextView tvQrcodeScanViewTitle = rootView.findViewById(R.id.tv_qrcode_scan_view_title);
        if (tvQrcodeScanViewTitle == null) {
            return missing(rootView, R.id.tv_qrcode_scan_view_title);
        }
        ImageView ivQrcodeScanViewMenu = rootView.findViewById(R.id.iv_qrcode_scan_view_menu);
        if (ivQrcodeScanViewMenu == null) {
            return missing(rootView, R.id.iv_qrcode_scan_view_menu);
        }
        View transferPanel = rootView.findViewById(R.id.transfer_panel);
        if (transferPanel == null) {
            return missing(rootView, R.id.transfer_panel);
        }
        View transferActionBar = rootView.findViewById(R.id.transfer_action_bar);
        if (transferActionBar == null) {
            return missing(rootView, R.id.transfer_action_bar);
        }
        View transferTips = rootView.findViewById(R.id.transfer_tips);
        if (transferTips == null) {
            return missing(rootView, R.id.transfer_tips);
        }
        View cardPanel = rootView.findViewById(R.id.card_panel);
        if (cardPanel == null) {
            return missing(rootView, R.id.card_panel);
        }
        return new UserExtraBinding((RelativeLayout) rootView, rlContainer, viewChild, tvHint, rlQrcodeScanViewDesc, tvQrcodeScanViewDesc, ivQrcodeScanViewDescIcon, tvQrcodeScanViewTitle, ivQrcodeScanViewMenu, transferPanel, transferActionBar, transferTips, cardPanel);
    }

    private static UserExtraBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
