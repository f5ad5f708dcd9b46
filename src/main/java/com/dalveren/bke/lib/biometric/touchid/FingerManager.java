package com.dalveren.bke.lib.biometric.touchid;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.bke.lib.biometric.R;
import com.dalveren.bke.lib.biometric.touchid.constant.TouchIdConstants;
import com.dalveren.bke.lib.biometric.utils.CipherHelper;

import javax.crypto.Cipher;

/**
 * Runs one biometric authentication through the system prompt, bound to the keystore key of
 * {@link CipherHelper}, and reports the outcome to a {@link TouchIdCallback}.
 */
public class FingerManager {
    private final Activity activity;
    private final TouchIdCallback callback;
    private BiometricPrompt prompt;

    protected FingerManager(Activity activity, TouchIdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Same values as {@link FingerprintUtil#checkFingerprintStatus}. */
    public static int getAuthenticateStatus(Context context) {
        return FingerprintUtil.checkFingerprintStatus(context);
    }

    /** Checks the hardware and the key, then shows the prompt. */
    void authenticate() {
        int status = getAuthenticateStatus(activity);
        if (status == FingerprintUtil.STATUS_UNSUPPORTED) {
            callback.onHwUnavailable();
            return;
        }
        if (status == FingerprintUtil.STATUS_NONE_ENROLLED) {
            callback.onNoneEnrolled();
            return;
        }
        Cipher cipher;
        try {
            CipherHelper cipherHelper = new CipherHelper();
            cipher = cipherHelper.getCipher();
            if (!cipherHelper.initCipher(cipher)) {
                callback.onDataChange();
                return;
            }
        } catch (Exception e) {
            callback.log(TouchIdConstants.CANNOT_SHOW_FINGERPRINT);
            callback.onHwUnavailable();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.log(TouchIdConstants.CANNOT_SHOW_FINGERPRINT);
            callback.onHwUnavailable();
            return;
        }
        prompt = new BiometricPrompt((FragmentActivity) activity,
                ContextCompat.getMainExecutor(activity), new PromptCallback());
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.bke_touchid_prompt_title))
                .setNegativeButtonText(activity.getString(R.string.bke_touchid_prompt_cancel))
                .setAllowedAuthenticators(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build(), new BiometricPrompt.CryptoObject(cipher));
    }

    /** Closes the prompt if it is showing. */
    public void cancel() {
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
    }

    /** Maps the prompt's results onto the callback. */
    private class PromptCallback extends BiometricPrompt.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            callback.log("biometric_success");
            callback.onSucceeded();
        }

        @Override
        public void onAuthenticationFailed() {
            callback.log("biometric_failed");
            callback.onFailed();
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            callback.log("biometric_error_" + errorCode);
            switch (errorCode) {
                case BiometricPrompt.ERROR_LOCKOUT:
                case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                    callback.onLock();
                    break;
                case BiometricPrompt.ERROR_NO_BIOMETRICS:
                    callback.onNoneEnrolled();
                    break;
                case BiometricPrompt.ERROR_HW_UNAVAILABLE:
                case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                    callback.onHwUnavailable();
                    break;
                default:
                    callback.onCancel();
                    break;
            }
        }
    }

    /**
     * Builds a manager for an activity. The system prompt draws its own colours, so the colours
     * given here are accepted but not applied.
     */
    public static class Builder {
        private final Activity activity;
        private TouchIdCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setListener(TouchIdCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCallback(TouchIdCallback callback) {
            return setListener(callback);
        }

        public Builder setColor(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        /** Builds the manager and starts the authentication. */
        public FingerManager build() {
            FingerManager manager = new FingerManager(activity, callback);
            manager.authenticate();
            return manager;
        }

        public FingerManager start() {
            return build();
        }
    }
}
