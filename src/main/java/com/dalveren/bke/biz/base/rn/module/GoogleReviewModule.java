/*
 * Drives an in-app rating flow that React Native reaches as GAReview. requestReviewInApp shows a
 * yes/no rating prompt, or goes straight to the Play review flow when the registered
 * IGoogleReviewModule asks to skip it. Yes launches the Play Core review flow; No opens a feedback
 * dialog whose positive button either asks JS to navigate to the feedback route or shows a thanks
 * dialog. Each dialog is posted to the main handler and built on the current activity only if that
 * activity is alive and a BaseActivity. The prompt's and feedback dialog's impressions and clicks,
 * and the thanks dialog's impression, go to mTrackingHelper. requestReviewInStore instead opens
 * the Play Store listing for packageName.
 */
package com.dalveren.bke.biz.base.rn.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.dalveren.bke.biz.base.rn.module.ReviewTrackingHelper.PageType;
import com.dalveren.bke.biz.base.rn.module.ReviewTrackingHelper.Section;
import com.dalveren.bke.biz.base.rn.module.ReviewTrackingHelper.TargetType;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

public class GoogleReviewModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GAReview";
    public static final String TAG = "GoogleReviewModule";
    private static final String MARKET_URI_PRE = "market://details?id=";
    private static final String GOOGLE_ACTION = "android.intent.action.VIEW";
    private static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    private static final String MIDDLE_MODULE_NAME = "MiddleModule";
    private static final String MIDDLE_MODULE_JUMP_METHOD = "jump";
    private static final String APP_PACKAGE_NAME_LIVE = "id.co.bankbkemobile.digitalbank";
    private static final String ROUTER_PATH_FEEDBACK = "rn/core/customerFeedback";
    private static final String NEXTPAGE_KEY = "nextPage";
    /**
     * Looked up once when the module is constructed. It may be null, and then neither the rating
     * prompt nor the thanks dialog is ever skipped.
     */
    private IGoogleReviewModule iGoogleReviewModule = ServiceRegistry.getInstance().get(IGoogleReviewModule.class);
    /**
     * This field is public and non-final, so outside code can replace it or set it to null. That
     * is why every tracking call below runs ensureTrackingHelper first.
     */
    public ReviewTrackingHelper mTrackingHelper = new ReviewTrackingHelper();
    /**
     * The store listing that requestReviewInStore opens. It keeps this default unless the
     * two-argument constructor receives a non-empty name.
     */
    private String packageName = APP_PACKAGE_NAME_LIVE;

    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * A null or empty packageName keeps the default. For example, passing "" still opens the
     * default listing.
     */
    public GoogleReviewModule(@Nullable ReactApplicationContext reactContext, String packageName) {
        super(reactContext);
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        }
    }

    /**
     * Recreates the helper lazily if the public field was set to null, so the listener callbacks
     * below do not track through a null helper.
     */
    private void ensureTrackingHelper() {
        if (mTrackingHelper == null) {
            mTrackingHelper = new ReviewTrackingHelper();
        }
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Builds the dialog from string resource ids and stores it in the activity's confirmDialog
     * field before returning it. If the activity is not a BaseActivity, it returns null and
     * callers show nothing.
     */
    private CommonDialog getNormalDialog(Activity activity, int titleId, int msgId, int btnPositive, int btnNegative) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).confirmDialog = new CommonDialog.Builder(activity)
                    .setNegativeId(btnNegative)
                    .setPositiveId(btnPositive)
                    .setTitleId(titleId)
                    .setMsgId(msgId)
                    .build();
            return ((BaseActivity) activity).confirmDialog;
        }
        return null;
    }

    /**
     * Works like the resource-id overload but takes literal texts. The feedback dialog uses it,
     * with a title and message loaded as strings beforehand.
     */
    private CommonDialog getNormalDialog(Activity activity, String title, String msg, String positive, String negative) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).confirmDialog = new CommonDialog.Builder(activity)
                    .setNegative(negative)
                    .setPositive(positive)
                    .setTitleMsg(title)
                    .setMsg(msg)
                    .build();
            return ((BaseActivity) activity).confirmDialog;
        }
        return null;
    }


    //用户不评分时的反馈弹窗
    private void showFeedBackDialog(final boolean feedbackExists) {
        // Title and message are resolved from the application's resources on the calling thread,
        // before the dialog work is posted to the main thread.
        String title = AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_share_feedback_title);
        String msg = AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_share_feedback_desc);
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The activity is looked up when the runnable runs, not when it was posted,
                // because the screen may have changed or finished in between.
                Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                if(!ActivityUtils.isActivityAlive(currentActivity)) {
                    AdapterCore.getLogHandler().i(TAG, "current activity is finishing or is null during show feedback dialog");
                    return;
                }
                CommonDialog commonDialog = getNormalDialog(currentActivity, title, msg, "Yes", "NO");
                if (commonDialog == null) {
                    return;
                }
                // The button texts are set again by resource id after build, on top of the literal
                // labels passed to the builder.
                commonDialog.setPositiveId(R.string.bke_btn_share_feedback);
                commonDialog.setNegativeId(R.string.bke_btn_maybe_later);
                commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        ensureTrackingHelper();
                        mTrackingHelper.track(PageType.HOMEPAGE, Section.FEEDBACK, TargetType.MAYBE_LATER_BTN, "click");
                    }

                    @Override
                    public void positiveButtonClick() {
                        ensureTrackingHelper();
                        mTrackingHelper.track(PageType.HOMEPAGE, Section.FEEDBACK, TargetType.FEEDBACK_BTN, "click");
                        // feedbackExists comes straight from the JS caller of requestReviewInApp.
                        // True asks JS to navigate to the feedback screen; false ends the flow
                        // with the thanks dialog.
                        if (feedbackExists) {
                            WritableMap params = new WritableNativeMap();
                            // JS receives a map whose nextPage entry is ROUTER_PATH_FEEDBACK, sent
                            // to MiddleModule.jump through JSModule. JSModule queues the call if
                            // the main JS bundle is not loaded yet.
                            params.putString(NEXTPAGE_KEY, ROUTER_PATH_FEEDBACK);
                            JSModule.callFunction(MIDDLE_MODULE_NAME, MIDDLE_MODULE_JUMP_METHOD, params);
                        } else {
                            showThanksDialog();
                        }
                    }
                });
                // The impression is tracked with an empty target, which sets it apart from the
                // button clicks of the same section.
                commonDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        ensureTrackingHelper();
                        mTrackingHelper.track(PageType.HOMEPAGE, Section.FEEDBACK, "", "impression");
                    }
                });
                commonDialog.show();
            }
        });
    }

    //谷歌弹窗展示
    private void showGoogleReviewDialog() {
        try {
            // The ReviewManager is created from whichever activity is current at call time. Any
            // exception here or in requestReviewFlow falls to the outer catch, which shows the
            // thanks dialog.
            final ReviewManager reviewManager = ReviewManagerFactory.create(AppManager.getInstance().getCurrentActivity());
            Task<ReviewInfo> manager = reviewManager.requestReviewFlow();
            manager.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(@NonNull Task<ReviewInfo> task) {
                    // Only the completion listener drives the UI. An unsuccessful request goes to
                    // the else branch and still ends with the thanks dialog.
                    if (task.isSuccessful()) {
                        try {
                            ReviewInfo reviewInfo = task.getResult();
                            // The activity is read again here because the request completes
                            // asynchronously and the user may have left the screen. If it is no
                            // longer alive, the flow stops with no dialog.
                            Activity activity = AppManager.getInstance().getCurrentActivity();
                            if(!ActivityUtils.isActivityAlive(activity)) {
                                AdapterCore.getLogHandler().i(TAG, "current Activity is null");
                                return;
                            }
                            // Exceptions from getResult or launchReviewFlow are caught below and
                            // only logged, so in that case no thanks dialog appears.
                            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task1) {
                                    // A failed task reaches both this listener and the onFailure
                                    // listener below, and only this one calls showThanksDialog. On success,
                                    // the thanks dialog appears only if no
                                    // PlayCoreDialogWrapperActivity is still found.
                                    if (flow.isSuccessful()) {
                                        AdapterCore.getLogHandler().i(TAG, "google review flow success");
                                        // filter system google review dialog
                                        if (AppManager.getInstance().findActivity(PlayCoreDialogWrapperActivity.class) == null) {
                                            showThanksDialog();
                                        }
                                    } else {
                                        AdapterCore.getLogHandler().i(TAG, "google review flow failed");
                                        showThanksDialog();
                                    }
                                }
                            });
                            flow.addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    AdapterCore.getLogHandler().e(TAG, "google review flow failure: ", e);
                                }
                            });

                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e(TAG, "google review exception$1: ", e);
                        }
                    } else {
                        showThanksDialog();
                    }
                }
            });
            // This only logs; the completion listener above already handles the unsuccessful task.
            manager.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "google review request failure: ", e);
                }
            });
        } catch (Exception e) {
            // Covers only synchronous failures from creating the manager or requesting the flow.
            // Asynchronous failures arrive through the listeners instead.
            AdapterCore.getLogHandler().e(TAG, "google review exception", e);
            showThanksDialog();
        }
    }

    //最终弹窗
    private void showThanksDialog() {
        // Checked on the calling thread before anything is posted. A hook that skips therefore
        // suppresses both the dialog and its impression event.
        if (iGoogleReviewModule != null && iGoogleReviewModule.skipThanksDialog()) { // 跳过感谢弹窗
            AdapterCore.getLogHandler().i(TAG, "skip showThanksDialog");
            return;
        }
        // Dialog work is posted to the main handler, so this method can be called from any thread,
        // including the task listeners above.
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                if(!ActivityUtils.isActivityAlive(currentActivity)) {
                    AdapterCore.getLogHandler().i(TAG, "current activity is finishing or is null during show thanks dialog");
                    return;
                }
                CommonDialog thankFeedbackDialog = getNormalDialog(currentActivity,
                        R.string.bke_thank_feedback_title, R.string.bke_thank_feedback_desc, R.string.bke_btn_ok, -1);
                // Null when the current activity is not a BaseActivity; the flow then ends without
                // a dialog.
                if (thankFeedbackDialog != null) {
                    thankFeedbackDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            ensureTrackingHelper();
                            mTrackingHelper.track(PageType.HOMEPAGE, Section.THANKS, "", "impression");
                        }
                    });
                    thankFeedbackDialog.show();
                }
            }
        });
    }

    /**
     * 跳转到google play商店
     */
    @SuppressLint("QueryPermissionsNeeded")
    public void jumpToGoogleStore(String packageName) {
        try {
            String uriStr = MARKET_URI_PRE + packageName;
            Intent intent = new Intent(GOOGLE_ACTION, Uri.parse(uriStr));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK. The context here comes from AppProxy, not from the current
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Restricting the intent to the Play Store package means no other market app can
            // handle it. If the Play Store is absent, resolveActivity returns null.
            intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME);
            // resolveActivity is checked before startActivity, so a missing handler is detected
            // before any launch is attempted.
            if (intent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null) {//可以接收
                AppProxy.getInstance().getContext().startActivity(intent);
            } else {//没有应用市场
                // Thrown on purpose so the missing-store case shares the catch below, where the
                // method only logs.
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException e) {
            AdapterCore.getLogHandler().e(TAG,"Google play maybe not exists: ", e);
        }
    }

    //应用内评分
    @ReactMethod
    public void requestReviewInApp(boolean feedbackExists) {
        // When the registered hook asks to skip the yes/no prompt, the Play review flow starts
        // directly. The prompt's tracking events and the feedback branch are then bypassed, and
        // feedbackExists is not used.
        if (iGoogleReviewModule != null && iGoogleReviewModule.skipReviewPrompt()) { // 跳过第一个弹窗
            AdapterCore.getLogHandler().i(TAG, "skip showReviewPrompt, directly showGoogleReviewDialog");
            showGoogleReviewDialog();
            return;
        }

        showReviewPrompt(feedbackExists);
    }

    @ReactMethod
    public void requestReviewInStore() {
        // Uses the instance packageName rather than a JS argument, so the listing opened is fixed
        // when the module is constructed.
        jumpToGoogleStore(packageName);
    }

    //首次弹窗提醒，是否评分
    public void showReviewPrompt(final boolean feedbackExists) {
        // Like the other dialogs, this does its work on the main handler and drops the request if
        // no live activity is current.
        ThreadUtil.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                if(!ActivityUtils.isActivityAlive(currentActivity)) {
                    AdapterCore.getLogHandler().i(TAG, "current activity is finishing or is null during show REVIEW PROMPT");
                    return;
                }
                CommonDialog commonDialog = getNormalDialog(currentActivity,
                        R.string.bke_alert_rating_title, R.string.bke_alert_rating_desc,
                        R.string.bke_btn_yes, R.string.bke_btn_no);
                // Without a BaseActivity, the prompt is not shown and none of its callbacks or
                // events fire.
                if (commonDialog != null) {
                    commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                            ensureTrackingHelper();
                            mTrackingHelper.track(PageType.HOMEPAGE, Section.REVIEW, TargetType.NO_BTN, "click");
                            // No leads to the feedback dialog, which carries feedbackExists along
                            // to decide what its positive button does.
                            showFeedBackDialog(feedbackExists);
                        }

                        @Override
                        public void positiveButtonClick() {
                            ensureTrackingHelper();
                            mTrackingHelper.track(PageType.HOMEPAGE, Section.REVIEW, TargetType.YES_BTN, "click");
                            // Yes hands off to the Play Core review flow and does not use
                            // feedbackExists.
                            showGoogleReviewDialog();
                        }
                    });
                    commonDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            ensureTrackingHelper();
                            mTrackingHelper.track(PageType.HOMEPAGE, Section.REVIEW, "", "impression");
                        }
                    });
                    commonDialog.show();
                }
            }
        });
    }
}
