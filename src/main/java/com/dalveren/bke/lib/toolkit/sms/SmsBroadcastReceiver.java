/*
 * Reports each SMS Retriever broadcast to an SmsListener as one of three outcomes: onReceived with
 * the message text, onTimeout, or onFailure. A null intent, missing extras, a missing status, an
 * unknown status code or an exception while reading the extras ends in onFailure. An intent with
 * any other action is only logged and gets no callback. Every step is logged through AdapterCore's
 * log handler.
 */
package com.dalveren.bke.lib.toolkit.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsBroadcastReceiver";
    /**
     * Set once in the constructor and never replaced, so one receiver instance always reports to
     * the same listener.
     */
    private SmsListener listener;

    /**
     * onReceived gets the raw SMS body, which can be null when the message extra is absent,
     * because the cast below passes null through.
     */
    public interface SmsListener {
        void onReceived(String message);
        void onFailure();
        void onTimeout();
    }

    public SmsBroadcastReceiver(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is treated as a failure rather than ignored, so the caller still learns
        // that the attempt ended.
        if (null == intent) {
            AdapterCore.getLogHandler().error(TAG, "onReceive intent is null");
            if (null != listener) {
                listener.onFailure();
            }
            return;
        }

        AdapterCore.getLogHandler().info(TAG, "onReceive get action:" + intent.getAction());

        // Broadcasts with any other action fall through here with only the log line above and no
        // callback.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (null == extras) {
                AdapterCore.getLogHandler().error(TAG, "onReceive bundle extras is null");
                if (null != listener) {
                    listener.onFailure();
                }
                return;
            }
            try {
                // The status travels as a Parcelable extra. A value of another type makes this
                // cast throw, and the catch below turns that into onFailure.
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (null == status) {
                    AdapterCore.getLogHandler().error(TAG, "onReceive bundle status is null");
                    if (null != listener) {
                        listener.onFailure();
                    }
                    return;
                }

                int statusCode = status.getStatusCode();

                // SUCCESS carries the message, TIMEOUT means the retriever stopped waiting without
                // a matching SMS, and every other code is reported as a failure with its number
                // logged.
                switch (statusCode) {
                    case CommonStatusCodes.SUCCESS:
                        //从SMS中提取短信内容出来
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        if (null != listener) {
                            listener.onReceived(message);
                        }
                        AdapterCore.getLogHandler().info(TAG, "message get");
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        AdapterCore.getLogHandler().info(TAG, "onReceive timeout");
                        if (null != listener) {
                            listener.onTimeout();
                        }
                        break;
                    default:
                        AdapterCore.getLogHandler().error(TAG, "onReceive statusCode is wrong: " + statusCode);
                        if (null != listener) {
                            listener.onFailure();
                        }
                        break;
                }
            } catch (Exception e) {
                // Catches ClassCastException from the casts above, among other errors, so problems
                // reading the extras become onFailure instead of propagating out of onReceive.
                AdapterCore.getLogHandler().exception(TAG, "onReceive get extra data exception:", e);
                listener.onFailure();
            }
        }
    }
}
