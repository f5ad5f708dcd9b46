/*
 * Turns security error callbacks into reports through SentryReportManager; each call stands alone
 * and no state is kept.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.bke.biz.base.security.SecurityErrorListener;
import com.dalveren.bke.lib.react.util.SentryReportManager;

public class SentryErrorReporter implements SecurityErrorListener {

    public static final String GENERATE_KEY_PAIR_FAILED_ERROR = "generateKeyPairFailed";
    public static final String KEY_PAIR_TAG = "Sign-KeyPair";

    @Override
    public void onInfo(String infoName, String message) {
        // No real failure exists here, so a new Exception named after the info carries the event,
        // with infoName also used as the tag.
        SentryReportManager.getInstance().captureBizErrorEvent(new Exception(infoName), infoName, message, null);
    }

    @Override
    public void onGenerateFailed(Exception e) {
        // Key-pair failures always use the fixed tag and error name.
        SentryReportManager.getInstance().captureBizErrorEvent(e, KEY_PAIR_TAG, GENERATE_KEY_PAIR_FAILED_ERROR, null);
    }

    @Override
    public void onSaveFailed(Exception e) {
        SentryReportManager.getInstance().captureException(e, null);
    }
}
