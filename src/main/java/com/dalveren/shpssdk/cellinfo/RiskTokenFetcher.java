/*
 * Reads the stored risk token and its status and records both in ValueStore, resets the stored
 * pair, then asks RemoteLookupClient for a fresh token. The lookup callback records the new status
 * and token and writes them back to EncryptedPrefs. The status is 1 when the lookup returns an
 * empty token and 2 when it returns a token, and 0 is written just before the lookup starts. The
 * same run also records whether the app is debuggable, sets a settings flag when SdkService is
 * enabled and calls RootDetector. Every failure is caught and printed, and the task's result is
 * always null.
 */
package com.dalveren.shpssdk.cellinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.dalveren.shpssdk.SdkService;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.AppInfoCache;
import com.dalveren.shpssdk.core.DeviceInfo;
import com.dalveren.shpssdk.core.EncryptedPrefs;
import com.dalveren.shpssdk.core.RemoteLookupClient;
import com.dalveren.shpssdk.core.RootDetector;
import com.dalveren.shpssdk.core.SPSSettings;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.core.callback.Task;
import com.dalveren.shpssdk.core.callback.ValueStore;

import java.util.HashMap;

/**
 * Task that records the stored token and its status, refreshes them through
 * RemoteLookupClient and records debug and component state.
 */
public class RiskTokenFetcher implements Task{
    /**
     * Tag returned by getType for this task.
     */
    public static final String TOKEN_TAG = StringDecoder.decode("2735",
            "uvwvuuwvu");
    /**
     * Cap applied both to the token read from storage and to the token from the lookup callback.
     * Anything longer is cut to its first 512 characters.
     */
    private static final int MAX_TOKEN_LENGTH = 512;

    public RiskTokenFetcher() {
    }
    /**
     * Static bridge that the anonymous lookup callback uses to reach the private storeResult of
     * the enclosing instance.
     */
    public static void reportResult(RiskTokenFetcher instance, int status, String token) {
        instance.storeResult(status,token);
    }

    /**
     * The status is stored as decimal text, so 2 becomes "2". A null token is stored as an empty
     * string.
     */
    private void storeResult(int status, String token) {
        EncryptedPrefs.putString(StringDecoder.decode("42454044",
                "vwvvwuuvw"), status + "");
        EncryptedPrefs.putString(StringDecoder.decode("41474046",
                "uuvuvwuwv"), token == null ? "" : token);
    }

    private String loadToken() {
        String token = EncryptedPrefs.getEncryptedString(StringDecoder.decode(
                "43444346", "wvuuuvuvw"), "");
        // Falls back to an empty string when nothing is stored, and then no truncation is needed.
        if (!TextUtils.isEmpty(token) && token.length() > MAX_TOKEN_LENGTH) {
            token = token.substring(0, MAX_TOKEN_LENGTH);
        }
        return token;
    }

    /**
     * Unreadable or absent text gives 0. Non-integer text is read as a boolean and rewritten as an
     * integer status.
     */
    private int loadStatus() {
        String statusText = EncryptedPrefs.getEncryptedString(StringDecoder.decode(
                "41454344", "uwuvvwvvw"), "");
        int status = 0;
        if (!TextUtils.isEmpty(statusText)) {
            try {
                status = Integer.parseInt(statusText);
            } catch (Throwable e) {
                try {
                    String token = null;
                    int newStatus = 0;
                    // For "true", the status becomes 2 if a non-empty token is stored and 1 if
                    // not; any other text gives 0. The result is persisted so the next read parses
                    // as an integer.
                    if (Boolean.parseBoolean(statusText)) {
                        token = loadToken();
                        newStatus = TextUtils.isEmpty(token) ? 1 : 2;
                    }
                    storeResult(newStatus, token);
                    status = newStatus;
                } catch (Throwable ignored) {
                }
            }
        }
        return status;
    }

    @Override
    public Object execute() {
        return fetchRiskToken();
    }

    @Override
    public String getType() {
        return TOKEN_TAG;
    }

    @Override
    public void setParams(HashMap params) {
    }

    @Override
    public void cancel() {

    }

    public Void fetchRiskToken() {
        try {
            final Context context = SdkController.getInstance().getContext();
            AppInfoCache.getInstance();
            // Recorded before the reset below, so ValueStore receives the values left by the
            // previous run.
            int status = loadStatus();
            ValueStore.getInstance().recordValue(4262,status);
            final String riskToken = loadToken();
            ValueStore.getInstance().recordValue(4263,riskToken);

            // Clears the persisted pair before the asynchronous lookup, so a read made before the
            // callback arrives sees status 0 and an empty token.
            storeResult(0, null);

            RemoteLookupClient.lookup(context, new RemoteLookupClient.ResultCallback() {
                @Override
                public void onResult(String token) {

                    // An empty or null token gives 1, and anything else gives 2.
                    int finalStatus = !TextUtils.isEmpty(token) ? 2 : 1;

                    // 记录获取状态
                    ValueStore.getInstance().recordValue(4262,finalStatus);

                    if (!TextUtils.isEmpty(token) && token.length() > MAX_TOKEN_LENGTH) {
                        token = token.substring(0, MAX_TOKEN_LENGTH);
                    }
                    ValueStore.getInstance().recordValue(4263,token);
                    // Persists the truncated token, not the raw one.
                    reportResult(RiskTokenFetcher.this, finalStatus, token);
                }
            });

            // 记录是否调试包
            ValueStore.getInstance().recordValue(4171, (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE);

            // 组件可用时设置标记
            if(DeviceInfo.isComponentEnabled(context, context.getPackageManager(), SdkService.class))
            {
                // Flag 32 is enabled only when DeviceInfo reports the SdkService component as
                // enabled. It is never disabled here.
                SPSSettings.setFlag(32, SPSSettings.FlagMode.ENABLED);
            }

            RootDetector.reportRootStatus(context);

        } catch (Throwable e) {
            // Any exception in the steps above ends the run. Later steps are skipped, but a lookup
            // already started still delivers its callback.
            e.printStackTrace();
        }
        return null;
    }
}
