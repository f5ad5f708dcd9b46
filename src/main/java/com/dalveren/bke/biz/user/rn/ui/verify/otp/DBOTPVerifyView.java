/*
 * Implements an OTP entry screen as an Android view. It inflates a bound layout, links the code
 * input to an on-screen keyboard view, and forwards user actions to one Callback. Completing the
 * input sends the code through onNext. onClick hands clicks to ClickDebouncer, and onSeabankClick
 * routes them by view id to onRetry or onTransform. A CountDownTimer kept in mTimer blocks the
 * resend button for mExpirationTime seconds. onRetryDone and restartCountdown start it on the main
 * thread, and detaching cancels it and tells the callback.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.otp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;

import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.util.UiUtils;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.user_common.databinding.OtpVerifyBinding;
import com.dalveren.bke.biz.user.util.ViewClickAreaUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

public class DBOTPVerifyView extends DBBaseView implements SeabankClickListener {

    private static final String TAG = "DBOTPVerifyView";

    /**
     * Countdown length in seconds. startCountdown reads it each time it builds a timer, so a later
     * setExpirationTime only affects the next countdown.
     */
    private int mExpirationTime = 60;

    /**
     * Non-null only while a countdown is running. startCountdown uses it as its guard, and
     * onFinish, onDetachedFromWindow and restartCountdown set it back to null.
     */
    @Nullable
    private CountDownTimer mTimer;
    @Nullable
    private Callback mCallback;

    private final OtpVerifyBinding binding;

    /**
     * Optional service taken from ServiceRegistry. When the registry returns null, the extra
     * initUi step in the constructor is skipped.
     */
    private final IDBOTPVerifyView dbOtpVerifyViewImpl;

    public DBOTPVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBOTPVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dbOtpVerifyViewImpl = ServiceRegistry.getInstance().get(IDBOTPVerifyView.class);
        binding = OtpVerifyBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        if (dbOtpVerifyViewImpl != null) {
            dbOtpVerifyViewImpl.initUi(binding);
        }
        // setCallback attaches another OpacityTouchListener to this same view, replacing this one.
        binding.tvVerifycodeCannotReceive.setOnTouchListener(new OpacityTouchListener());
    }

    @UiThread
    private void startCountdown() {
        // Prevents two overlapping timers: a call made while counting is only logged.
        // restartCountdown therefore cancels and clears mTimer before calling in.
        if (mTimer != null) {
            AdapterCore.getLogHandler().warn(TAG, "startCountdown return for is counting down");
            return;
        }

        // Switches to the disabled look: not clickable, secondary text colour, gray border.
        // onFinish restores the active look.
        binding.btResendDes.setClickable(false);
        binding.btResendDes.setTextColor(getResources().getColor(R.color.bke_type_secondary));
        binding.llResend.setBackground(ResourcesCompat.getDrawable(
                getResources(),
                R.drawable.bke_btn_bg_broder_gray,
                getContext().getTheme()
        ));
        String textResendCountDown = getResources().getString(R.string.bke_text_user_resend_countdown);
        // Total time is seconds times 1000 in int arithmetic, with one tick per second. For
        // example, 60 seconds gives a 60000 ms timer.
        mTimer = new CountDownTimer(mExpirationTime * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds left, so 59400 ms shows as 59. That long is
                // the format string's only argument.
                binding.btResendDes.setText(String.format(textResendCountDown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.btResendDes.setClickable(true);
                binding.btResendDes.setTextColor(getResources().getColor(R.color.bke_orange));
                binding.btResendDes.setText(getResources().getString(R.string.bke_bt_resend));
                binding.llResend.setBackground(ResourcesCompat.getDrawable(
                        getResources(),
                        R.drawable.bke_btn_bg_broder_orange,
                        getContext().getTheme()
                ));
                // Clearing the field is what lets the next startCountdown create a timer.
                mTimer = null;
            }
        }.start();
    }


    /**
     * Reset the OTP input interface
     */
    public void clearInput() {
        binding.verifyCodeView.setText("");
    }

    /**
     * Measure half of the container and report it to the callback
     */
    public void measureHalfScreenHeight() {
        // The height comes from UiUtils measuring the root. Without a callback the value is
        // computed and dropped.
        int height = UiUtils.measureHalfScreenHeight(binding.getRoot());
        if (mCallback != null) {
            mCallback.onHalfHeight(this, height);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the timer from updating the binding after detach. The callback is told
        // afterwards so the manager can stop SMS retrieval.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (null != mCallback) {
            mCallback.onDetachedFromWindow();
        }
    }

    /**
     * Retry OTP completed
     */
    public void onRetryDone() {
        // startCountdown is marked @UiThread and changes views, so calls from other threads are
        // posted to this view's queue.
        if (ThreadUtils.isMainThread()) {
            startCountdown();
        } else {
            post(this::startCountdown);
        }
    }

    @Override
    public void onClick(View view) {
        ClickDebouncer.handleClick(this, view);
    }

    @Override
    public void onSeabankClick(View v) {
        int viewId = v.getId();
        // Clicks on any other id are ignored. The resend button only reaches here while no
        // countdown is running, because startCountdown makes it unclickable.
        if (R.id.tv_verifycode_cannot_receive == viewId) {
            if (null != mCallback) {
                mCallback.onTransform(this);
            }
        } else if (R.id.bt_resend_des == viewId) {
            // retry send otp
            if (null != mCallback) {
                mCallback.onRetry(this);
            }
        }
    }

    /**
     * Restart the count down timer
     */
    public void restartCountdown() {
        // Without cancelling and nulling first, startCountdown's guard would return early and the
        // countdown would not restart.
        if (mTimer != null) {
            AdapterCore.getLogHandler().info(TAG, "cancel Timer for restart");
            mTimer.cancel();
            mTimer = null;
        }

        if (ThreadUtils.isMainThread()) {
            startCountdown();
        } else {
            post(this::startCountdown);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(Callback callback) {
        mCallback = callback;
        // The listeners are installed here, not in the constructor. Before setCallback is called,
        // clicks and input completion reach nothing.
        binding.btResendDes.setOnClickListener(this);
        // The lambda reads mCallback when input completes, so it always uses the most recently set
        // callback.
        binding.verifyCodeView.setOnCompleteInputListener(text -> {
            String vCode = text.getText();
            // OTP verification
            if (null != mCallback) {
                mCallback.onNext(DBOTPVerifyView.this, vCode);
            }
        });
        binding.tvVerifycodeCannotReceive.setOnClickListener(this);
        binding.tvVerifycodeCannotReceive.setOnTouchListener(new OpacityTouchListener());
        ViewClickAreaUtil.formatViewClickArea(binding.tvVerifycodeCannotReceive);
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);
    }

    /**
     * The expiration time of the OTP
     */
    public void setExpirationTime(int expirationTime) {
        mExpirationTime = expirationTime;
    }

    /**
     * Set the OTP code obtained from SMS and fill in the text box
     */
    public void setInputText(@NonNull String code) {
        binding.verifyCodeView.setText(code);
    }

    /**
     * Modify the description of the page
     */
    public void setMessage(CharSequence message) {
        binding.tvVerifycodeDes.setText(message);
    }

    /**
     * Modify the title of the page
     */
    public void setTitle(CharSequence title) {
        binding.tvVerifycodeTitle.setText(title);
        // A null or empty title hides the view instead of leaving an empty gap.
        binding.tvVerifycodeTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * Modify the text of the "cannot receive the code" link, hidden when empty
     */
    public void setTransformText(CharSequence text) {
        binding.tvVerifycodeCannotReceive.setText(text);
        binding.tvVerifycodeCannotReceive.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Events raised by the view. Each passes the view itself so the receiver can tell instances
     * apart, except onDetachedFromWindow, which passes nothing.
     */
    public interface Callback {
        void onNext(DBOTPVerifyView view, String vCode);

        void onHalfHeight(DBOTPVerifyView view, int height);

        void onDetachedFromWindow();

        void onRetry(DBOTPVerifyView view);

        void onTransform(DBOTPVerifyView view);
    }
}
