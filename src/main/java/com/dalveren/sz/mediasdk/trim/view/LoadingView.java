/*
 * Shows a localized loading tip above three dots that bounce up and down in a staggered wave. Each
 * dot has its own endlessly repeating translationY animator, started in the constructor. The
 * animators are cancelled when the view leaves the window and started again when it returns, so
 * the dots do not animate while the view is off screen.
 */
package com.dalveren.sz.mediasdk.trim.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.trim.R;

public class LoadingView extends LinearLayout {

    private static final int DOT_COUNT = 3;

    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotThree;
    private TextView tipText;

    private static final int ANIMATION_DURATION = 500;
    /**
     * Pixel offsets for translationY; the cycle ends where it began, so each repeat follows on
     * without a jump.
     */
    private static final float[] BOUNCE_OFFSETS = new float[]{3, -3, 3};
    private ObjectAnimator animatorOne;
    private ObjectAnimator animatorTwo;
    private ObjectAnimator animatorThree;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        startAnimations();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_loading_view, this, true);
        tipText = view.findViewById(R.id.tv_loading_tip);
        dotOne = view.findViewById(R.id.iv_loading_one);
        dotTwo = view.findViewById(R.id.iv_loading_two);
        dotThree = view.findViewById(R.id.iv_loading_three);

        // The tip text is set here from LocalizedResourceUtil, not from the layout file.
        String loadingTipText = LocalizedResourceUtil.getString(R.string.media_sdk_loading);
        tipText.setText(loadingTipText);
    }

    private void startAnimations() {
        animatorOne = ObjectAnimator.ofFloat(dotOne, "translationY", BOUNCE_OFFSETS);
        animatorOne.setDuration(ANIMATION_DURATION);
        animatorOne.setRepeatCount(ObjectAnimator.INFINITE);
        animatorOne.start();

        animatorTwo = ObjectAnimator.ofFloat(dotTwo, "translationY", BOUNCE_OFFSETS);
        animatorTwo.setDuration(ANIMATION_DURATION);
        animatorTwo.setRepeatCount(ObjectAnimator.INFINITE);
        // Start delays of 0, 200 and 400 ms offset the three dots into a wave; a start delay
        // applies only when start is called, not between repeats.
        animatorTwo.setStartDelay(200L);
        animatorTwo.start();

        animatorThree = ObjectAnimator.ofFloat(dotThree, "translationY", BOUNCE_OFFSETS);
        animatorThree.setDuration(ANIMATION_DURATION);
        animatorThree.setRepeatCount(ObjectAnimator.INFINITE);
        animatorThree.setStartDelay(400L);
        animatorThree.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animators normally exist already from the constructor, so the usual path restarts
        // them, which replays the start delays.
        if (animatorOne == null) {
            startAnimations();
        } else {
            animatorOne.start();
            animatorTwo.start();
            animatorThree.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorOne == null) {
            return;
        }
        // Cancelling stops the endless animations while the view is detached; onAttachedToWindow
        // starts them again.
        animatorOne.cancel();
        animatorTwo.cancel();
        animatorThree.cancel();
    }
}
