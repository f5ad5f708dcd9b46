/*
 * Reports events through three channels, each adding common app, RN bundle, OS, device and user
 * fields. reportBatch sends an APM event Bundle, reportDeferred queues a statistics Event, and
 * reportImmediate captures a Sentry exception with the fields as scope extras. The common fields
 * are rebuilt on each call. When a caller key matches a common key, the common value wins in
 * reportBatch, while the caller's value wins in reportDeferred and reportImmediate.
 */
package com.dalveren.bke.digitalbank.command;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.statistics.data.Event;
import com.dalveren.bke.lib.cmd.handler.DefaultReportCmdHandler;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;

import io.sentry.Scope;
import io.sentry.SentryLevel;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public class ReportCommandInterfaceImpl implements DefaultReportCmdHandler.ReportInterface {


    public static final String DEVICE_KEY = "device";
    public static final String APP_VERSION_KEY = "app_version";
    public static final String OS_VERSION_KEY = "os_version";
    public static final String RN_VERSION_KEY = "rn_version";
    public static final String UID_KEY = "uid";
    private static final String TAG = "ReportCommandInterfaceImpl";

    @NotNull
    private Map<String, String> buildCommonParams() {
        HashMap<String, String> map = new HashMap<>();
        String appVersion = AppProxy.getInstance().getVersionName() + "-" + AppProxy.getInstance().getVersionCode();
        map.put(APP_VERSION_KEY, appVersion);
        map.put(RN_VERSION_KEY, ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
        // No space is inserted, so release 14 yields "Android14".
        String osVersion = "Android" + Build.VERSION.RELEASE;

        map.put(OS_VERSION_KEY, osVersion);

        map.put(DEVICE_KEY, ProviderHelper.getDeviceType());
        if (ServiceRegistry.getInstance().get(IUserManager.class) != null) {
            map.put(UID_KEY, ServiceRegistry.getInstance().get(IUserManager.class).getUserId());
        }
        return map;
    }

    /**
     * 0 maps to INFO, 1 to WARNING and 3 to FATAL; 2 and any other value, such as 7, map to ERROR.
     */
    private SentryLevel toSentryLevel(int level) {
        switch (level) {
            case 0:
                return SentryLevel.INFO;
            case 1:
                return SentryLevel.WARNING;
            case 3:
                return SentryLevel.FATAL;
            default:
                return SentryLevel.ERROR;
        }
    }

    /**
     * Common fields are set first and caller params second, so a caller key such as "uid" replaces
     * the common value on the scope.
     */
    private void applyExtras(Map<String, String> params, Scope scope) {
        Map<String, String> commonParams = buildCommonParams();
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            scope.setExtra(entry.getKey(), entry.getValue());
        }

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                scope.setExtra(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public void reportBatch(String eventName, int level, Map<String, String> params) {
        Bundle bundle = new Bundle();
        // An empty or null name sends nothing.
        if (TextUtils.isEmpty(eventName)) {
            SLog.warn(TAG, "empty eventName");
            return;
        }

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
        }

        // Common fields are written after the caller params, so on a shared key the common value
        // overwrites the caller's in the Bundle.
        Map<String, String> commonParams = buildCommonParams();
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        ApmManager.getInstance().logEventWithData(eventName, bundle);

    }

    @Override
    public void reportDeferred(String eventName, int level, Map<String, String> params) {
        // Here caller params are written over the common map, so the caller's value wins on a
        // shared key; the event name is not checked for emptiness on this path.
        Map<String, String> sensorMap = buildCommonParams();

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    sensorMap.put(entry.getKey(), entry.getValue());
                }
            }
        }

        Event event = new Event(eventName, eventName, sensorMap);
        StatisticsCenter.getInstance().addEvent(event);
    }

    @Override
    public void reportImmediate(String eventName, int level, Map<String, String> params) {
        // A new Throwable named after the event is captured, with eventName also passed as the two
        // text arguments; the callback adds the extras.
        SentryReportManager.getInstance().captureException(new Throwable(eventName),
                eventName, eventName, "", false, toSentryLevel(level), scope -> {
                    applyExtras(params, scope);
                }
        );
    }
}
