/*
 * Exposes DBOTPVerifyView to React Native as "SDBOTPVerifyView". JS props for expiration time,
 * message, OTP mode, title and link text are passed on to the view; the message can have its first
 * match of a highlight string coloured. View callbacks become the direct events onNext, onRetry,
 * onTransform and onHalfScreen, addressed by view id, and four numbered commands call back into
 * the view. With otpMode "sms", an SMS retriever fills the input and is restarted after each code
 * or timeout until a view detaches. mContext, mOtpMode and mSmsRetrieverListener are manager
 * fields, so every view this manager creates shares them.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.otp;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager;

import java.util.Map;

import javax.annotation.Nullable;

@ReactModule(name = DBOTPVerifyViewManager.REACT_CLASS)
public class DBOTPVerifyViewManager extends SimpleViewManager<DBOTPVerifyView> {
    private static final String TAG = "DBOTPVerifyViewManager";
    public static final String REACT_CLASS = "SDBOTPVerifyView";
    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_RETRY = "onRetry";
    private static final String EVENT_ON_TRANSFORM = "onTransform";
    private static final String EVENT_ON_HALF_SCREEN = "onHalfScreen";
    /**
     * otpMode value that turns on SMS retrieval.
     */
    private static final String SMS_OTP = "sms";

    /**
     * The current retriever listener. onReceived and onTimeout restart retrieval only while this
     * is non-null, and a view's detach sets it to null, ending the loop.
     */
    private SmsRetrieverManager.OtpListener mSmsRetrieverListener;
    private String mOtpMode = "";
    /**
     * Context from the latest createViewInstance. bindSmsRetriever falls back to AppProxy's
     * context while it is still null.
     */
    private Context mContext;

    /**
     * These ids must match the values in getCommandsMap, because receiveCommand switches on the
     * numbers JS sends.
     */
    private static final int COMMAND_ON_RETRY_DONE = 0;
    private static final int COMMAND_SET_HALF_SCREEN = 1;
    private static final int COMMAND_CLEAR_INPUT = 2;
    private static final int COMMAND_RESTART_COUNTDOWN = 3;

    /**
     * Expects a boolean at index 0. Null or empty args are ignored. True starts the countdown;
     * false only logs, so the resend button stays active for another try.
     */
    private void onRetryDone(@NonNull DBOTPVerifyView root, @Nullable ReadableArray args) {
        if (args == null || args.size() == 0) {
            return;
        }
        boolean isSuccess = args.getBoolean(0);
        if (isSuccess) {
            root.onRetryDone();
        } else {
            AdapterCore.getLogHandler().info(TAG, "onRetryDone fail");
        }
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JS calls commands by these names, and React Native turns each name into its paired id.
        return MapBuilder.of(
                "onRetryDone", COMMAND_ON_RETRY_DONE,
                "setHalfScreen", COMMAND_SET_HALF_SCREEN,
                "clearInput", COMMAND_CLEAR_INPUT,
                "restartCountdown", COMMAND_RESTART_COUNTDOWN);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each registrationName equals its event name, so JS receives each event through a prop of
        // that same name on the component.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(EVENT_ON_RETRY, MapBuilder.of("registrationName", EVENT_ON_RETRY));
        builder.put(EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(EVENT_ON_HALF_SCREEN, MapBuilder.of("registrationName", EVENT_ON_HALF_SCREEN));
        return builder.build();
    }

    /**
     * The expiration time of the OTP
     */
    @ReactProp(name = "expirationTime")
    public void setExpirationTime(DBOTPVerifyView view, int expirationTime) {
        AdapterCore.getLogHandler().info(TAG, "---setExpirationTime--- " + expirationTime);
        view.setExpirationTime(expirationTime);
    }

    /**
     * Description text, with an optional highlighted part
     */
    @ReactProp(name = "message")
    public void setMessage(DBOTPVerifyView view, ReadableMap message) {
        AdapterCore.getLogHandler().info(TAG, "---setMessage--- " + message);

        String text = null;
        String highlightText = null;

        // A null map or a missing key ends up as an empty string in the checks below.
        if (message != null && message.hasKey("text")) {
            text = message.getString("text");
        }
        if (message != null && message.hasKey("highlightText")) {
            highlightText = message.getString("highlightText");
        }

        // check for non nullability
        if (text == null) {
            text = "";
        }
        if (highlightText == null) {
            highlightText = "";
        }

        // An empty highlight would match at index 0, so its length is tested as well as -1. For
        // example, text "Sent to ABC" with highlight "ABC" gives first 8 and colours 8 to 11.
        int first = text.indexOf(highlightText);
        // The warning is logged even when no highlight was given at all.
        if (highlightText.length() == 0 || first == -1) {
            view.setMessage(text);
            AdapterCore.getLogHandler().warn(TAG, "highlightText is not contained in text");
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence is coloured. With exclusive-exclusive flags, text inserted at
        // either edge is not coloured.
        spannableString.setSpan(
                new ForegroundColorSpan(view.getResources().getColor(R.color.bke_type_primary)),
                first,
                first + highlightText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMessage(spannableString);
    }

    /**
     * Set OTP authentication mode
     */
    @ReactProp(name = "otpMode")
    public void setOtpMode(DBOTPVerifyView view, String mode) {
        AdapterCore.getLogHandler().info(TAG, "---setOtpMode---" + mode);
        // Stored for the detach handler. Setting a mode other than "sms" does not itself stop a
        // retriever that is already bound.
        mOtpMode = mode;
        if (SMS_OTP.equals(mode)) {
            bindSmsRetriever(view);
        }
    }

    private void bindSmsRetriever(DBOTPVerifyView view) {
        // Uses the React context from the latest view creation when one exists, otherwise the
        // application-wide context.
        Context context = mContext == null ? AppProxy.getInstance().getContext() : mContext;
        // Replaces any earlier listener in the shared field. The callbacks restart retrieval with
        // whatever the field holds at that moment, not necessarily this instance.
        mSmsRetrieverListener =
                new SmsRetrieverManager.OtpListener() {
                    @Override
                    public void onReceived(String smsCode) {
                        // The captured view receives the code. Empty codes are skipped, but
                        // retrieval is still restarted.
                        if (!TextUtils.isEmpty(smsCode) && view != null) {
                            view.setInputText(smsCode);
                        }
                        if (mSmsRetrieverListener != null) {
                            SmsRetrieverManager.getInstance().startRetriever(context, mSmsRetrieverListener);
                        }
                    }

                    @Override
                    public void onTimeout() {
                        AdapterCore.getLogHandler().info(TAG, "SmsRetriever onTimeout");
                        if (mSmsRetrieverListener != null) {
                            SmsRetrieverManager.getInstance().startRetriever(context, mSmsRetrieverListener);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failure stops retrieval without restarting, unlike received and
                        // timeout.
                        SmsRetrieverManager.getInstance().stop();
                    }
                };
        SmsRetrieverManager.getInstance().startRetriever(context, mSmsRetrieverListener);
    }

    /**
     * Title
     */
    @ReactProp(name = "title")
    public void setTitle(DBOTPVerifyView view, String title) {
        AdapterCore.getLogHandler().info(TAG, "---setTitle--- " + title);
        view.setTitle(title);
    }

    /**
     * Modify the text of the "cannot receive the code" link
     */
    @ReactProp(name = "transformText")
    public void setTransformText(DBOTPVerifyView view, String text) {
        AdapterCore.getLogHandler().info(TAG, "---setTransformText--- " + text);

        view.setTransformText(text);
    }

    @NonNull
    @Override
    public DBOTPVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Overwritten on every view creation, so bindSmsRetriever uses the most recent view's
        // context.
        mContext = reactContext;
        DBOTPVerifyView view = new DBOTPVerifyView(reactContext);
        view.setCallback(
                new DBOTPVerifyView.Callback() {
                    /**
                     * OTP input completed, sends the code to JS
                     */
                    @Override
                    public void onNext(DBOTPVerifyView view, String vCode) {
                        AdapterCore.getLogHandler().info(TAG, "---onNext---");
                        WritableMap event = Arguments.createMap();
                        event.putString("otp", vCode);
                        // Sent by view id under the event name onNext, with the code under the key
                        // "otp".
                        reactContext
                                .getJSModule(RCTEventEmitter.class)
                                .receiveEvent(view.getId(), EVENT_ON_NEXT, event);
                    }

                    /**
                     * Half screen height callback
                     */
                    @Override
                    public void onHalfHeight(DBOTPVerifyView view, int height) {
                        AdapterCore.getLogHandler().info(TAG, "---onHalfHeight--- " + height);
                        WritableMap event = Arguments.createMap();
                        event.putInt("height", height);
                        reactContext
                                .getJSModule(RCTEventEmitter.class)
                                .receiveEvent(view.getId(), EVENT_ON_HALF_SCREEN, event);
                    }

                    @Override
                    public void onDetachedFromWindow() {
                        AdapterCore.getLogHandler().info(TAG, "---onDetachedFromWindow---");
                        // The retriever is stopped when the current mode is "sms" or a listener
                        // is still bound. Because these fields are shared, any view's detach acts on them.
                        if (SMS_OTP.equals(mOtpMode) || null != mSmsRetrieverListener) {
                            SmsRetrieverManager.getInstance().stop();
                            if (null != mSmsRetrieverListener) {
                                mSmsRetrieverListener = null;
                            }
                        }
                    }

                    /**
                     * OTP retry callback
                     */
                    @Override
                    public void onRetry(DBOTPVerifyView view) {
                        AdapterCore.getLogHandler().info(TAG, "---onRetry---");
                        WritableMap event = Arguments.createMap();
                        // Carries an empty payload; the event itself is the whole message.
                        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), EVENT_ON_RETRY, event);
                    }

                    /**
                     * Change verification method callback
                     */
                    @Override
                    public void onTransform(DBOTPVerifyView view) {
                        AdapterCore.getLogHandler().info(TAG, "---onTransform---");
                        WritableMap event = Arguments.createMap();
                        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), EVENT_ON_TRANSFORM, event);
                    }
                });
        return view;
    }

    @Override
    public void receiveCommand(
            @NonNull DBOTPVerifyView root, int commandId, @Nullable ReadableArray args) {
        // Every command and its arguments are logged before dispatch.
        AdapterCore.getLogHandler().info(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case COMMAND_ON_RETRY_DONE:
                onRetryDone(root, args);
                break;
            case COMMAND_SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;
            case COMMAND_CLEAR_INPUT:
                root.clearInput();
                break;
            case COMMAND_RESTART_COUNTDOWN:
                root.restartCountdown();
                break;
            // Unknown ids are only logged; the view is left unchanged.
            default:
                AdapterCore.getLogHandler().warn(TAG, "unknown commandId: " + commandId);
                break;
        }
    }
}
