package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.R;

/**
 * The "failed to load" state: tapping it asks the listener to retry.
 */
public class LoadingFailedView extends FrameLayout {

    private RetryListener retryListener;

    public LoadingFailedView(Context context) {
        this(context, null);
    }

    public LoadingFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.media_sdk_tip_network_error);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
    }

    public void setLoadingFailedCallback(RetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * Asked to load again.
     */
    public interface RetryListener {
        void onRetry();
    }
}
