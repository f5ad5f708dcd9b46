/*
 * Builds and shows CommonDialog popups for a host Activity. They cover plain alerts,
 * title-plus-message alerts split on a "<br>" marker, one-row-per-line description dialogs, update
 * prompts, a session prompt, a birth-date style picker, an already-registered prompt and a
 * facial-start prompt. The create methods only build a dialog, and attachConfirmAndShow or
 * attachVerifyButtonsAndShow then wire its buttons and show it on the main thread. Global update
 * flags in AppProxy (forced and advice) gate most show paths, and a static DialogProxy can adjust
 * two of the dialogs before they appear.
 */
package com.dalveren.bke.biz.user.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.event.TypedEvent;
import com.dalveren.bke.biz.base.util.DatePickerHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DateTimeUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.MarketUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class DialogUtils {
    /**
     * Bundle key read by showSingleDialogFromBundle and showBodyDialogFromBundle; a missing key
     * yields an empty message.
     */
    public static final String MSG_KEY = "msg";
    public static final String FORCED_UPDATE_VERSION_KEY = "FORCED_UPDATE_VERSION";
    public static final String FORCED_UPDATE_FACIAL_KEY = "FORCED_UPDATE_FACIAL";
    public static final String FORCED_UPDATE_NET_KEY = "FORCED_UPDATE_NET";
    private static final String TAG = "DialogUtils";
    /**
     * Marker that separates the title from the message in a body string. String.split takes a
     * regex, but these characters carry no regex meaning, so the marker matches literally.
     */
    private static final String BR_SEPARATOR = "<br>";
    private static final String BR_SEPARATOR_ALT = "<br>";
    /**
     * Passed as the picker type in showDatePickerDialog. showForcedUpdate compares its type
     * argument with the literals 3 and 2, which equal TYPE_FACIAL and TYPE_DATE.
     */
    public static final int TYPE_GENERAL = 1;
    public static final int TYPE_DATE = 2;

    public static final int TYPE_FACIAL = 3;

    /**
     * Returns null until setProxy has been called; callers null-check before use.
     */
    public static DialogProxy getProxy() {
        return dialogProxy;
    }

    public static void setProxy(DialogProxy proxy) {
        DialogUtils.dialogProxy = proxy;
    }

    /**
     * Process-wide hook, read only when the has-registered and facial-start dialogs are being
     * built. Those reads happen inside posted runnables, so a proxy set after the post but before
     * the runnable runs still takes effect.
     */
    @Nullable
    private static DialogProxy dialogProxy;

    /**
     * customizeDialog receives the fully built has-registered dialog just before show().
     * customizeBuilder receives the facial-start builder before build(), so it can still change
     * builder options.
     */
    public interface DialogProxy {
        void customizeDialog(@NonNull CommonDialog dialog);

        void customizeBuilder(@NonNull CommonDialog.Builder builder);
    }

    /**
     * Body must be non-null. With the marker, the text before the first marker becomes the title
     * and the text after it becomes the message; anything after a second marker is dropped. For
     * example, "Title<br>Body" shows title "Title" and message "Body". "Hello<br>" splits to one
     * element because split drops trailing empty strings, so it shows message "Hello" with an
     * empty title. Without the marker, the whole body goes to a message-only dialog.
     */
    public static void showBodyDialog(BaseActivity activity, String body, View.OnClickListener clickCallback) {
        if (body.contains(BR_SEPARATOR)) {
            String title;
            String msg;
            String[] titleAndMsg = body.split(BR_SEPARATOR);
            if (titleAndMsg.length > 1) {
                title = titleAndMsg[0];
                msg = titleAndMsg[1];
            } else {
                msg = titleAndMsg[0];
                title = "";
            }
            showAlertDialog(activity, title, msg, clickCallback);
        } else {
            showSingleAlertDialog(activity, body, clickCallback);
        }
    }

    /**
     * Pads values 1 to 9 with a leading zero: 7 gives "07" and 12 gives "12". Zero is logged and
     * returns an empty string. Negative values get no padding, so -3 gives "-3".
     */
    public static String formatTwoDigits(int value) {
        String result = "";
        if (value == 0) {
            AdapterCore.getLogHandler().i(TAG, "formatMonthOrDay invalid ~ ");
            return result;
        }
        if (value > 0 && value < 10) {
            result = "0";
        }
        result += String.valueOf(value);
        return result;
    }

    /**
     * Stacks one inflated item row per line of the description, so "a\nb" yields two rows.
     * Trailing newlines add no row because split drops trailing empty strings. Each row's text
     * uses the font family named by the bke_sans_serif string resource.
     */
    private static View buildDescriptionView(Context context, String description) {
        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        String[] desc = description.split("\\n");
        for (String s : desc) {
            View view = LayoutInflater.from(context).inflate(R.layout.bke_common_iv_with_tv_item, null);
            ((TextView) view.findViewById(R.id.item_view_des)).setText(s);
            ((TextView) view.findViewById(R.id.item_view_des)).setTypeface(Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
            containerLayout.addView(view);
        }

        return containerLayout;
    }


    /**
     * Returns null and logs when the activity is null. The title is set only when non-empty, so an
     * empty or null title leaves the builder's default title state untouched.
     */
    @Nullable
    public static CommonDialog createDotAlertDialog(Activity activity, String title, String description) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--createDotAlertDialog-- activity is null");
            return null;
        }
        CommonDialog commonDialog;
        commonDialog = new CommonDialog.Builder(activity)
                .setPositiveId(R.string.bke_btn_gotit)
                .build();
        if (!TextUtils.isEmpty(title)) {
            commonDialog.setTitleMsg(title);
        }
        // Replaces the plain message area with the per-line view built above; the description must
        // be non-null.
        commonDialog.setView(buildDescriptionView(activity, description));
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);
        // These lookups run after build(), so the dialog's views already exist. The cast assumes
        // the button row sits in a RelativeLayout. Its top margin is raised to 20 dp to separate
        // the buttons from the rows.
        LinearLayout btnLayout = commonDialog.findViewById(R.id.btnLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dp2px(activity, 20.0F);
        btnLayout.setLayoutParams(layoutParams);
        Button confirmButton = commonDialog.findViewById(R.id.btn_dialog_confirm);
        confirmButton.setTypeface(Typeface.create(activity.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
        return commonDialog;
    }

    /**
     * Message-only variant: one "got it" button, with the title area switched off by
     * hashTitle(false). Returns null and logs when the activity is null.
     */
    @Nullable
    public static CommonDialog createSingleAlertDialog(Activity activity, String msg) {
        CommonDialog commonDialog;
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--createSingleAlertDialog-- activity is null");
            return null;
        }
        commonDialog = new CommonDialog.Builder(activity)
                .setPositiveId(R.string.bke_btn_gotit)
                .setMsg(msg)
                .build();
        commonDialog.hashTitle(false);
        commonDialog.setOwnerActivity(activity);
        return commonDialog;
    }

    /**
     * Uses the same split rule as showBodyDialog but only builds the dialog. The body is
     * dereferenced before the activity is checked, so the body must be non-null even when the
     * activity is null. A null activity still yields null from either callee.
     */
    @Nullable
    public static CommonDialog createBodyDialog(Activity activity, String body) {
        if (body.contains(BR_SEPARATOR)) {
            String title;
            String msg;
            String[] titleAndMsg = body.split(BR_SEPARATOR);
            if (titleAndMsg.length > 1) {
                title = titleAndMsg[0];
                msg = titleAndMsg[1];
            } else {
                msg = titleAndMsg[0];
                title = "";
            }
            return createAlertDialog(activity, title, msg);
        }
        return createSingleAlertDialog(activity, body);
    }

    /**
     * Wires the confirm button and shows the dialog. Both steps run inside a main-thread runnable
     * because they touch views. A null activity or dialog is logged and ignored, so the dialog can
     * come straight from a create method that returned null.
     */
    public static void attachConfirmAndShow(Activity activity, final CommonDialog commonDialog, View.OnClickListener clickCallback) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--showAlertDialog-- activity is null");
            return;
        }

        if (commonDialog == null) {
            AdapterCore.getLogHandler().e(TAG, "--showAlertDialog-- commonDialog is null");
            return;
        }

        AppThreads.runOnMainThread(() -> {
            final Button confirmButton = commonDialog.findViewById(R.id.btn_dialog_confirm);
            if (confirmButton != null) {
                // The listener looks up the dialog's callback when clicked, not now. It therefore
                // runs whatever callback is set last, which is the one installed just below.
                confirmButton.setOnClickListener(view -> {
                    CommonDialog.CommonDialogClickCallback commonDialogClickCallback = commonDialog.getCommonDialogClickCallback();
                    if (commonDialogClickCallback != null) {
                        commonDialogClickCallback.positiveButtonClick();
                    }
                });
            }
            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    // close dialog
                    if (activity instanceof BaseActivity) {
                        // Only BaseActivity hosts get the cancel and the dismiss notice. For other
                        // hosts the dialog is not closed here, and the caller's callback must
                        // handle that.
                        commonDialog.cancel();
                        ((BaseActivity) activity).onConfirmDialogDismiss(commonDialog);
                    }
                    // callback
                    if (clickCallback != null) {
                        // The caller receives the confirm button as the clicked view. It is null
                        // if the layout lacks btn_dialog_confirm.
                        clickCallback.onClick(confirmButton);
                    }
                }

                @Override
                public void negativeButtonClick() {

                }
            });
            // verify if activity alive
            if (!ActivityUtils.isActivityAlive(activity)
                    || (AppProxy.getInstance().isForcedUpdate()
                    || AppProxy.getInstance().isAdviceUpdate())) {
                // If the activity is no longer alive, or a forced or advice update is in progress,
                // the dialog is never shown. The caller's callback fires immediately with the
                // confirm button, so code waiting on the click still proceeds.
                if (clickCallback != null) {
                    clickCallback.onClick(confirmButton);
                }
                return;
            }

            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setConfirmDialog(commonDialog);
                ((BaseActivity) activity).showConfirmDialog();
            } else if (!commonDialog.isShowing()) {
                // BaseActivity hosts show through their own confirm-dialog slot (setConfirmDialog
                // then showConfirmDialog). Other hosts show the dialog directly, and the isShowing
                // check keeps a repeated call from showing it twice.
                commonDialog.show();
            }
        });
    }

    /**
     * Two-button counterpart of attachConfirmAndShow. Both buttons route through the dialog
     * callback and both close the dialog for BaseActivity hosts. Both also invoke the same caller
     * listener, which tells them apart only by the View argument: the confirm button for yes, the
     * cancel button for no.
     */
    public static void attachVerifyButtonsAndShow(Activity activity, final CommonDialog commonDialog, View.OnClickListener clickCallback) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--showFacialVerifyPermissionDialog-- activity is null");
            return;
        }

        if (commonDialog == null) {
            AdapterCore.getLogHandler().e(TAG, "--showFacialVerifyPermissionDialog-- commonDialog is null");
            return;
        }

        AppThreads.runOnMainThread(() -> {
            final Button confirmButton = commonDialog.findViewById(R.id.btn_dialog_confirm);
            final Button cancelButton = commonDialog.findViewById(R.id.btn_dialog_cancel);

            if (confirmButton != null) {
                confirmButton.setOnClickListener(view -> {
                    CommonDialog.CommonDialogClickCallback commonDialogClickCallback = commonDialog.getCommonDialogClickCallback();
                    if (commonDialogClickCallback != null) {
                        commonDialogClickCallback.positiveButtonClick();
                    }
                });
            }

            if (cancelButton != null) {
                cancelButton.setOnClickListener(view -> {
                    CommonDialog.CommonDialogClickCallback commonDialogClickCallback = commonDialog.getCommonDialogClickCallback();
                    if (commonDialogClickCallback != null) {
                        commonDialogClickCallback.negativeButtonClick();
                    }
                });
            }

            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    // close dialog
                    if (activity instanceof BaseActivity) {
                        commonDialog.cancel();
                        ((BaseActivity) activity).onConfirmDialogDismiss(commonDialog);
                    }
                    // callback
                    if (clickCallback != null) {
                        clickCallback.onClick(confirmButton);
                    }
                }

                @Override
                public void negativeButtonClick() {
                    // close dialog
                    if (activity instanceof BaseActivity) {
                        commonDialog.cancel();
                        ((BaseActivity) activity).onConfirmDialogDismiss(commonDialog);
                    }
                    // callback
                    if (clickCallback != null) {
                        // The cancel button is passed as the clicked view. It is null if the
                        // layout lacks btn_dialog_cancel.
                        clickCallback.onClick(cancelButton);
                    }
                }
            });

            // verify if activity alive
            if (!ActivityUtils.isActivityAlive(activity)
                    || (AppProxy.getInstance().isForcedUpdate()
                    || AppProxy.getInstance().isAdviceUpdate())) {
                // Unlike attachConfirmAndShow, the skip path reports the cancel button here, so a
                // dead activity or an update in progress counts as declining.
                if (clickCallback != null) {
                    clickCallback.onClick(cancelButton);
                }
                return;
            }

            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setConfirmDialog(commonDialog);
                ((BaseActivity) activity).showConfirmDialog();
            } else if (!commonDialog.isShowing()) {
                commonDialog.show();
            }
        });
    }

    /**
     * Builds a titled alert with a centred title and a single "got it" button. Returns null and
     * logs when the activity is null.
     */
    @Nullable
    public static CommonDialog createAlertDialog(Activity activity, String title, String msg) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--createAlertDialog-- activity is null");
            return null;
        }
        CommonDialog commonDialog;

        commonDialog = new CommonDialog.Builder(activity)
                .setPositiveId(R.string.bke_btn_gotit)
                .setTitleMsg(title)
                .setMsg(msg)
                .build();
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);
        return commonDialog;
    }

    /**
     * 在主线程显示通用的弹窗
     */
    public static void showAlertDialog(BaseActivity activity, String title, String msg, View.OnClickListener clickCallback) {
        // The null check runs on the caller's thread; creation and showing are both deferred to
        // the main thread.
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--showAlertDialog-- activity is null");
            return;
        }
        AppThreads.runOnMainThread(() -> {
            CommonDialog commonDialog = createAlertDialog(activity, title, msg);
            attachConfirmAndShow(activity, commonDialog, clickCallback);
        });
    }


    /**
     * Uses the per-line description layout rather than a plain message, so each newline in msg
     * becomes its own row. The activity must be non-null because runOnUiThread is called on it
     * without a check.
     */
    public static void showAlertDialogOnUiThread(BaseActivity activity, String title, String msg, View.OnClickListener clickCallback) {
        activity.runOnUiThread(() -> {

            CommonDialog commonDialog = createDotAlertDialog(activity, title, msg);
            attachConfirmAndShow(activity, commonDialog, clickCallback);
        });
    }

    /**
     * 在主线程显示仅含信息的弹窗
     */
    public static void showSingleAlertDialog(BaseActivity activity, String msg, View.OnClickListener clickCallback) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--showSingleAlertDialog-- activity is null");
            return;
        }
        AppThreads.runOnMainThread(() -> {
            CommonDialog commonDialog = createSingleAlertDialog(activity, msg);
            attachConfirmAndShow(activity, commonDialog, clickCallback);
        });
    }

    /**
     * 仅显示一个信息
     */
    public static void showSingleDialogFromBundle(BaseActivity activity, Bundle bundle) {
        // The bundle must be non-null. No callback is attached, so the dialog just closes on
        // confirm.
        String msg = bundle.getString(MSG_KEY, "");
        showSingleAlertDialog(activity, msg, null);
    }

    /**
     * 弹窗，包含标题和分行的文本描述
     */
    public static void showBodyDialogOnUiThread(BaseActivity activity, String body, View.OnClickListener clickCallback) {
        // This split differs from showBodyDialog. When the marker splits to a single element,
        // title stays empty and the original body, marker included, is kept as the message. For
        // example, "Hello<br>" is shown as "Hello<br>" rather than "Hello".
        String title = "";
        String msg = body;
        if (body.contains(BR_SEPARATOR)) {
            String[] titleAndMsg = body.split(BR_SEPARATOR);
            if (titleAndMsg.length > 1) {
                title = titleAndMsg[0];
                msg = titleAndMsg[1];
            }
        }
        // An empty title is skipped by createDotAlertDialog, so marker-free bodies show without a
        // title.
        showAlertDialogOnUiThread(activity, title, msg, clickCallback);
    }

    /**
     * 从 bundle 读取内容后弹窗，包含标题和文本描述
     */
    public static void showBodyDialogFromBundle(BaseActivity activity, Bundle bundle) {
        // A missing key gives an empty body, which still reaches the dialog as an empty
        // description.
        String msgBody = bundle.getString(MSG_KEY, "");
        showBodyDialogOnUiThread(activity, msgBody, null);
    }

    /**
     * 弹窗 (create but not show)
     */
    @Nullable
    public static CommonDialog createBodyAlertDialog(Activity activity, String msgBody) {
        // Applies the same split as showBodyDialogOnUiThread and returns the per-line dialog
        // unshown. It returns null when the activity is null, and msgBody must be non-null.
        String title = "";
        String msg = msgBody;
        if (msgBody.contains(BR_SEPARATOR)) {
            String[] titleAndMsg = msgBody.split(BR_SEPARATOR);
            if (titleAndMsg.length > 1) {
                title = titleAndMsg[0];
                msg = titleAndMsg[1];
            }
        }
        CommonDialog commonDialog = createDotAlertDialog(activity, title, msg);
        return commonDialog;
    }


    /**
     * Shows the advice update dialog with the expected upgrade time.
     **/
    @SuppressLint("StringFormatInvalid")
    public static void showForcedNetUpdate(String networkTime, final Activity activityParams) {
        // Delegates with isMac set to false, which is then passed to the market jump.
        showForcedNetUpdate(networkTime, activityParams, false);
    }

    /**
     * Does nothing when either update flag is already set, so only one update prompt exists at a
     * time. The host is the activity AppManager reports as current, falling back to the passed
     * activity. Only a BaseActivity can host the prompt; otherwise it logs and no flag is set.
     */
    public static void showForcedNetUpdate(String networkTime, final Activity activityParams, boolean isMac) {
        if (!(AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate())) {
            AppThreads.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdapterCore.getLogHandler().i(TAG, "forcedDialog --> activityParams: " + activityParams + " currentActivity: " + AppManager.getInstance().getCurrentActivity());
                    Activity activity = activityParams;
                    if (AppManager.getInstance().getCurrentActivity() != null) {
                        activity = AppManager.getInstance().getCurrentActivity();
                    }
                    if (activity instanceof BaseActivity) {
                        // The advice flag is set before the dialog is built. This blocks further
                        // update prompts, the session dialog and attachConfirmAndShow until a
                        // button clears it.
                        AppProxy.getInstance().setAdviceUpdate(true);
                        BaseActivity baseActivity = (BaseActivity) activity;
                        // Clears whatever occupies the activity's confirm-dialog slot before it is
                        // replaced with the upgrade prompt.
                        baseActivity.cancelDialog();
                        // networkTime is parsed with the pattern "yyyy-MM-dd HH:mm". A date and a
                        // time part derived from it through DateTimeUtils fill the upgrade
                        // message.
                        String oldMessage = String.format(baseActivity.getResources().getString(
                                R.string.bke_alert_upgrade_meessage),
                                DateTimeUtils.formatMillis(DateTimeUtils.parseTimeMillis(networkTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd") + " "
                                        + DateTimeUtils.formatMinute(DateTimeUtils.getMonth(networkTime, "yyyy-MM-dd HH:mm")));
                        String message = oldMessage;


                        baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity)
                                .setTitleId(R.string.bke_alert_upgrade_title_seabank)
                                .setMsg(message)
                                .setPositiveId(R.string.bke_bt_force_upgrade_download)
                                .setNegativeId(R.string.bke_bt_cancel)
                                .build();
                        // Both buttons clear the advice flag. Cancel also closes the dialog, while
                        // download opens the store page for the application id without closing it.
                        baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void negativeButtonClick() {
                                AppProxy.getInstance().setAdviceUpdate(false);
                                baseActivity.cancelDialog();
                            }

                            @Override
                            public void positiveButtonClick() {
                                AppProxy.getInstance().setAdviceUpdate(false);
                                MarketUtils.jumpToMarketForced(AppProxy.getInstance().getApplicationId(), isMac);
                            }
                        });
                        baseActivity.showConfirmDialog();
                    } else {
                        AdapterCore.getLogHandler().w(TAG, "Cannot show adviceDialog in " +
                                "un AcmeActivity");
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().w(TAG, "It has been already in forced update" +
                    " or advice update state that should be returned.");
        }
    }

    /**
     * Delegates with isMac set to false.
     */
    @SuppressLint("StringFormatInvalid")
    public static void showForcedUpdate(String networkTime, int type, final Activity activityParams) {
        showForcedUpdate(networkTime, type, activityParams, false);
    }

    /**
     * Checks only the forced flag, so a forced prompt can replace an advice prompt. The forced
     * flag is set once a BaseActivity host is found and is never cleared in this code. The prompt
     * therefore stays the app's state: its only button opens the store and does not close it.
     */
    public static void showForcedUpdate(String networkTime, int type, final Activity activityParams, boolean isMac) {
        if (!AppProxy.getInstance().isForcedUpdate()) {
            AppThreads.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdapterCore.getLogHandler().i(TAG, "forcedDialog --> activityParams: " + activityParams + " currentActivity: " + AppManager.getInstance().getCurrentActivity());
                    Activity activity = activityParams;
                    if (AppManager.getInstance().getCurrentActivity() != null) {
                        activity = AppManager.getInstance().getCurrentActivity();
                    }
                    if (activity instanceof BaseActivity) {
                        AppProxy.getInstance().setForcedUpdate(true);
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.cancelDialog();

                        String message = baseActivity.getResources().getString(
                                R.string.bke_alert_upgrade_meessage_no_time);
                        String btnText = baseActivity.getResources().getString(R.string.bke_bt_force_upgrade_download);
                        // Chooses the message: type 3 gives the facial text and button. Type 2
                        // with a valid networkTime gives the timed message. Anything else keeps
                        // the no-time message, so type 2 with an invalid time falls back to it.
                        if (type == 3) {
                            message = baseActivity.getResources().getString(
                                    R.string.bke_alert_upgrade_facial_message);
                            btnText = baseActivity.getResources().getString(R.string.bke_alert_upgrade_facial_btn);
                        } else if (type == 2 && DateTimeUtils.isValidMinute(networkTime)) {
                            message = String.format(baseActivity.getResources().getString(
                                    R.string.bke_alert_upgrade_meessage),
                                    DateTimeUtils.formatMillis(DateTimeUtils.parseTimeMillis(networkTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd") + " "
                                            + DateTimeUtils.formatMinute(DateTimeUtils.getMonth(networkTime, "yyyy-MM-dd HH:mm")));
                        }

                        baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity)
                                .setTitleId(R.string.bke_alert_upgrade_title_seabank)
                                .setMsg(message)
                                .setPositive(btnText)
                                .build();

                        // Routes the confirm button through the callback looked up at click time;
                        // the lookup assumes the built dialog contains btn_dialog_confirm.
                        final Button btnConfirm = baseActivity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonDialog.CommonDialogClickCallback clickCallback = baseActivity.confirmDialog.getCommonDialogClickCallback();
                                if (clickCallback != null) {
                                    clickCallback.positiveButtonClick();
                                }
                            }
                        });
                        // DO NOT missed setCommonDialogClickCallback otherwise the logic will have risk processing
                        baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void positiveButtonClick() {
                                MarketUtils.jumpToMarketForced(AppProxy.getInstance().getApplicationId(), isMac);
                            }

                            @Override
                            public void negativeButtonClick() {
                            }
                        });
                        baseActivity.showConfirmDialog();
                    } else {
                        // When no BaseActivity can host the prompt, the forced flag stays unset,
                        // so a later call can retry. All activities except the one named
                        // MainActivity are finished, and 500 ms later a TypedEvent with 9 is
                        // posted on the default EventBus. Any exception is only logged.
                        AdapterCore.getLogHandler().e(TAG, "Cannot show forcedDialog in " + (activity == null ? "null" : activity.getClass().getSimpleName()));
                        try {
                            AppManager.getInstance().finishOthersByName("com.dalveren.bke.digitalbank.ui.MainActivity");
                            ThreadUtil.mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new TypedEvent<>(9));
                                }
                            }, 500L);
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e(TAG, "DialogUtils forcedDialog:" + Log.getStackTraceString(e));
                        }
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().w(TAG, "It has been already in forced update state that should be returned.");
        }
    }


    /**
     * Skipped while either update flag is set. Unlike the update prompts, it uses the passed
     * activity rather than the current one, and that activity must be non-null. The stored
     * "sessionDialogTips" flag is true while this dialog is up and is set false by either button
     * or by a non-BaseActivity host.
     */
    public static void showSessionDialog(Activity activityParams) {
        if (!AppProxy.getInstance().isForcedUpdate() && !AppProxy.getInstance().isAdviceUpdate()) {
            activityParams.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdapterCore.getLogHandler().i(TAG, "AppConfigChanged SWITCH_USER_NOT_PROCESS_TIPS:" + AppProxy.getInstance().isRNLocalDebugMode());
                    Activity activity = activityParams;
                    if (activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.cancelDialog();
                        baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity).build();
                        // Not cancelable, so back presses and outside touches do not dismiss it;
                        // only yes or no resolves the session prompt.
                        baseActivity.confirmDialog.setCancelable(false);
                        TextView dialogTitle = baseActivity.confirmDialog.findViewById(R.id.dialog_title);
                        dialogTitle.setVisibility(View.GONE);
                        TextView dialogDesc = baseActivity.confirmDialog.findViewById(R.id.dialog_desc);
                        dialogDesc.setGravity(Gravity.CENTER);
                        // Because the title is hidden, the message gets 20 dp side padding and 28
                        // dp top padding, with no bottom padding.
                        dialogDesc.setPadding(DisplayUtils.dp2px(baseActivity, 20.0F), DisplayUtils.dp2px(baseActivity, 28.0F), DisplayUtils.dp2px(baseActivity, 20.0F), 0);
                        baseActivity.confirmDialog.setMsgId(R.string.bke_toast_session_will_invalid_desc);
                        baseActivity.confirmDialog.setNegativeId(R.string.bke_btn_no);
                        baseActivity.confirmDialog.setPositiveId(R.string.bke_btn_yes);
                        baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void positiveButtonClick() {
                                // Yes keeps the user logged in. No marks the user logged out and
                                // also posts a TypedEvent with 5 on the default EventBus.
                                baseActivity.cancelDialog();
                                AppProxy.getInstance().putBoolean("sessionDialogTips", false);
                                AdapterCore.getEventHandler().setLoginState(true);
                            }

                            @Override
                            public void negativeButtonClick() {
                                baseActivity.cancelDialog();
                                AppProxy.getInstance().putBoolean("sessionDialogTips", false);
                                AdapterCore.getEventHandler().setLoginState(false);
                                EventBus.getDefault().post(new TypedEvent<>(5));
                            }
                        });
                        baseActivity.showConfirmDialog();
                        // Stored only after showConfirmDialog, so the flag reflects a prompt that
                        // was actually shown.
                        AppProxy.getInstance().putBoolean("sessionDialogTips", true);
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "～～～～～～ call sessionDialog(" + activityParams.getClass().getSimpleName() + ") 囧～ 这不是一个BKE的baseActivity？？？！！！！！！【临时兼容下这个场景 后续@morgan来做优化】");
                        AppProxy.getInstance().putBoolean("sessionDialogTips", false);
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().i(TAG, "Cannot show session dialog because getForcedUpdate:"
                    + AppProxy.getInstance().isForcedUpdate() + "   getAdviceUpdate:" + AppProxy.getInstance().isAdviceUpdate());
        }
    }


    /**
     * Returns early when the activity is not alive or the callback or month labels are null. The
     * picker is built and shown in a runnable posted to the main handler, so it appears after the
     * current main-thread work.
     */
    public static void showDatePickerDialog(Activity activity, String defaultValue, String[] monthValues,
                                            SeaBankDatePickerDialog.DatePickerCallback callback) {
        if (!ActivityUtils.isActivityAlive(activity) || callback == null || monthValues == null) {
            AdapterCore.getLogHandler().i(TAG, "showAcmeDatePickerDialog params invalid ~ ");
            return;
        }
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SeaBankDatePickerDialog mDatePickerDialog = DatePickerHelper.buildPicker(activity, callback);
                long nowDate = TrueTimeController.getTrueTimeMillis();
                Calendar initDate = Calendar.getInstance();
                initDate.setTimeInMillis(nowDate);
                // default selection is 21 years before the current date
                int year = DatePickerHelper.getCalendarField(initDate, Calendar.YEAR, 1900) - 21;
                // Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12 for the
                // picker.
                int month = DatePickerHelper.getCalendarField(initDate, Calendar.MONTH, 1) + 1;
                int day = DatePickerHelper.getCalendarField(initDate, Calendar.DAY_OF_MONTH, 1);
                if (!TextUtils.isEmpty(defaultValue)) {
                    String[] dates = defaultValue.split("-");
                    // define date(d-m-y)
                    if (dates.length == 3) {
                        // defaultValue is day-month-year, so "05-11-1990" gives day 5, month 11
                        // and year 1990. Each part must be an integer, since Integer.parseInt
                        // throws otherwise. Values with other than three parts keep the computed
                        // default.
                        day = Integer.parseInt(dates[0]);
                        month = Integer.parseInt(dates[1]);
                        year = Integer.parseInt(dates[2]);
                    }
                }
                mDatePickerDialog.setMonthValues(monthValues);
                // selectable range ends at the current true time
                mDatePickerDialog.setDateRange(-2208931603000L, nowDate);
                // Years below 1900 are raised to 1900, so 1850 becomes 1900; month and day are
                // passed through unchanged.
                mDatePickerDialog.setDate(Math.max(year, 1900), month, day);
                mDatePickerDialog.setPickerType(TYPE_GENERAL);
                // Rechecks liveness because the activity may have finished between posting and
                // running.
                if (ActivityUtils.isActivityAlive(activity)) {
                    mDatePickerDialog.show();
                }
            }
        });
    }

    /**
     * Does nothing for an empty phone number. The dialog is attached to whichever activity
     * AppManager reports as current when the runnable runs. It is shown directly, not through a
     * BaseActivity slot, and it ignores the update flags.
     */
    public static void showHasRegisteredDialog(final String mobilePhone, final String requestKey, final String scene) {
        if (TextUtils.isEmpty(mobilePhone)) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                if (!ActivityUtils.isActivityAlive(currentActivity)) {
                    AdapterCore.getLogHandler().i(TAG, "show Has registed dialog: current activity is null");
                    return;
                }

                CommonDialog.CommonDialogClickCallback clickCallback = new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        // No opens the mobile-number entry route with the phone, the request key
                        // if present and a scene that defaults to "REGISTRATION". Either route
                        // then finishes the current activity.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", mobilePhone);
                        if (!TextUtils.isEmpty(requestKey)) {
                            bundle.putString("requestKey", requestKey);
                        }

                        if (!TextUtils.isEmpty(scene)) {
                            bundle.putString("scene", scene);
                        } else {
                            bundle.putString("scene", "REGISTRATION");
                        }

                        AdapterCore.getRouterAdapterHandler().navigateWithBundle(currentActivity, "/user/entermobilenumber", bundle);
                        currentActivity.finish();
                    }

                    @Override
                    public void positiveButtonClick() {
                        // Yes opens the login route with the phone passed as "tmpPhone" and "from"
                        // set to "Register".
                        Bundle bundle = new Bundle();
                        bundle.putString("tmpPhone", mobilePhone);
                        bundle.putString("from", "Register");
                        AdapterCore.getRouterAdapterHandler().navigateWithBundle(currentActivity, "/user/login", bundle);
                        currentActivity.finish();
                    }
                };

                CommonDialog commonDialog = new CommonDialog.Builder(currentActivity)
                        .setMsgId(R.string.bke_dialog_has_registered_content)
                        .setTitleId(R.string.bke_dialog_has_registered_title)
                        .setPositiveId(R.string.bke_dialog_has_registered_confirm)
                        .setNegativeId(R.string.bke_dialog_has_registered_cancel)
                        .build();

                commonDialog.setCommonDialogClickCallback(clickCallback);
                commonDialog.setTitleGravity(Gravity.CENTER);
                // The proxy runs after the callback and title gravity are set, so it can override
                // either before show().
                if (getProxy() != null) {
                    getProxy().customizeDialog(commonDialog);
                }

                commonDialog.show();
            }
        });
    }

    /**
     * Shows a loading, then after the given delay hides it and shows a failure toast
     */
    public static void showDelayedFailureToast(final BaseActivity activity, long delay, final String failureToastContent) {
        if (activity == null) {
            return;
        }
        if (!activity.isLoading()) {
            activity.showLoading();
        }
        // The delay is in milliseconds. hideLoading is called even when the loading was already
        // showing before this call, and the toast appears whatever the activity's state by then.
        ThreadUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.hideLoading();
                ToastUtils.showToastData(new ToastData(failureToastContent, "failure"));
            }
        }, delay);
    }


    /**
     * Shows a titleless prompt with start and cancel buttons. Start navigates to the facial page,
     * and cancel only lets the dialog close. Liveness is checked before posting and again before
     * show(), because the activity can finish in between.
     */
    public static void showFacialStartDialog(final Activity currentActivity, final String msg) {
        if (!ActivityUtils.isActivityAlive(currentActivity)) {
            AdapterCore.getLogHandler().i(TAG, "current activity is null");
            return;
        }

        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // The start label comes from the user_common module's resources, while the cancel
                // label comes from the common UI resources; both are read through the application
                // context.
                String startBtn = AppProxy.getInstance().getApplication().getString(com.dalveren.bke.biz.user.user_common.R.string.bke_bt_facial_start);
                String cancelBtn = AppProxy.getInstance().getApplication().getString(R.string.bke_bt_cancel);

                CommonDialog.Builder dialogBuilder = new CommonDialog.Builder(currentActivity)
                        .setHasTitle(false)
                        .setNegative(cancelBtn)
                        .setMsg(msg)
                        .setPositive(startBtn);

                // The proxy sees the builder before build(), so its changes apply to the dialog's
                // construction rather than to a finished dialog.
                if (getProxy() != null) {
                    getProxy().customizeBuilder(dialogBuilder);
                }

                final CommonDialog commonDialog = dialogBuilder.build();

                commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        AdapterCore.getRouterAdapterHandler().navigate(currentActivity, "/user/facialpage");
                    }

                    @Override
                    public void negativeButtonClick() {
                        // do nothing
                    }

                });

                if (ActivityUtils.isActivityAlive(currentActivity)) {
                    commonDialog.show();
                }
            }
        });
    }
}
