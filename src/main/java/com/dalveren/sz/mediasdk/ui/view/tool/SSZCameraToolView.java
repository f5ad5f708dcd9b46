package com.dalveren.sz.mediasdk.ui.view.tool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;

/**
 * A camera tool button: an icon over its name. The name can scroll when it is too long.
 */
public class SSZCameraToolView extends LinearLayout {

    private final ImageView iconView;
    private final TextView nameView;

    public SSZCameraToolView(Context context) {
        this(context, null);
    }

    public SSZCameraToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setup(int iconResId, int nameResId) {
        setIconAndName(iconResId, nameResId);
    }

    public void setIconAndName(int iconResId, int nameResId) {
        setIcon(iconResId);
        nameView.setText(nameResId);
    }

    public void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }

    /** Loads the icon from a path or URL, showing the default icon until then and on failure. */
    public void loadIcon(int defaultResId, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            setIcon(defaultResId);
            return;
        }
        SSZMediaPicasso.with(getContext()).load(imagePath).placeholder(defaultResId).error(defaultResId).into(iconView);
    }

    public void setText(String text) {
        nameView.setText(text);
    }

    /** Lays the name out again, e.g. after the language changed. */
    public void refreshText() {
        nameView.setText(nameView.getText());
        nameView.requestLayout();
    }

    /** Lets a long name scroll. */
    public void enableMarquee() {
        nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        nameView.setMarqueeRepeatLimit(-1);
        nameView.setSelected(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            icon.setAlpha(enabled ? 255 : 102);
        }
    }
}
