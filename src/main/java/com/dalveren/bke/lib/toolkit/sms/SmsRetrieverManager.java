/*
 * Runs the SMS Retriever flow. startRetriever registers one shared SmsBroadcastReceiver on the
 * AppProxy context, then asks the Play services client to start listening. Each SMS body that
 * arrives passes through matchOtp, so the OtpListener gets a six-digit code or an empty string.
 * The manager is a process-wide singleton whose receiver and registered fields track that single
 * registration. stop() unregisters the receiver and clears both fields, so a later startRetriever
 * wires in a fresh listener. getCode picks one of two fixed strings based on
 * AppProxy.isExternal().
 */
package com.dalveren.bke.lib.toolkit.sms;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsRetrieverManager {
    private static final String TAG = "SmsRetrieverManager";
    public static final String PRIMARY_CODE = "J8UMvKHUOOQ";
    public static final String SECONDARY_CODE = "OSJfHtqIIha";
    /**
     * These two fields are kept in step by registerSmsReceiver and stop. The receiver stays
     * non-null while registered is true.
     */
    private SmsBroadcastReceiver receiver = null;
    private boolean registered = false;

    public interface OtpListener {
        void onReceived(String code);
        void onFailure();
        void onTimeout();
    }

    /**
     * The instance comes from the nested holder class, so it is created on first use, guarded by
     * JVM class initialization.
     */
    public final static SmsRetrieverManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static final SmsRetrieverManager INSTANCE = new SmsRetrieverManager();

        private SingletonHolder() {

        }

        public static SmsRetrieverManager getInstance() {
            return INSTANCE;
        }
    }

    private SmsRetrieverManager() {

    }

    /**
     * Static entry point used by the receiver callback. It delegates to matchOtp on the given
     * instance, which must not be null.
     */
    public static String extractOtp(SmsRetrieverManager instance, String message) {
        return instance.matchOtp(message);
    }

    /**
     * Takes the first run of digits that is exactly six long; longer runs are skipped, not cut
     * down. Example: "ref 1234567, code 482913" skips 1234567 (seven digits) and returns 482913. A
     * null or empty message, or one with no qualifying run, gives "".
     */
    private String matchOtp(String message) {
        String otp = "";
        if (!TextUtils.isEmpty(message)) {
            Pattern otpPattern = Pattern.compile("\\d{6,}");
            Matcher matcher = otpPattern.matcher(message);
            while (matcher.find()) {
                String group = matcher.group();
                if (group.length() != 6)
                    continue;
                otp = group;
                break;
            }
        }
        // Logs only whether a code was found, never the code itself.
        AdapterCore.getLogHandler().info(TAG, "sms content received, and otp found: " + !TextUtils.isEmpty(otp));
        return otp;
    }

    /**
     * If the receiver is already registered, the earlier listener keeps getting broadcast results,
     * and the listener passed here is only told when starting the retriever fails. The client is
     * started on every call, even when registration is skipped.
     */
    public void startRetriever(@NonNull Context context, OtpListener listener) {
        if (!registered) {
            registerSmsReceiver(new SmsBroadcastReceiver.SmsListener() {
                @Override
                public void onTimeout() {
                    if (null != listener) {
                        listener.onTimeout();
                    }
                }

                @Override
                public void onFailure() {
                    if (null != listener) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onReceived(String message) {
                    // An SMS without a six-digit run still reaches onReceived, with an empty
                    // string as the code.
                    String otp = extractOtp(SmsRetrieverManager.this, message);
                    if (null != listener) {
                        listener.onReceived(otp);
                    }
                }
            });
        }
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        // startSmsRetriever is asynchronous. Its success only means listening began; the SMS
        // itself arrives later through the registered receiver.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                AdapterCore.getLogHandler().info(TAG, "retriever sms success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                AdapterCore.getLogHandler().warn(TAG, "retriever sms failure", e);
                if (null != listener) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * Unregisters through the same AppProxy context used for registration. Clearing receiver
     * afterwards makes the next registerSmsReceiver build a new one around its new listener.
     */
    public void stop() {
        if (registered) {
            AppProxy.getInstance().getContext().unregisterReceiver(receiver);
            registered = false;
        }
        if (null != receiver) {
            receiver = null;
        }
    }

    public String getCode() {
        return AppProxy.getInstance().isExternal() ? PRIMARY_CODE : SECONDARY_CODE;
    }

    public void registerSmsReceiver(SmsBroadcastReceiver.SmsListener smsListener) {
        // Refuses a second registration, so the same receiver is not registered twice and the
        // earlier listener stays in place.
        if (registered) {
            AdapterCore.getLogHandler().info(TAG, "SmsBroadcastReceiver has been registered already");
            return;
        }
        // An existing receiver is reused, so smsListener is ignored unless stop() cleared the
        // previous one.
        if(receiver == null) {
            receiver = new SmsBroadcastReceiver(smsListener);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From Android 13 a receiver registered at runtime must declare whether it is exported. It
        // is exported because the broadcast comes from Google Play services, and SEND_PERMISSION
        // limits which senders it accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppProxy.getInstance().getContext().registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
        } else {
            AppProxy.getInstance().getContext().registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
        // Set only after registerReceiver returns, so a registration that throws leaves the flag
        // false and a later call can try again.
        registered = true;
    }
}
