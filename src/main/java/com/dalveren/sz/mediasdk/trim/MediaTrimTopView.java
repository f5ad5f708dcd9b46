/*
 * A top bar for the trim screen that inflates its own layout into itself and turns clicks into
 * calls on an optional callback. The close icon maps to close(), and both the next text and the
 * done icon map to onNextClick(). Each click handler checks the callback for null, so clicks
 * before setMediaTopViewCallback are dropped. A touch switch can block input to the whole bar
 * while the host is busy. bindParams fills the button text and left icon from a TrimVideoParams,
 * and the getters hand the child views out for outside styling.
 */
package com.dalveren.sz.mediasdk.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

public class MediaTrimTopView extends RelativeLayout {
    private View rootView;
    private TextView tvNext;
    private ImageView ivClose;
    private ImageView ivDone;

    private RobotoTextView tvTitle;
    /**
     * Public, and also set through setMediaTopViewCallback; the click handlers read it at click
     * time, so replacing it later takes effect at once.
     */
    public MediaTrimTopViewCallback mediaTopViewCallback;
    /**
     * Starts true, so the bar accepts touches until disableTouch is called.
     */
    private boolean touchEnabled = true;

    /**
     * Runs from the three-argument constructor. Inflating with attachToRoot true adds the layout's
     * views as children of this bar and returns this bar, so rootView refers to it.
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_view_trimer_top, this, true);
        tvNext = rootView.findViewById(R.id.tv_next);
        ivClose = rootView.findViewById(R.id.iv_close);
        ivDone = rootView.findViewById(R.id.iv_done);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaTopViewCallback != null) {
                    mediaTopViewCallback.close();
                }
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaTopViewCallback != null) {
                    mediaTopViewCallback.onNextClick();
                }
            }
        });
        // The done icon fires the same onNextClick as the next text, so the host cannot tell the
        // two apart.
        ivDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaTopViewCallback != null) {
                    mediaTopViewCallback.onNextClick();
                }
            }
        });
    }

    public MediaTrimTopView(@NonNull Context context) {
        this(context, null);
    }

    public MediaTrimTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTrimTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public interface MediaTrimTopViewCallback {
        void close();

        void onNextClick();
    }

    public void setMediaTopViewCallback(MediaTrimTopViewCallback mediaTopViewCallback) {
        this.mediaTopViewCallback = mediaTopViewCallback;
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public ImageView getIvDone() {
        return ivDone;
    }

    public TextView getTvNext() {
        return tvNext;
    }

    public RobotoTextView getTvTitle() {
        return tvTitle;
    }

    /**
     * iTrimParams must be non-null, since its button content is read without a check.
     */
    public void bindParams(TrimVideoParams iTrimParams) {
        tvNext.setText(iTrimParams.getButtonContent());
        // Any exception from setting the close icon's image is printed and swallowed, so the text
        // above stays set and the icon keeps its previous image.
        try {
            ivClose.setImageResource(iTrimParams.getLeftResId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
