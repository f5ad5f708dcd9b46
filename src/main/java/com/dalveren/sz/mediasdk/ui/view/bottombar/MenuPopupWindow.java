/*
 * Shows a single-item popup menu sized to its content, which closes when the user touches outside
 * it. The constructor sets up the window, inflates the layout and wires the one item to the
 * listener. Clicks reach the listener only after setOnMenuItemClickListener has been called, and
 * always report position 0.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.R;

public class MenuPopupWindow extends PopupWindow {

    /**
     * Public and set through setOnMenuItemClickListener; while it is null, item clicks are
     * silently ignored.
     */
    public OnMenuItemClickListener listener;
    public RelativeLayout tagLayout;
    public TextView menuItemA;

    public MenuPopupWindow(Context context) {
        super(context);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A fully transparent ColorDrawable gives the window a background without tinting, so only
        // the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Inflated without a parent, so the window's WRAP_CONTENT size set above, not parent
        // layout params, governs the content size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_popup_menu, null, false);
        tagLayout = (RelativeLayout) contentView.findViewById(R.id.rl_popup_tag);
        menuItemA = (TextView) contentView.findViewById(R.id.menu_a);
        menuItemA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The menu has one item, so the position passed is fixed at 0.
                    listener.onMenuItemClick(0);
                }
            }
        });
        setContentView(contentView);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
