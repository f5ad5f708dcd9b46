/*
 * Polls the security adapter's dfp value on the main thread every 2 seconds once a listener is
 * set. It calls the listener when the value is non-empty or when the retries run out, so the
 * listener can fire while the dfp is still empty.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

public class DfpChecker {

    private static String TAG = "k";

    public interface DfpSuccessListener {
        public void getDfpSuccess();
    }

    private int retryCount = 3;

    private DfpSuccessListener listener;

    // Re-checks the dfp every 2s until it is present or the retries run out, then notifies the listener
    private void checkDfp() {
        ThreadUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // retryCount is decremented before the check. Starting at 3, the checks run at 2s
                // (count 2) and 4s (count 1), then stop at 6s (count 0), when the listener is
                // called whatever the value.
                retryCount--;
                if (TextUtils.isEmpty(AdapterCore.getSecurityAdapterHandler().getDfp()) && retryCount > 0) {
                    AdapterCore.getLogHandler().logInfo(TAG, "The dfp still is empty when delay 2s:" + retryCount);
                    checkDfp();
                } else {
                    if (listener != null) {
                        listener.getDfpSuccess();
                    }
                }
            }
        }, 2000L);
    }

    public boolean hasDfp() {
        return !TextUtils.isEmpty(AdapterCore.getSecurityAdapterHandler().getDfp());
    }

    public void setDfpListener(DfpSuccessListener listener) {
        this.listener = listener;
        // retryCount is not reset here, so a second call continues from whatever count the first
        // left.
        checkDfp();
    }
}
