/*
 * Wraps a SmartRefreshLayout for React Native. A nested header shows either a Lottie view or a
 * spinning logo with a title, chosen by the static PullRefreshLayoutManager.USE_LOTTIE flag when
 * the header is built. The layout owns one header and forwards the callback and title setters to
 * it. The header turns library state changes into RefreshCallback calls and starts or stops the
 * spin. The layout reports its drags to React Native so JS touch handlers give way.
 * refreshData(true) ends a refresh, and then onFinish stops the spin before the header returns.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalveren.bke.lib.compactmodule.R;

/**
 * Every constructor installs a header, so setRefreshCallback and setTitle reach it; the field is
 * null only if a null header is passed to the two-argument constructor.
 */
public class DBRefreshLayout extends SmartRefreshLayout {

    public static final String TAG = "DBRefreshLayout";

    private DBRefreshHeader header;

    public DBRefreshLayout(Context context) {
        super(context);
        header = new DBRefreshHeader(context);
        setRefreshHeader(header);
    }

    /**
     * Lets a caller supply a prebuilt header, for example one made from attributes; it is
     * installed the same way as the default one.
     */
    public DBRefreshLayout(Context context, DBRefreshHeader header) {
        super(context);
        this.header = header;
        setRefreshHeader(header);
    }

    public DBRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new DBRefreshHeader(context);
        setRefreshHeader(header);
    }

    /**
     * Only true ends the running refresh through finishRefresh; false is logged and ignored, so a
     * JS prop going back to false neither restarts nor cancels anything.
     */
    public void refreshData(boolean flag) {
        AdapterCore.getLogHandler().log(TAG, "flag is: " + flag);
        if (flag) {
            finishRefresh(flag);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Whenever the layout intercepts or is already mid-drag, the gesture is reported as
        // native, so React Native cancels JS touch handling in children instead of both reacting
        // to the same pull.
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept || mIsBeingDragged) {
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
        }
        // The same combined value is returned, so once dragging has begun the layout keeps
        // receiving the move events.
        return intercept || mIsBeingDragged;
    }

    public void setRefreshCallback(RefreshCallback callback) {
        if (header != null) {
            header.setRefreshCallback(callback);
        }
    }

    public void setTitle(String title) {
        if (header != null) {
            header.setTitle(title);
        }
    }

    /**
     * Fired from DBRefreshHeader.onStateChanged: beforeRefresh on None and PullDownToRefresh,
     * refresing on Refreshing, refreshFinished on RefreshFinish.
     */
    public interface RefreshCallback {
        void refresing();
        void refreshFinished();
        void beforeRefresh();
    }

    public static class DBRefreshHeader extends RelativeLayout implements RefreshHeader {
        private View view;
        private ImageView imageView;
        private TextView titleTv;
        private LottieAnimationView lottieAnimationView;
        /**
         * Chosen once from the static flag when the header is created: Translate moves the header
         * with the content, and FixedBehind leaves it in place behind the sliding content.
         * setSpinnerStyle can override it.
         */
        private SpinnerStyle mSpinnerStyle = PullRefreshLayoutManager.USE_LOTTIE ? SpinnerStyle.Translate : SpinnerStyle.FixedBehind;
        private RefreshCallback refreshCallback;

        public DBRefreshHeader(Context context) {
            super(context);
            initView(context);
        }

        public DBRefreshHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public DBRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        public DBRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initView(context);
        }

        /**
         * Only one set of child views is filled: lottieAnimationView in Lottie mode, imageView and
         * titleTv otherwise. The others stay null, which start, stop and setTitle guard against.
         */
        private void initView(Context context) {
            if (PullRefreshLayoutManager.USE_LOTTIE) {
                view = LayoutInflater.from(context).inflate(R.layout.bke_layout_refresh_with_animation_new, null);
                lottieAnimationView = view.findViewById(R.id.lottieView);
            } else {
                view = LayoutInflater.from(context).inflate(com.dalveren.bke.lib.commonui.R.layout.bke_layout_refresh_with_animation, null);
                view.setId(R.id.ll_refresh_header);
                imageView = view.findViewById(com.dalveren.bke.lib.commonui.R.id.logoIv);
                titleTv = view.findViewById(com.dalveren.bke.lib.commonui.R.id.titleTv);
            }

            // The layout was inflated with no parent, so its params are set here: wrap size,
            // centered horizontally inside the header.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(view, params);
        }

        @NonNull
        @Override
        public View getView() {
            // The header itself is the view the refresh layout places above the content.
            return this;
        }

        /**
         * Null unless the header was built in Lottie mode; the manager's move listener checks for
         * that.
         */
        public LottieAnimationView getLottieAnimationView() {
            return lottieAnimationView;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return mSpinnerStyle;
        }

        @Override
        public void setPrimaryColors(int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        /**
         * stop() clears the legacy spin first; the returned delay, in milliseconds, is applied
         * after that.
         */
        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            stop();
            return 200;//延迟200毫秒之后再弹回
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            // This header never opens the layout by itself.
            return false;
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            AdapterCore.getLogHandler().log(TAG, "oldState: " + oldState + " newState: " + newState);
            // None and PullDownToRefresh share a branch, so the spin restarts and beforeRefresh
            // fires both on return to idle and when a pull begins; any other state, such as
            // ReleaseToRefresh, is only logged.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    start();
                    if (refreshCallback != null) {
                        refreshCallback.beforeRefresh();
                    }
                    break;
                case RefreshFinish:
                    if (refreshCallback != null) {
                        refreshCallback.refreshFinished();
                    }
                    break;
                case Refreshing:
                    if (refreshCallback != null) {
                        refreshCallback.refresing();
                    }
                    break;
                default:
                    break;

            }
        }

        public void setRefreshCallback(RefreshCallback callback) {
            this.refreshCallback = callback;
        }

        /**
         * 开始刷新动画
         */
        public void start() {
            //旧版刷新
            if (PullRefreshLayoutManager.USE_LOTTIE) {
                return;
            }

            // A pivot at 0.5 of the view's own width and height spins the logo about its center.
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setFillAfter(true);
            animation.setRepeatCount(RotateAnimation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            // One full turn every 1500 ms at constant speed, repeated until stop clears it.
            animation.setDuration(1500);
            // Starting a new animation replaces any earlier one on the view, so repeated state
            // changes do not stack spins.
            imageView.startAnimation(animation);
        }

        //停止刷新动画
        public void stop() {
            //旧版刷新
            if (PullRefreshLayoutManager.USE_LOTTIE) {
                return;
            }

            if (rotationY != null) {
                rotationY.cancel();
            }
            // Removes the infinite rotation; without it the logo keeps turning after the refresh
            // ends.
            imageView.clearAnimation();
        }

        /**
         * 设置刷新样式
         */
        public void setSpinnerStyle(SpinnerStyle spinnerStyle) {
            // Overrides the style picked from the flag at construction; the layout reads it
            // through getSpinnerStyle.
            this.mSpinnerStyle = spinnerStyle;
        }

        private ObjectAnimator rotationY;

        /**
         * Has no effect in Lottie mode, where titleTv is null.
         */
        public void setTitle(String title) {
            if (titleTv != null) {
                titleTv.setText(title);
            }
        }
    }
}
