/*
 * Sets up hot updating of translation resources for the React Native bundles. run installs a log
 * adapter and logs the bundle directory, then stops unless the user config enables dynamic
 * translation. Otherwise it gives DynamicResUpdateManager the bundle names, initializes it with an
 * adapter that supplies an HTTP client, a URL, a context and identifying strings, and requests a
 * translation pull. When the pull succeeds with a non-empty list of updated bundles, a
 * languageAssetsUpdated event listing them is sent to the current React context.
 */
package com.dalveren.bke.digitalbank.task;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.log.HotUpdateLogAdapter;
import com.dalveren.bke.digitalbank.util.ReactBundleUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.hotupdate.res.log.LogManager;
import com.dalveren.bke.lib.hotupdate.res.manager.DynamicResUpdateManager;
import com.dalveren.bke.lib.hotupdate.res.manager.HotResUpdateInterface;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;
import com.dalveren.bke.pert.task.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import ph.seabank.seabank.R;

public class HostResInitTask extends Task {
    private static final String TAG = HostResInitTask.class.getSimpleName();
    public static final String TASK_NAME = "InitHostRes";
    /**
     * If bundle_names holds fewer names than this, getBundleNames uses its built-in list of eleven
     * names instead.
     */
    private static final int MIN_BUNDLE_COUNT = 11;

    public HostResInitTask() {
        super(TASK_NAME, true);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void run(String currentProcessName) {
        // Installed first, before the enable check, so the hot-update library's logging goes
        // through HotUpdateLogAdapter even when updating is switched off.
        LogManager.setLogHandler(new HotUpdateLogAdapter());
        String bundlePath = ReactBundleUtils.getBundleDir();
        AdapterCore.getLogHandler().info(TAG, "bundlePath is " + bundlePath);

        // When the switch is off, run returns after logging only, so the manager is never
        // initialized and never asked to pull.
        if (!isHotUpdateEnabled()) {
            return;
        }

        DynamicResUpdateManager.setRnBundleNames(getBundleNames(AppProxy.getInstance().getContext()));
        DynamicResUpdateManager.getInstance().init(new HotResUpdateInterface() {
            @Override
            public OkHttpClient getHttpClient() {
                // Starts from the shared client through newBuilder, so its other settings carry
                // over; only the three timeouts differ, each 60 × 1000 = 60 000 ms.
                OkHttpClient.Builder builder = AdapterCore.getNetAdapterHandler().getOkHttpClient().newBuilder();
                // 设置连接超时为60秒
                builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
                // 设置写操作超时时间
                builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
                // 设置读操作超时时间
                builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
                return builder.build();
            }

            @Override
            public String getAppName() {
                // Environment values of 1 or less map to "uat", and anything higher maps to
                // "test".
                return AdapterCore.getAppEnvHandler().getEnv() <= 1 ? "uat" : "test";
            }

            @Override
            public Context getContext() {
                return AppProxy.getInstance().getApplication();
            }

            @Override
            public String getUrl() {
                return ReactBundleUtils.getBatchResourceUrl();
            }

            @Override
            public String getLanguageCode() {
                return ReactBundleUtils.getNewestVersion();
            }

            @Override
            public String getResName() {
                return LanguageHelper.getLanguageCode(AppProxy.getInstance().getApplication());
            }

            @Override
            public String getKeyPrefix() {
                return "bke_";
            }
        }, bundlePath);

        // Only onFinished reacts; onFailure and onResponse do nothing. The trailing 1 is passed as
        // is to pullTranslation.
        DynamicResUpdateManager.getInstance().pullTranslation(new DynamicResUpdateManager.TranslationCallBack() {
            @Override
            public void onFinished(boolean updatedSuccessful) {
                ArrayList<String> updateBundleList = DynamicResUpdateManager.getInstance().getUpdatedBundles();
                // A failed pull, or a pull that updated no bundle, ends here with only a log line,
                // so React Native is notified only when at least one bundle changed.
                if (!updatedSuccessful || updateBundleList.isEmpty()) {
                    AdapterCore.getLogHandler().info(getTag(), "update Invalid，updateBundleList empty is :" + updateBundleList.isEmpty());
                    return;
                }
                AdapterCore.getLogHandler().info(getTag(), "update success ! ");
                JSONObject eventParams = new JSONObject();
                eventParams.put("type", "languageAssetsUpdated");
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("updatedBundles", updateBundleList);
                // param carries the map as a JSON string rather than a nested object, for example
                // {"updatedBundles":["card","me"]}.
                eventParams.put("param", GsonUtils.toJson(paramMap));
                AdapterCore.getLogHandler().info(getTag(), "eventParams  is " + eventParams.toString());
                AdapterCore.getLogHandler().info(getTag(), "updatedBundles is : " + GsonUtils.toJson(updateBundleList));
                // Sent under the event name didReceiveAppEvent to whichever React context is
                // current when the callback fires.
                SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(), "didReceiveAppEvent", eventParams);
            }

            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        }, 1);
    }

    /**
     * Reads the bundle_names string array and returns null for a null context. A missing or short
     * array is replaced whole by the default list, not merged with it; for example, a resource
     * with 8 names is below 11 and is discarded. The result is always a new, mutable ArrayList.
     */
    private ArrayList<String> getBundleNames(Context context) {
        if (context == null) {
            AdapterCore.getLogHandler().error(TAG, "getBundleNames param invalid ~ ");
            return null;
        }
        String[] tempBundleNames = context.getResources().getStringArray(R.array.bundle_names);
        if (tempBundleNames == null || tempBundleNames.length < MIN_BUNDLE_COUNT) {
            // bundle_names 缺失或不完整时使用默认列表
            tempBundleNames = new String[]{
                    "card",
                    "common",
                    "core",
                    "deposit",
                    "dp",
                    "ekyc",
                    "me",
                    "qr",
                    "tabs",
                    "transaction",
                    "transfer"
            };
        }

        return new ArrayList<>(Arrays.asList(tempBundleNames));

    }

    /**
     * Reads the dynamic translation switch from the current user config each time it is called.
     */
    private boolean isHotUpdateEnabled() {
        return UserConfig.getConfig().dynamicTransifyConfig.enableDynamicTransify;
    }
}
