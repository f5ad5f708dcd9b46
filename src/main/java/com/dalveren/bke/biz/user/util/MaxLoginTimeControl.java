/*
 * Runs a singleton login-session timer on a named HandlerThread. startSessionTimer computes
 * absolute expiry and warning times, from the JWT payload or from the configured durations, and
 * posts a show-dialog message for the warning time. That message either logs out, when the app is
 * in the background, or shows a countdown dialog on the main thread. It then starts a
 * once-per-second tick that redraws the remaining time and logs out near expiry. The handler
 * thread and the main thread share dialog, dialogTag and the two timestamps. setNewCountDown,
 * setMaxLoginTime and setWaitTime take effect at the next startSessionTimer, and stopSessionTimer
 * tears everything down.
 */
package com.dalveren.bke.biz.user.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

import java.util.Locale;

/**
 * Maximum Login Duration Timer
 */
public class MaxLoginTimeControl {
    private static final String TAG = "MaxLoginTimeControl";
    private static final String THREAD_NAME = "max-login-thread";
    private static final long MAX_LOGIN_TIME_MS = 30 * 60 * 1000L;
    private static final long WAIT_TIME_MS = 2 * 60 * 1000L;
    /**
     * 28 minutes: the default warning comes two minutes before the default 30-minute expiry.
     */
    private static final long WARNING_TIME_MS = MAX_LOGIN_TIME_MS - WAIT_TIME_MS;
    private static final long INTERVAL_MS = 1000L;
    private static final String TIME_FORMAT = "%02d:%02d";
    private static final int MAX_RETRY_COUNT = 5;

    private static final int MSG_SHOW_DIALOG = 1;
    private static final int MSG_COUNTDOWN = 2;

    @Nullable
    private CommonDialog dialog;
    private HandlerThread thread;
    private Handler handler;
    /**
     * Holds the toString() of the dialog last shown; refreshDialogDesc and logout2 act on dialog
     * only while its toString still equals this. It is reset to empty on logout and stop.
     */
    private String dialogTag = "";
    /**
     * Used only when newCountDown is false: expiry = now + maxLoginTime, and warning = expiry −
     * waitTime.
     */
    private long maxLoginTime = MAX_LOGIN_TIME_MS;
    private long waitTime = WAIT_TIME_MS;

    /**
     * Set by logout2: true when the session ran out or ended in the background, false when the
     * user chose to log in again.
     */
    private boolean expiredDialogTips = false;
    /**
     * Static, unlike the other state. True lets the token's timestamps decide the times; false
     * uses maxLoginTime and waitTime.
     */
    private static boolean newCountDown = false;

    /**
     * Absolute TrueTime milliseconds; both are zero after stopSessionTimer.
     */
    private long expiredTimeAt;
    private long warningTimeAt;

    private static volatile MaxLoginTimeControl instance;

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * threads that skip the lock.
     */
    public static MaxLoginTimeControl getInstance() {
        if (instance == null) {
            synchronized (MaxLoginTimeControl.class) {
                if (instance == null) {
                    instance = new MaxLoginTimeControl();
                }
            }
        }
        return instance;
    }

    private void updateExpiryTimes() {
        // Any exception, such as a token that fails to parse, is swallowed before the fields are
        // written, so they keep their previous values, which are zero after stopSessionTimer.
        try {
            long expiredAt = TrueTimeController.getTrueTimeMillis() + MAX_LOGIN_TIME_MS; // default value
            long warningAt = TrueTimeController.getTrueTimeMillis() + WARNING_TIME_MS; // default value
            JwtUtil.JwtToken tokenData = JwtUtil.parse(AdapterCore.getUserHandler().getToken());
            SLog.verbose(TAG, "tokenData: " + GsonUtils.toJson(tokenData));
            if (tokenData.payload != null) {
                // Payload values are in seconds and are scaled to milliseconds; for example,
                // expiresAt 5,000 becomes 5,000,000 ms.
                if (tokenData.payload.expiresAt > 0) {
                    expiredAt = tokenData.payload.expiresAt * 1000;
                }
                if (tokenData.payload.walletTokenAt > 0) {
                    warningAt = tokenData.payload.walletTokenAt * 1000;
                }
            }
            expiredTimeAt = expiredAt;
            warningTimeAt = warningAt;
            // Without newCountDown the token values are discarded; with the defaults and now = T,
            // expiry is T+1,800,000 and warning is T+1,680,000.
            if (!newCountDown) {
                expiredTimeAt = TrueTimeController.getTrueTimeMillis() + maxLoginTime;
                warningTimeAt = expiredTimeAt - waitTime;
            }
            // This is only logged; a warning at or after expiry is kept as computed.
            if (expiredTimeAt <= warningTimeAt)
                SLog.warn(TAG, "mExpiredTimeAt shorter than mWarningTimeAt");
        } catch (Exception ignored) {
        }
    }

    private void refreshDialogDesc() {
        // A local copy, so the checks and findViewById all see the same dialog even if the field
        // is replaced meanwhile.
        Dialog dialogTmp = dialog;
        if (dialogTmp == null || !dialogTmp.isShowing() || !dialogTmp.toString().equals(dialogTag)) {
            return;
        }
        TextView messageTv = dialogTmp.findViewById(R.id.dialog_desc);
        drawTipsText(messageTv);
    }

    /**
     * Called with true when the countdown ends or the warning fires in the background, and with
     * false from the log-in-again button. It closes the tagged dialog, records the flag, logs out
     * and clears the card number.
     */
    private void logout2(boolean needShowTips) {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing() && dialog.toString().equals(dialogTag)) {
            dialog.cancel();
        }
        dialogTag = "";
        this.setExpiredDialogTips(needShowTips);
        ServiceRegistry.getInstance().get(IUserManager.class).logout();
        CardNumber.setCardNum("");
        // Notify the React Native side of the logout
        SendReactEvent.sendLogoutSuccessToRN();
        AppProxy.getInstance().notifyUnauthorized(true);
    }

    private void scheduleCountdownTick() {
        // The text redraw goes to the main thread while the next tick is queued one second later
        // on the handler thread, so each tick redraws once and then re-checks expiry.
        AppThreads.runOnMainThread(this::refreshDialogDesc);
        if (handler != null) handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, INTERVAL_MS);
    }

    @UiThread
    private void drawTipsText(@Nullable TextView tipsTv) {
        if (tipsTv == null) return;
        // Whole seconds, truncated: 119,500 ms left gives 119 s, shown as 01:59.
        long remainSec = (expiredTimeAt - TrueTimeController.getTrueTimeMillis()) / 1000;
        String expectedString = String.format(AppProxy.getInstance().getApplication().getResources().getString(com.dalveren.bke.biz.user.user_login.R.string.bke_toast_session_warning_invalid),
                formatRemaining(remainSec));
        // Bolding targets the five characters just before the first '.', the width of an MM:SS
        // value; strings that are empty, shorter than 6 characters or without a '.' are shown
        // plain.
        if (TextUtils.isEmpty(expectedString) || expectedString.length() < 6 || !expectedString.contains(".")) {
            SLog.warn(TAG, "--drawTipsText-- msg cannot be format: " + expectedString);
            tipsTv.setText(expectedString);
            return;
        }
        SpannableString spannableString = new SpannableString(expectedString);
        int firstIndex = expectedString.indexOf(".");
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                firstIndex - 5,
                firstIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsTv.setText(spannableString);
    }

    private String formatRemaining(long sec) {
        // Negative seconds clamp to 00:00. Minutes have no cap, so 3,725 s gives 62:05.
        if (sec < 0) sec = 0;
        return String.format(Locale.getDefault(), TIME_FORMAT, (sec / 60), (sec % 60));
    }

    private void restartCountdown() {
        // Creates the thread and handler if needed, drops any queued tick, and posts one
        // immediately, so a single tick chain runs.
        initHandler();
        if (handler == null) return;
        if (handler.hasMessages(MSG_COUNTDOWN)) handler.removeMessages(MSG_COUNTDOWN);
        handler.sendEmptyMessage(MSG_COUNTDOWN);
    }

    private void cancelCountdown() {
        // Only queued messages are removed; the thread and handler stay alive for reuse.
        if (handler == null) return;
        if (handler.hasMessages(MSG_SHOW_DIALOG) || handler.hasMessages(MSG_COUNTDOWN)) {
            handler.removeMessages(MSG_SHOW_DIALOG);
            handler.removeMessages(MSG_COUNTDOWN);
        }
    }

    private void quitHandlerThread() {
        // The handler is nulled first, so tick and start code, which check it for null, stop
        // posting; quitting the looper drops any messages still queued.
        handler = null;
        if (thread != null) thread.quit();
        thread = null;
    }

    private void initHandler() {
        // The thread and handler are created lazily and are recreated on the next start after
        // quitHandlerThread.
        if (thread == null) {
            thread = new ThreadUtil.NamedHandlerThread(THREAD_NAME);
            thread.start();
        }
        if (handler == null) {
            handler = new ThreadUtil.UiHandler(thread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case MSG_SHOW_DIALOG:
                            // In the background the session ends at warning time with the tips
                            // flag set, instead of showing the dialog.
                            if (AppProxy.getInstance().isRunInBackground()) {
                                logout2(true);
                            } else {
                                Activity activity = AppManager.getInstance().getCurrentActivity();
                                showMaxLoginDialog(activity);
                            }
                            break;
                        case MSG_COUNTDOWN:
                            // Logs out once less than a second remains: with expiry at T+1,500 and
                            // now T+600, T+1,600 is not below T+1,500, so logout2 runs.
                            if (TrueTimeController.getTrueTimeMillis() + 1000L < expiredTimeAt) {
                                scheduleCountdownTick();
                            } else {
                                logout2(true);
                            }
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }

    public void showMaxLoginDialog(Activity activity) {
        // The guards run on the caller's thread. When logged out, the timer is stopped. When an
        // update is forced or advised, ticking continues without a dialog, so expiry still logs
        // out. A null activity ends the call with nothing scheduled.
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (!userManager.isLogin()) {
            AdapterCore.getLogHandler().info(TAG, "Do not show MaxLoginTimeDialog becaues it has been logout.");
            stopSessionTimer();
            return;
        }
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().info(TAG, "Cannot show MaxLoginTimeDialog because getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate() +
                    "   getAdviceUpdate:" + AppProxy.getInstance().isAdviceUpdate());
            restartCountdown();
            return;
        }
        if (activity == null) {
            AdapterCore.getLogHandler().error(TAG, "--showMaxLoginTimeDialog-- activity is null");
            return;
        }
        AdapterCore.getEventHandler().setLoginState(true);
        AppThreads.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().info(TAG, "show MaxLoginTimeDialog: " + activity + ", isRunInBackground:" + AppProxy.getInstance().isRunInBackground());
                CommonDialog dialog = new CommonDialog.Builder(activity)
                        .setNegativeId(com.dalveren.bke.biz.user.user_login.R.string.bke_btn_ok)
                        .setPositiveId(com.dalveren.bke.biz.user.user_login.R.string.bke_btn_login_again)
                        .build();
                TextView titleTv = dialog.findViewById(R.id.dialog_title);
                titleTv.setVisibility(View.GONE);
                TextView messageTv = dialog.findViewById(R.id.dialog_desc);
                messageTv.setGravity(Gravity.START);
                messageTv.setPadding(DisplayUtils.dp2px(activity, 20.0F), 0, DisplayUtils.dp2px(activity, 20.0F), 0);
                // Taps on any ClickableSpan in the message go through LinkClickMovementMethod.
                messageTv.setMovementMethod(new LinkClickMovementMethod());
                messageTv.setHintTextColor(Color.TRANSPARENT);
                drawTipsText(messageTv);
                dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        AdapterCore.getLogHandler().info(TAG, "negativeButtonClick");
                        dialog.cancel();
                        // 如果当前Activity是BaseActivity，需要通知关闭弹框
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).onConfirmDialogDismiss(dialog);
                        }
                    }

                    @Override
                    public void positiveButtonClick() {
                        AdapterCore.getLogHandler().info(TAG, "positiveButtonClick");
                        dialog.cancel();
                        // 如果当前Activity是BaseActivity，需要通知关闭弹框
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).onConfirmDialogDismiss(dialog);
                        }
                        // Logging in again ends the session at once, with the expiry tips flag
                        // cleared.
                        logout2(false);
                    }
                });
                // Stored and tagged before restartCountdown, so the ticks it starts refresh this
                // dialog and logout2 closes it.
                MaxLoginTimeControl.this.dialog = dialog;
                dialogTag = MaxLoginTimeControl.this.dialog.toString();
                // A BaseActivity shows the dialog through its own confirm-dialog slot; any other
                // activity shows it directly.
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.setConfirmDialog(dialog);
                    baseActivity.showConfirmDialog();
                } else {
                    dialog.show();
                }
                restartCountdown();
            }
        });
    }

    public boolean getExpiredDialogTips() {
        return expiredDialogTips;
    }

    /**
     * Clears pending messages, reuses or recreates the thread, recomputes the times and posts the
     * show-dialog message; for example, a warning at now+90,000 ms is posted with a 90,000 ms
     * delay.
     */
    public void startSessionTimer() {
        AdapterCore.getLogHandler().info(TAG, "startMaxLoginSessionTimer");
        cancelCountdown();
        initHandler();
        updateExpiryTimes();
        long remaining = warningTimeAt - TrueTimeController.getTrueTimeMillis();
        // A warning time at or before now falls back to a full 28-minute delay instead of showing
        // the dialog at once.
        if (remaining <= 0) remaining = WARNING_TIME_MS;
        if (handler != null) handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, remaining);
    }

    public void setExpiredDialogTips(boolean mExpiredDialogTips) {
        this.expiredDialogTips = mExpiredDialogTips;
    }

    public void setNewCountDown(boolean isNewCountDown) {
        // Because the field is static, the setting applies to the singleton; updateExpiryTimes
        // reads it only during startSessionTimer.
        MaxLoginTimeControl.newCountDown = isNewCountDown;
    }

    public void stopSessionTimer() {
        AdapterCore.getLogHandler().info(TAG, "stopMaxLoginSessionTimer");
        // Any showing dialog is cancelled here, whether or not its tag matches.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = null;
        cancelCountdown();
        quitHandlerThread();
        dialogTag = "";
        expiredTimeAt = 0L;
        warningTimeAt = 0L;
    }

    public void setMaxLoginTime(long maxLoginTime) {
        // Non-positive values are ignored and the previous duration is kept; the value is read
        // only when newCountDown is false, at the next startSessionTimer.
        if (maxLoginTime <= 0) return;
        this.maxLoginTime = maxLoginTime;
    }

    public void setWaitTime(long waitTime) {
        // Non-positive values are ignored; the warning comes this long before expiry when
        // newCountDown is false.
        if (waitTime <= 0) return;
        this.waitTime = waitTime;
    }
}
