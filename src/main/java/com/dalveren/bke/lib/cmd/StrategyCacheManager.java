/*
 * Caches crash, launch and page strategies in a dedicated MMKV store, keyed by app version name
 * and the stored rn version, and runs matching ones through CommandManager. The singleton's
 * constructor loads the stored rn version and the collection for the current key, then blanks the
 * collection stored under the previous key when the key has changed. updateRnVersion and
 * saveStrategyCollection change both the persisted and the in-memory collection, while the execute
 * methods look strategies up in the shared static collection.
 */
package com.dalveren.bke.lib.cmd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;
import com.dalveren.bke.lib.cmd.databean.StrategyConfig;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.Collection;
import java.util.HashMap;

public class StrategyCacheManager {
    private static final String MMKV_NAME = "mmkv_strategy";
    private static final String LAST_STRATEGY_KEY = "lastStrategyKey";
    private static final String TAG = "StrategyCacheManager";

    /**
     * Each scene's string value equals its constant name, e.g. Page gives "Page".
     */
    public enum StrategyScene {
        Page("Page"),
        Crash("Crash"),
        Launch("Launch");

        private String stringValue;

        StrategyScene(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }

    public static class SingletonHolder {
        public static final StrategyCacheManager INSTANCE = new StrategyCacheManager();

        private SingletonHolder() {

        }
    }

    public static StrategyCacheManager getInstance() {
        return StrategyCacheManager.SingletonHolder.INSTANCE;
    }

    private MMKV mmkv;

    /**
     * Static and volatile, so every thread sees the latest collection set by loadStrategies or
     * saveStrategyCollection.
     */
    private static volatile StrategyConfig strategyCollection;
    private String rnVersion;

    private StrategyCacheManager() {
        mmkv = StorageManager2.getInstance().getMMKV(MMKV_NAME);
        // loadStrategies must run before checkStrategyVersion because it sets rnVersion, which
        // getStrategyKey builds into the key.
        loadStrategies();

        // 删除 /files/mmkv 下的 mmkv_strategy 文件
        FileUtils2.deleteFileOrDir(AppProxy.getInstance().getContext().getApplicationInfo().dataDir + "/files/mmkv/mmkv_strategy");
        checkStrategyVersion();
    }

    public String getRnVersionKey() {
        return "lastRnVersion";

    }

    /**
     * On a key change, the collection stored under the old key is blanked and the new key
     * recorded; on a first run lastVersion is "", so the blank is written under the empty key.
     */
    private void checkStrategyVersion() {
        String lastVersion = mmkv.getString(LAST_STRATEGY_KEY, "");
        String currentVersion = getStrategyKey();
        if (!currentVersion.equals(lastVersion)) {
            AdapterCore.getLogHandler().debug(TAG, "lastStrategyVersion " + lastVersion + ", currentStrategyVersion " + currentVersion + " --> cleanStrategy");
            mmkv.putString(lastVersion, "");
            mmkv.putString(LAST_STRATEGY_KEY, currentVersion);
        }
    }

    public StrategyConfig getStrategyCollection() {
        return strategyCollection;
    }

    /**
     * Keys take the form "page_" + pageName + "_appear", e.g. "Home" looks up "page_Home_appear";
     * any missing level returns null.
     */
    private ReportConfig getPageAppearStrategy(String pageName) {
        String pageKey = "page_" + pageName + "_appear";

        if (strategyCollection != null
                && strategyCollection.page != null
                && strategyCollection.page.strategies != null) {
            return strategyCollection.page.strategies.get(pageKey);
        }

        return null;
    }

    public boolean hasLaunchStrategies() {
        return strategyCollection != null
                && strategyCollection.launch != null
                && strategyCollection.launch.strategies != null
                && strategyCollection.launch.strategies.size() != 0;
    }

    /**
     * A parse exception leaves any earlier collection in place; only a null result is replaced by
     * an empty StrategyConfig, so strategyCollection is not null after this returns.
     */
    public void loadStrategies() {
        rnVersion = mmkv.getString(getRnVersionKey(), "");
        String collectionStr = mmkv.getString(getStrategyKey(), "");
        try {
            strategyCollection = GsonUtils.fromJson(collectionStr, StrategyConfig.class);
        } catch (GsonUtils.JsonConvertException e) {
            AdapterCore.getLogHandler().error(TAG, "initCurrentStrategyCollection, JsonConvertException " + e);
        }
        if (strategyCollection == null) {
            strategyCollection = new StrategyConfig();
        }
    }

    public void executePageStrategyImmediately(String pageName) {
        ReportConfig srategy = getPageAppearStrategy(pageName);
        if (srategy == null) {
            return;
        }
        AdapterCore.getLogHandler().infoFormat(TAG,
                "[Strategy] match strategy~ will matchAndExecutePageStrategyImmediately in %s",
                pageName
        );
        CommandManager.getInstance().executeStrategy(srategy);
    }

    /**
     * Skips an empty version or one equal to the current one; otherwise persists it and reloads,
     * since the strategy key now contains the new version.
     */
    public void updateRnVersion(String version) {
        if (TextUtils.isEmpty(version)
                || (!(TextUtils.isEmpty(rnVersion)) && version.equals(rnVersion))) {
            // 当前版本号有效，且与上次加载策略时的版本号一致；不更新
            return;
        }
        rnVersion = version;
        mmkv.putString(getRnVersionKey(), rnVersion);
        loadStrategies();
    }

    public void saveStrategyCollection(StrategyConfig collection) {
        if (collection != null) {
            mmkv.putString(getStrategyKey(), GsonUtils.toJson(collection));
            strategyCollection = collection;
        }
    }

    /**
     * Only the first non-null launch strategy runs. The launch map is swapped for an empty one in
     * memory before execution, so later calls return false, but the stored copy is not rewritten
     * here and a reload restores it.
     */
    public boolean executeLaunchStrategy(CommandManager.StrategyCallback callback) {
        if (!hasLaunchStrategies()) {
            return false;
        }
        Collection<ReportConfig> rc = strategyCollection.launch.strategies.values();
        for (ReportConfig srategy : rc) {
            if (srategy == null)
                continue;
            strategyCollection.launch.strategies = new HashMap<>();
            AdapterCore.getLogHandler().info(TAG, "cleanLaunchStrategy success");
            CommandManager.getInstance().executeStrategyWithCallback(srategy, callback);
            return true;
        }
        return false;
    }

    /**
     * Example: version name 3.2.0 and rnVersion 15 give a key ending "_3.2.0_15_strategys_key"; an
     * empty rnVersion gives "_3.2.0__strategys_key".
     */
    public String getStrategyKey() {
        return "seabank_" + AppProxy.getInstance().getVersionName() + "_" + rnVersion + "_" + "strategys_key";
    }

    /**
     * Runs the crash strategy stored under issueMd5 and returns true, or returns false when any
     * level of the lookup is null.
     */
    public boolean executeCrashStrategy(String issueMd5) {

        if (!(strategyCollection != null && strategyCollection.crash != null && strategyCollection.crash.strategies != null &&
                strategyCollection.crash.strategies.get(issueMd5) != null)) {
            return false;
        }

        CommandManager.getInstance().executeStrategy(strategyCollection.crash.strategies.get(issueMd5));
        return true;
    }

    /**
     * Does nothing when the activity, a matching page strategy or the window is missing; otherwise
     * execution waits for the window's first global layout.
     */
    public void executePageStrategy(Activity activity, String pageName) {
        ReportConfig activityStrategy = getPageAppearStrategy(pageName);
        if (activity == null || activityStrategy == null) {
            return;
        }

        AdapterCore.getLogHandler().infoFormat(TAG, "[Strategy] match strategy~ will executePageStrategy in %s", pageName);
        if (activity.getWindow() == null) {
            AdapterCore.getLogHandler().error(TAG, "[Strategy] activity not visual");
            return;
        }

        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        if (observer != null) {
            // The listener removes itself on the first global layout of this window, so the
            // strategy runs once.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    CommandManager.getInstance().executeStrategy(activityStrategy);
                }
            });
        } else {
            AdapterCore.getLogHandler().error(TAG, "[Strategy] activity not visual");
        }
    }
}
