package com.dalveren.sz.mediasdk.ui.view.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;

/**
 * The album's top bar: a close button, and the folder title that opens the folder list.
 */
public class MediaPickTopBar extends FrameLayout {

    private final ImageView closeView;
    private final TextView titleTv;
    private TopBarCallback callback;

    public MediaPickTopBar(Context context) {
        this(context, null);
    }

    public MediaPickTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = DensityUtils.dpToPx(context, 48);
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCloseClick();
            }
        });
        addView(closeView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        titleTv.setOnClickListener(v -> {
            if (callback != null) {
                callback.onFolderToggleClick();
            }
        });
        addView(titleTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /** Titles the bar with the album folder the config names, when it names one. */
    public void setGlobalConfig(SSZMediaGlobalConfig config) {
        if (config != null && config.getAlbumConfig() != null
                && !TextUtils.isEmpty(config.getAlbumConfig().getAlbumFolderName())) {
            titleTv.setText(config.getAlbumConfig().getAlbumFolderName());
        }
    }

    /** Whether the title opens the folder list. */
    public void setTitleEnable(boolean enable) {
        titleTv.setEnabled(enable);
        titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, enable ? android.R.drawable.arrow_down_float : 0, 0);
    }

    public void setMediaPickTopBarCallback(TopBarCallback callback) {
        this.callback = callback;
    }

    /**
     * Told of the bar's clicks.
     */
    public interface TopBarCallback {
        void onFolderToggleClick();

        void onCloseClick();
    }
}
