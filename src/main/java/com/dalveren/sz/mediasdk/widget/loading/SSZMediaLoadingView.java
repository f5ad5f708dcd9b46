/*
 * Shows three dots that bob on the Y axis in a staggered wave, plus an optional text tip, all
 * inflated from a layout. Construction reads the tip-visibility attribute, inflates the layout,
 * applies the tip visibility and starts the three animators, in that order, because the animators
 * target the inflated dot views. Attaching restarts the existing animators, or creates them if
 * there are none. Detaching cancels them. The tip's text, colour and visibility can be changed
 * afterwards through the public setters.
 */
package com.dalveren.sz.mediasdk.widget.loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.mediautils.R;
import com.dalveren.sz.mediasdk.mediautils.utils.ResourceUtil;

public class SSZMediaLoadingView extends LinearLayout {

    private static final int DURATION = 500;
    private static final int DOT_COUNT = 3;
    /**
     * Each dot moves from 3 px down to 3 px up and back within one cycle; translationY is in
     * pixels.
     */
    private static final float[] BOUNCE_OFFSETS = {3f, -3f, 3f};

    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotThree;
    private TextView tipView;
    private ObjectAnimator animatorOne;
    private ObjectAnimator animatorTwo;
    private ObjectAnimator animatorThree;

    public SSZMediaLoadingView(Context context) {
        this(context, null);
    }

    public SSZMediaLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.media_sdk_loading_view, this, true);
        dotOne = view.findViewById(R.id.iv_loading_one);
        dotTwo = view.findViewById(R.id.iv_loading_two);
        dotThree = view.findViewById(R.id.iv_loading_three);
        tipView = view.findViewById(R.id.tv_loading_tip);
        // The tip text is looked up by resource name and passed through the localization helper
        // rather than read with a fixed R id.
        tipView.setText(LocalizedResourceUtil.getString(ResourceUtil.getStringResId(getContext(),"media_sdk_loading")));
    }

    /**
     * A new set of animators replaces any held before, so call this only when none are running.
     */
    private void startAnimators() {
        animatorOne = ObjectAnimator.ofFloat(dotOne, "translationY", BOUNCE_OFFSETS);
        animatorOne.setDuration(DURATION);
        animatorOne.setRepeatCount(ValueAnimator.INFINITE);
        animatorOne.start();

        animatorTwo = ObjectAnimator.ofFloat(dotTwo, "translationY", BOUNCE_OFFSETS);
        animatorTwo.setDuration(DURATION);
        animatorTwo.setRepeatCount(ValueAnimator.INFINITE);
        // A start delay applies once per start, not on repeats. All three dots share the 500 ms
        // duration, so dot two stays 200 ms and dot three 400 ms behind dot one on every cycle.
        animatorTwo.setStartDelay(200);
        animatorTwo.start();

        animatorThree = ObjectAnimator.ofFloat(dotThree, "translationY", BOUNCE_OFFSETS);
        animatorThree.setDuration(DURATION);
        animatorThree.setRepeatCount(ValueAnimator.INFINITE);
        animatorThree.setStartDelay(400);
        animatorThree.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatorOne == null) {
            startAnimators();
        } else {
            // Restarting the existing animators re-applies their start delays, so the wave pattern
            // is rebuilt after reattachment.
            animatorOne.start();
            animatorTwo.start();
            animatorThree.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without animators there is nothing to cancel.
        if (animatorOne == null) {
            return;
        }
        animatorOne.cancel();
        animatorTwo.cancel();
        animatorThree.cancel();
    }

    public void setEnabledLoadingTip(boolean enabledTip) {
        // GONE rather than INVISIBLE, so a hidden tip takes no space in the layout.
        if (enabledTip) {
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    public void setLoadingTip(String strTip) {
        tipView.setText(strTip);
    }

    public void setTvColor(int color){
        tipView.setTextColor(color);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        boolean enabledTip;
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SSZMediaLoadingView, defStyleAttr, defStyleAttr
        );
        // The tip is shown unless the attribute explicitly turns it off.
        enabledTip = a.getBoolean(R.styleable.SSZMediaLoadingView_media_enable_tip, true);
        a.recycle();
        initViews();
        setEnabledLoadingTip(enabledTip);
        startAnimators();
    }
}
