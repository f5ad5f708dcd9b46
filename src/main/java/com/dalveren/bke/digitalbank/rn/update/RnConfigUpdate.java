/*
 * Turns the server-delivered multi-bundle hot-update config into per-bundle update manifests for
 * the React Native update manager. It also starts a new update check when a fresh config arrives.
 * A single instance, created lazily by getInstance, registers itself with ConfigManager when it is
 * built, so newConfigRefresh receives refresh events. Both checkUpdate and newConfigRefresh read
 * the high config from ConfigManager and share the bankingMultiRnConfig field, which holds the
 * last multi-bundle config they saw; hasUpdating reports whether one is held. Synchronized methods
 * serialize access to that field.
 */
package com.dalveren.bke.digitalbank.rn.update;

import com.dalveren.bke.digitalbank.config.AppUpdateConfig;
import com.dalveren.bke.digitalbank.config.BundleConfig;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.base.config.BundleInfo;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.listener.ConfigRefreshListener;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.IReactUpdate;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.bke.lib.react.update.ReactUpdateEvents;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RnConfigUpdate implements IReactUpdate, ConfigRefreshListener {
    /**
     * 模块名称
     */
    private static final String MODULE_NAME = "RNConfig";
    private static final String TAG = "RnConfigUpdate";
    /**
     * 单例模式实例
     */
    private static volatile RnConfigUpdate sInstance = null;
    /**
     * 是否有更新在进行中标志位
     */
    private volatile AppUpdateConfig bankingMultiRnConfig;

    /**
     * 私有化
     */
    private RnConfigUpdate() {
        // This runs only from getInstance's guarded block, so the refresh listener is registered a
        // single time.
        init();
    }

    /**
     * 获得单例实例
     *
     * @return 单例实例
     */
    public static RnConfigUpdate getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops a thread that waited on the lock from building a second instance.
        // Because sInstance is volatile, other threads see the instance fully built.
        if (sInstance == null) {
            synchronized (RnConfigUpdate.class) {
                if (sInstance == null) {
                    sInstance = new RnConfigUpdate();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        //注册配置刷新监听
        ConfigManager.getInstance().addListener(MODULE_NAME, this);
    }

    /**
     * RN 检测更新
     */
    @Override
    public synchronized HashMap<String, String> checkUpdate(boolean updateFullPackage, IReactUpdate.Callback callback) {
        SLog.verbose(TAG, "RnConfigUpdate checkUpdate");
        HashMap<String, String> result = null;
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config == null) {
            // With no config loaded, the method returns null rather than an empty map.
            return result;
        }
        // The high config is assumed to be a BankingConfigResp; any other type throws
        // ClassCastException here.
        BankingConfigResp bankingConfigResp = (BankingConfigResp) config;
        //处理多 RN
        result = new HashMap<>();
        //多 bundle 项目的全部更新信息
        AppUpdateConfig tmp = bankingConfigResp.multiHotUpdateConfig;
        SLog.verboseFormat(TAG, "tmp obj is %s pre obj is %s",
                new Object[]{bankingConfigResp.multiHotUpdateConfig, bankingMultiRnConfig});
        // The field is overwritten before the null checks, so a config without a multi-bundle
        // section also makes hasUpdating return false.
        bankingMultiRnConfig = tmp;
        if (bankingMultiRnConfig == null || bankingMultiRnConfig.multiBundle == null) {
            // A config without a bundle list yields null, not the empty map built above.
            return null;
        }
        for (BundleConfig config1 : bankingMultiRnConfig.multiBundle) {
            if (config1 == null) {
                SLog.error(TAG, "config in bankingMultiRnConfig.multiBundleRnConfig is null!!");
                // A single null entry discards every manifest built so far and returns null for
                // the whole check.
                return null;
            }
            //有可能是主 bundle 转换成对应的参数
            String bundleName = MultiBundleUtils.formatBundleName(config1.bundleName);
            //服务端下发的用于升级的 bundle 信息
            BundleInfo update_bundle_info = config1.bundleHotUpdate;
            //默认使用整包升级
            boolean useDiffPatch = false;
            //本次升级的配置信息源
            BundleInfo update_config = null;
            //如果本地有补丁并且补丁可以用才使用补丁更新
            //如果上层驱动了全量更新,这里不使用 diff
            ArrayList<BundleInfo> bundle_zip_diff_config;
            // Diff patches are considered only when the caller did not force a full package and
            // the server sent a diff list for this bundle.
            if (!updateFullPackage && update_bundle_info != null
                    && (bundle_zip_diff_config = update_bundle_info.bundleZipDiff) != null) {
                for (BundleInfo info : bundle_zip_diff_config) {
                    if (info == null) {
                        continue;
                    }
                    //拿到上一个版本的 base_byte_version,发现命中就可以使用差分包更新
                    String pre_base_version = ReactUpdateManager.get().getNewestDotVersion(bundleName);
                    // An entry matches when its base equals the newest locally installed version
                    // of this bundle. The loop does not stop at a match, so if two entries match,
                    // the later one in the list is used.
                    if (pre_base_version.equals(info.base)) {
                        useDiffPatch = true;
                        SLog.verbose(TAG, "use diffpatch config");
                        update_config = info;
                    }
                }
            }
            //不能使用补丁的情况,使用整包信息
            if (!useDiffPatch) {
                SLog.verbose(TAG, "use full update config");
                // With no matching diff, the full-package info is used. If the server sent none,
                // update_config stays null and this bundle gets no manifest.
                update_config = update_bundle_info;
            }
            if (update_config != null) {
                // This writes the top-level forceUpdate onto the server's BundleInfo object
                // itself, so the config held in the field changes as well.
                update_config.forceUpdate = tmp.forceUpdate;
                //把更新配置转换成 Manifest 的数据结构
                Manifest manifest = new Manifest();
                Manifest.DataBean dataBean;
                try {
                    // The config is round-tripped through JSON so that Gson maps BundleInfo fields
                    // onto Manifest.DataBean by their serialized names. A failure or a null result
                    // aborts the whole check with null.
                    dataBean = GsonUtils.fromJson(GsonUtils.toJson(update_config), Manifest.DataBean.class);
                } catch (Exception e) {
                    SLog.error(TAG, "ERROR! impossible case~ BankingRnConfig & Manifest.DataBean are compatible " + e);
                    return null;
                }
                if (dataBean == null) {
                    SLog.error(TAG, "dataBean == null");
                    return null;
                }
                Manifest.DataBean.BundleZipBean bundleZip = dataBean.getBundle_zip();
                // The full package's checksums and signatures are copied onto bundle_zip only when
                // this run could have used a diff; otherwise the state is just logged. When no
                // diff entry matched, the copy writes the full package's own values back onto
                // itself.
                if (bundleZip == null
                        || updateFullPackage || update_bundle_info.bundleZipDiff == null) {
                    AdapterCore.getLogHandler().log(TAG, "bundleZip = " + bundleZip + "\nupdateFullPackage = " + updateFullPackage + "\nbundle_zip_diff = " + update_bundle_info.bundleZipDiff);
                } else {
                    //更新全量数据包的信息到差分包
                    bundleZip.setFinalFileMd5(update_bundle_info.bundleZip.getMd5());
                    bundleZip.setSignatures(update_bundle_info.bundleZip.getSignatures());
                    bundleZip.setAllFilesMd5(update_bundle_info.bundleZip.getAllFilesMd5());
                }
                Manifest.DataBean.BundleZipBean bundleZip2x = dataBean.getBundle_zip_2x();
                Manifest.DataBean.BundleZipBean bundleZip3x = dataBean.getBundle_zip_3x();
                // The 2x and 3x variants are filled only when both exist. They take signatures and
                // the all-files MD5 from the main bundle zip, but their final MD5 from their own
                // full-package entry.
                if (bundleZip2x != null && bundleZip3x != null) {
                    //更新全量数据包的信息到 2x/3x 包
                    bundleZip2x.setSignatures(update_bundle_info.bundleZip.getSignatures());
                    bundleZip2x.setAllFilesMd5(update_bundle_info.bundleZip.getAllFilesMd5());
                    bundleZip2x.setFinalFileMd5(update_bundle_info.bundleZip2x.getMd5());
                    bundleZip3x.setSignatures(update_bundle_info.bundleZip.getSignatures());
                    bundleZip3x.setAllFilesMd5(update_bundle_info.bundleZip.getAllFilesMd5());
                    bundleZip3x.setFinalFileMd5(update_bundle_info.bundleZip3x.getMd5());
                }
                manifest.setData(dataBean);
                String json = GsonUtils.toJson(manifest);
                // Entries are keyed by the formatted bundle name, so when two entries format to
                // the same name, only the later manifest is kept.
                result.put(bundleName, json);
            }
        }
        return result;
    }

    /**
     * 判断数据有检测过,是否有更新正在进行
     *
     * @return 有返回true, 没有返回false
     */
    public synchronized boolean hasUpdating() {
        // This becomes true once a check or refresh stores a non-null multi-bundle config. It
        // returns to false only when checkUpdate reads a config with no multi-bundle section.
        return bankingMultiRnConfig != null;
    }

    /**
     * 配置更新回调函数
     *
     * @param type 配置类型
     */
    @Override
    public synchronized void newConfigRefresh(int type) {
        SLog.verbose(TAG, "RnConfigUpdate newConfigRefresh");
        // Only type 0 refreshes are handled; other config types are ignored.
        if (type != 0) {
            return;
        }
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config == null) {
            return;
        }
        BankingConfigResp bankingConfigResp = (BankingConfigResp) config;
        if (bankingConfigResp.multiHotUpdateConfig != null) {
            if (ReactManager.get().isHasInit()) {
                // This is a reference comparison. A refresh carrying the same object already
                // stored by checkUpdate or by an earlier refresh starts no new check, while a new
                // object starts one even if its contents are equal.
                if (bankingMultiRnConfig != bankingConfigResp.multiHotUpdateConfig) {
                    // 和上一次可以更新的版本不同
                    SLog.verbose(TAG, "go to check udpate through dynamic config ");
                    // The field is set before the check is requested, so a repeated refresh with
                    // the same object is skipped.
                    bankingMultiRnConfig = bankingConfigResp.multiHotUpdateConfig;
                    ReactUpdateManager.get().checkUpdate(false, null);
                }
            } else {
                // When React has not been initialized, the new config is not stored, so a later
                // refresh with the same object can still start the check.
                SLog.verbose(TAG, "need to rn hot udpate, but react has not init");
            }
        }
    }

    /**
     * 更新上报统计
     */
    @Override
    public void reportEventToFirebase(String s) {
        // Both report overloads pass this updater and their arguments to ReactUpdateEvents: the
        // one-argument form to reportFirebaseEvent, the two-argument form to logBundleEvent.
        ReactUpdateEvents.reportFirebaseEvent(this, s);
    }

    /**
     * 更新上报统计
     */
    @Override
    public void reportEventToFirebase(String s, String s1) {
        ReactUpdateEvents.logBundleEvent(this, s, s1);
    }


}
