/*
 * Shows an icon and a text label in one bottom-menu cell, keeping references to both after
 * inflating its layout. The text setters switch the label between two styles: end ellipsis fitted
 * through TextViewUtils.fitText to a 45 dp width, or a single-line marquee with a fading edge. A
 * style set by one call stays until another setter changes it.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.util.TextViewUtils;
import com.dalveren.sz.mediasdk.widget.SSZMarqueeTextView;

/**
 * Bottom menu item showing an icon and a text label.
 */

public class MediaPickBottomMenuView extends LinearLayout {

    private ImageView icon;
    private SSZMarqueeTextView contentText;

    public MediaPickBottomMenuView(Context context) {
        this(context, null);
    }

    public MediaPickBottomMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickBottomMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * attachToRoot is true, so the returned view is this view itself and both lookups search this
     * view's own children.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_bottom_menu, this, true);
        icon = view.findViewById(R.id.iv_icon);
        contentText = view.findViewById(R.id.tv_content);
    }

    /**
     * Leaves the single-line flag and the fading edge as they were, so after setContentAsMarquee
     * the label stays on one line; only setIconAndContent also turns the fading edge off.
     */
    public void setContent(int id) {
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        contentText.setText(LocalizedResourceUtil.getString(id));
        TextViewUtils.fitText(contentText, ScreenUtils.dip2px(getContext(), 45f), 2);
    }

    /**
     * Takes a ready string rather than a resource id, and skips the fitText call that the other
     * text setters make.
     */
    public void setContentAsMarquee(String text) {
        contentText.setHorizontalFadingEdgeEnabled(true);
        contentText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        contentText.setSingleLine(true);
        contentText.setText(text);
    }

    /**
     * The drawable is set as the background, so it is stretched to the icon view's bounds rather
     * than drawn as image content.
     */
    public void setIcon(int resId) {
        icon.setBackground(LocalizedResourceUtil.getDrawable(resId));
    }

    public void setIconAndContent(int iconId, int stringId) {
        contentText.setHorizontalFadingEdgeEnabled(false);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        icon.setBackground(LocalizedResourceUtil.getDrawable(iconId));
        contentText.setText(LocalizedResourceUtil.getString(stringId));
        TextViewUtils.fitText(contentText, ScreenUtils.dip2px(getContext(), 45f), 2);
    }

}
