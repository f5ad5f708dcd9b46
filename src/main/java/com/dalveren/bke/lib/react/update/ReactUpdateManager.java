/*
 * Applies hot updates to several React bundles as one version: bundles with a newer manifest are
 * downloaded or marked as needing only a version change, downloads are unpacked and checked by
 * digest and signature, unchanged bundles are copied from their local package, and the version
 * directory moves from a cache area into the files directory and is recorded in multi-process
 * storage. Download callbacks, CPU-thread generation and the final commit share one per-bundle
 * status map, and each stage checks it before going on. Failures clean the cache and may start one
 * retry. Version and path lookup, load-time signature checks and pruning of stored versions live
 * here too.
 */
package com.dalveren.bke.lib.react.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.communication.ReactRemoteCommunicateManager;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.debug.ReactDebugManager;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.net.download.DownloadManager;
import com.dalveren.bke.lib.react.net.download.ReactDownloadParams;
import com.dalveren.bke.lib.react.net.download.SimpleDownloadLisener;
import com.dalveren.bke.lib.react.util.FileUtils;
import com.dalveren.bke.lib.react.util.SeacurityUtil;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.dalveren.bke.lib.storage.MultiProcessStorage;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.NetworkUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bsdiff.BSDiff;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 多ReactBundle的热更新管理
 */
public class ReactUpdateManager implements IReactUpdate {
    public static final String TAG = "ReactUpdateManager";
    /**
     * The status values are ordered and compared numerically. At least STATUS_DOWNLOAD_SUCCESS
     * means the archive is on disk, and at least STATUS_UPDATE_SUCCESS means the bundle is
     * generated. STATUS_ONLY_CHANGE_VERSION is the highest, so it passes both checks without any
     * download. Reordering these numbers would change every check below.
     */
    private static final int STATUS_WAIT_DOWNLOAD = 0; // 等待下载
    private static final int STATUS_DOWNLOAD_FAILED = 1; // 下载失败
    private static final int STATUS_DOWNLOAD_SUCCESS = 2; // 下载成功
    private static final int STATUS_UPDATE_FAILED = 3; // 更新失败
    private static final int STATUS_UPDATE_SUCCESS = 4; // 更新成功
    private static final int STATUS_ONLY_CHANGE_VERSION = 5; // 仅需要更新版本号
    /**
     * Allows a single retry of the whole cycle. retry() sets it when it re-runs checkUpdate, and
     * only resetRetry() clears it, so a second failure in the same cycle ends in the fail
     * callbacks.
     */
    private volatile boolean hasTryAgain = false;
    private static volatile ReactUpdateManager instance;

    /**
     * Cache of bundle name to resolved bundle file path. getBundlePath fills it, and
     * resetBundleVersion and clearHotUpdateVersionInfo empty it.
     */
    private Map<String, String> bundlePaths = new ConcurrentHashMap<>();

    /**
     * Cache of bundle name to the directory holding that bundle, always stored with a trailing
     * separator. getAssetPath and getPath fill it.
     */
    private Map<String, String> assetPaths = new ConcurrentHashMap<>();

    /**
     * Cache of the version each bundle loads: the higher of its APK version and the stored
     * hot-update version. Only clearHotUpdateVersionInfo empties it, so storage changes made after
     * the first lookup are not seen until then.
     */
    private volatile Map<String, String> newestDotVersions = new ConcurrentHashMap<>();

    /**
     * Number of delayed re-checks performCheckUpdate may still schedule while the dfp value is
     * empty. It is only ever decremented, so at most three such re-checks happen over the
     * instance's lifetime.
     */
    private int dfpRetryCount = 3;

    // 声明IReactUpdate，用于自定义RN热更新接口
    private IReactUpdate reactUpdateImpl;

    // 多BUNDLE热更新需要记录每个BUNDLE的下载状态和热更新状态
    private volatile Map<String, Integer> allBundleUpdateStatus = new ConcurrentHashMap<>();

    /**
     * Manifest data for every bundle found newer in the current checkManifest pass, keyed by
     * bundle name. Download, generation and commit all iterate this map together with
     * allBundleUpdateStatus.
     */
    private volatile Map<String, Manifest.DataBean> allBundleUpdateBean = new ConcurrentHashMap<>();

    /**
     * True when any updated bundle's manifest requests a forced update. It selects the foreground
     * callbacks (forceUpdate, progress, finish, onFail) over the silent ones, and is reset at the
     * start of each checkManifest.
     */
    private volatile boolean forceUpdate = false;

    // 主bundle的Dependencies信息
    private volatile List<Manifest.DataBean.BundleDependencies> bundleDependencies;

    // 热更新回调管理
    private final ReactUpdateCallbackManager mReactUpdateCallbackManager = ReactUpdateCallbackManager.INSTANCE;

    /**
     * Only read or changed inside runnables posted to the main thread (add, remove, notify), which
     * keeps this unsynchronized list confined to that one thread.
     */
    private List<UpdateBundleCompleteListener> updateBundleListeners = new ArrayList<>();

    /**
     * Lazy singleton built with double-checked locking. The volatile instance field makes the
     * second null check see a fully constructed object.
     */
    public static ReactUpdateManager get() {
        if (instance == null) {
            synchronized (ReactUpdateManager.class) {
                if (instance == null) {
                    instance = new ReactUpdateManager();
                }
            }
        }
        return instance;
    }

    private ReactUpdateManager() {
    }

    /**
     * 检查所有需要更新的BUNDLE是否下载成功
     *
     * @return 全部下载成功返回true，其他情况返回false
     */
    private synchronized boolean checkAllBundleDownloadSuccess() {
        // Counts entries whose status is at or above STATUS_DOWNLOAD_SUCCESS. For example, {main:
        // 2, other: 5} counts 2 of 2 and returns true, while any status of 0 or 1 makes it false.
        // An empty map also returns true, since 0 equals 0.
        int downloadSuccessNum = 0;
        // 遍历所有的可更新bundle
        for (Map.Entry<String, Integer> entry : allBundleUpdateStatus.entrySet()) {
            // 如果下载成功
            if (entry.getValue() >= STATUS_DOWNLOAD_SUCCESS) {
                downloadSuccessNum++;
            }
        }
        return downloadSuccessNum == allBundleUpdateStatus.size();
    }

    /**
     * 检查是否有BUNDLE需要进行下载
     *
     * @return 至少有一个需要更新的BUNDLE返回true，否则返回false
     */
    private synchronized boolean checkAllBundleNeedDownload() {
        // 如果allBundleUpdateStatus的大小为0，返回false
        if (allBundleUpdateStatus.size() == 0) {
            // An empty map means no manifest was newer than its bundle's current version, so there
            // is nothing to download.
            return false;
        }
        // Despite its name, the counter counts bundles still waiting or failed (status 0 or 1),
        // and one such bundle is enough to return true. Bundles in STATUS_ONLY_CHANGE_VERSION
        // never count.
        int downloadSuccessNum = 0;
        // 遍历所有的可更新bundle
        for (Map.Entry<String, Integer> entry : allBundleUpdateStatus.entrySet()) {
            // 如果尚未下载成功
            if (entry.getValue() < STATUS_DOWNLOAD_SUCCESS) {
                downloadSuccessNum++;
            }
        }
        return downloadSuccessNum > 0;
    }

    /**
     * 检查所有需要更新的BUNDLE是否generate成功
     *
     * @return 全部generate成功返回true，其他情况返回false
     */
    private synchronized boolean checkAllGenerateBundleSuccess() {
        // True only when every bundle is at STATUS_UPDATE_SUCCESS or STATUS_ONLY_CHANGE_VERSION.
        // Bundles that only change version therefore pass without any generation step.
        int generateSuccessNum = 0;
        // 遍历所有的可更新bundle
        for (Map.Entry<String, Integer> entry : allBundleUpdateStatus.entrySet()) {
            // 如果生成成功
            if (entry.getValue() >= STATUS_UPDATE_SUCCESS) {
                generateSuccessNum++;
            }
        }
        return generateSuccessNum == allBundleUpdateStatus.size();
    }

    /**
     * Rebuilds an unchanged bundle inside the new version's cache directory from its current local
     * package, returning true only when its tar is unpacked. Packages under the assets prefix hold
     * bundle.zip in a density subdirectory, so they must be copied out and unzipped first. Other
     * packages already hold bundle.tar on disk and are copied directly.
     */
    private synchronized boolean copyBundleFiles(String bundleName, String updateVersion) {
        String localBundlePackagePath = ReactSDKEnvironment.get().getPackagePath(bundleName);
        String bundleCopyPath = getRnHotUpdateCachePath(updateVersion + File.separator
                + MultiBundleUtils.getBundleSubDir(bundleName));
        if (localBundlePackagePath.startsWith(ReactSDKConstant.ASSETS_PATH)) {
            // 如果是assets目录
            String assetCopyPath = localBundlePackagePath + UpdateUtil.getLocalBundleDpiSubDirInAssets()
                    + File.separator + "bundle.zip";
            // The main bundle's directory also receives the images of every bundle, so only other
            // bundles' directories are cleared before copying. Clearing the main one could remove
            // images another bundle has already unpacked there.
            if (FileUtils2.createDir(bundleCopyPath)) {
                // 非主BUNDLE需要清理相应目录再进行copy
                if (!bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                    FileUtils2.clearDir(bundleCopyPath);
                }
                String targetZipPath = bundleCopyPath + File.separator + "bundle.zip";
                AdapterCore.getLogHandler().debug(TAG, "copy asset file to targetPath: " + targetZipPath);
                // The asset path is made relative by cutting off ASSETS_PATH, because the asset
                // copy takes a path inside the assets folder. The && chain stops at the first
                // failing step, which then falls through to return false.
                if (FileUtils2.createFile(targetZipPath) && FileUtils.copyAssetFile(ReactSDKEnvironment.get().getContext(),
                    assetCopyPath.substring(ReactSDKConstant.ASSETS_PATH.length()), targetZipPath) && FileUtils2.unzipFile(targetZipPath)) {
                    AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s copy asset file success", bundleName);
                    long time = System.currentTimeMillis();
                    String imagePath = getRnHotUpdateCachePath(updateVersion + File.separator
                            + MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE));
                    // The tar is unpacked into this bundle's directory, while its images go to the
                    // main bundle's directory of the same version.
                    boolean generateSuccess = FileUtils.deTarFile(bundleCopyPath + File.separator
                        + "bundle.tar", bundleCopyPath, imagePath, UpdateUtil.getImageDirName());
                    AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s de tar file cost: %s", bundleName,
                        System.currentTimeMillis() - time);
                    if (!generateSuccess) {
                        AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s de tar file failed!", bundleName);
                        return false;
                    } else {
                        AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s de tar file success~", bundleName);
                        // The intermediate zip is removed once unpacked, so it is not moved into
                        // final storage along with the version.
                        if (FileUtils2.exists(targetZipPath)) {
                            FileUtils2.deleteFileOrDir(targetZipPath);
                        }
                        return true;
                    }
                }
            }
        } else {
            // 从基础包目录拷贝到更新目录
            if (FileUtils2.createDir(bundleCopyPath)) {
                // 非主BUNDLE需要清理相应目录再进行copy
                if (!bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                    FileUtils2.clearDir(bundleCopyPath);
                }
                // localBundlePackagePath is joined to "bundle.tar" without a separator, so it is
                // expected to end with one.
                String srcFilePath = localBundlePackagePath + "bundle.tar";
                String desFilePath = bundleCopyPath + File.separator + "bundle.tar";
                boolean copyFileOK = FileUtils2.copyFile(srcFilePath, desFilePath);
                if (copyFileOK) {
                    long time = System.currentTimeMillis();
                    // 图片资源解压到主Bundle对应的目录
                    String imagePath = getRnHotUpdateCachePath(updateVersion + File.separator
                            + MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE));
                    boolean generateSuccess = FileUtils.deTarFile(desFilePath, bundleCopyPath,
                        imagePath, UpdateUtil.getImageDirName());
                    AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s de tar file %s , cost: %s", bundleName,
                        generateSuccess ? "success~" : "failed!!", System.currentTimeMillis() - time);
                    return generateSuccess;
                }
            }
        }
        return false;
    }

    /**
     * 解压并生成所有下载成功的BUNDLE
     */
    private synchronized void generateAllDownloadedBundle() {
        // Generation runs on the CPU pool, off the caller's thread. The first bundle that fails
        // stops the loop, cleans the cache and hands over to retry(). proceedAfterGenerate
        // therefore runs only when every downloaded bundle has passed.
        AppThreads.executeCpu(() -> {
            reportEventToFirebase("MULTI_BUNDLE_GENERATE_BEGIN");
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            // 遍历所有的可更新bundle
            for (Map.Entry<String, Manifest.DataBean> entry : allBundleUpdateBean.entrySet()) {
                // 如果下载成功
                if (STATUS_DOWNLOAD_SUCCESS == allBundleUpdateStatus.get(entry.getKey())) {
                    Manifest.DataBean dataBean = entry.getValue();
                    String key = entry.getKey();
                    String zipName = dataBean.isDiff_patch() ? "patch.zip" : "bundle.zip";
                    // 下载和解压文件的本地缓存路径
                    String saveFileDir = getRnHotUpdateCachePath(dataBean.getVersion() + File.separator
                            + MultiBundleUtils.getBundleSubDir(entry.getKey()));
                    UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(dataBean);
                    String filePath;
                    boolean generateSuccess;
                    if (downloadData == null) {
                        AdapterCore.getLogHandler().debug(TAG, "downloadData is null, go retry process");
                        generateSuccess = false;
                    } else {
                        // With a new manifest, a patch carries two digests: finalFileMd5 for the
                        // merged tar and md5 for the unpacked patch. An old manifest gives only
                        // etag for the merged tar and skips the patch check. Full packages use md5
                        // against bundle.tar in both cases.
                        if (reactInterface == null || reactInterface.isUseOldManifest()) {
                            // 兼容老manifest
                            String fileMd5 = dataBean.isDiff_patch() ? downloadData.etag : downloadData.md5;
                            filePath = saveFileDir + File.separator + zipName;
                            AdapterCore.getLogHandler().debug(TAG, "etag md5: " + fileMd5);
                            generateSuccess = unzipAndGenerateBundle(dataBean, saveFileDir, filePath, fileMd5,
                                key);
                        } else {
                            String fileMd5 = dataBean.isDiff_patch() ? downloadData.finalFileMd5
                                    : downloadData.md5;
                            String patchZipMd5 = dataBean.isDiff_patch() ? downloadData.md5 : null;
                            filePath = saveFileDir + File.separator + zipName;
                            AdapterCore.getLogHandler().debug(TAG, "md5: " + fileMd5);
                            generateSuccess = unzipAndGenerateBundle(dataBean, saveFileDir, filePath, fileMd5,
                                key, patchZipMd5);
                        }
                    }
                    if (generateSuccess) {
                        allBundleUpdateStatus.put(key, STATUS_UPDATE_SUCCESS);
                    } else {
                        // Marking the failure before retrying keeps checkAllGenerateBundleSuccess
                        // false if proceedAfterGenerate is reached some other way. The return then
                        // skips every remaining bundle.
                        allBundleUpdateStatus.put(key, STATUS_UPDATE_FAILED);
                        reportEventToFirebase("MULTI_BUNDLE_GENERATE_FAILED", key);
                        cleanCachePath();
                        retry("unzipAndGenerateBundle bundle " + key + "failed!");
                        return;
                    }
                } else {
                    // 这里当下载出现问题时，失败重新下载
                    if (allBundleUpdateStatus.get(entry.getKey()) < STATUS_DOWNLOAD_SUCCESS) {
                        cleanCachePath();
                        retry("generateAllDownloadedBundle get bundle " + entry.getKey()
                            + " not download success!");
                        return;
                    }
                }
            }
            // 如果控制流程可以执行到这里，说明需要更新的BUNDLE已经全部解压完毕，进入下一步进行BUNDLE的copy
            reportEventToFirebase("MULTI_BUNDLE_GENERATE_SUCCESS");
            proceedAfterGenerate();
        });
    }

    /**
     * A new version only takes effect after the React process restarts. restartReactProcess holds
     * the restart back while any React page is alive.
     */
    private void onUpdateSuccess() {
        restartReactProcess();
    }

    /**
     * 从cache目录文件移动到file目录
     *
     * @param updateVersion 最新热更新版本
     */
    private boolean moveBundleFromCache2FileDirectory(String updateVersion) {
        // Moves cache/<version> to files/multi_hot_update/<version>; version 2.3.0, for example,
        // ends up in .../multi_hot_update/2.3.0. It returns true only if both the move and the
        // deletion of the cache copy succeed.
        boolean moveSuccess;
        String cachePath = getRnHotUpdateCachePath(updateVersion);
        String storagePath = getStoragePath("/multi_hot_update");
        moveSuccess = FileUtils2.moveDir(cachePath, storagePath + File.separator + updateVersion);
        return moveSuccess && FileUtils2.deleteDir(cachePath);
    }

    /**
     * 需要根据存储的md5来判断是否需要进行下载
     *
     * @param bundleName 需要检测的BUNDLE名称
     * @param manifestDataBean 当前需要更新的BUNDLE的manifest数据
     */
    private synchronized boolean needDownload(@NonNull String bundleName,
                                              @NonNull Manifest.DataBean manifestDataBean) {
        // Any missing input answers true, so the bundle is downloaded rather than rebuilt from a
        // local package whose digest cannot be compared.
        if (manifestDataBean == null || manifestDataBean.getBundle_zip() == null
                || manifestDataBean.getBundle_zip().getAllFilesMd5() == null) {
            AdapterCore.getLogHandler().errorFormat(TAG, "bundle %s dataBean allFiledMd5 is null during the check needDownload~", bundleName);
            return true;
        }
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            AdapterCore.getLogHandler().error(TAG, "reactInterface is null during the check needDownload~");
            return true;
        }
        String currentBundleVersion = reactInterface.getAppBundleVersion(bundleName);
        String newestApkVersion = getNewestDotVersion(bundleName);
        if (newestApkVersion == null) {
            AdapterCore.getLogHandler().errorFormat(TAG, "bundle %s newestVersion is null during the check needDownload~", bundleName);
            return true;
        }
        // 已存储的md5值
        String storeAllFilesMd5;
        // When the loaded version is still the APK's own, the stored digest comes from the
        // packaged bundle. Otherwise it comes from the UpdateStorageConfig saved for this bundle
        // and version when that version was committed.
        if (newestApkVersion.equals(currentBundleVersion)) {
            storeAllFilesMd5 = reactInterface.getAppBundleAllFilesMd5(bundleName);
        } else {
            String configJson = MultiProcessStorage.getInstance()
                    .getString(MultiBundleUtils.getBundleUpdateConfigKey(bundleName, newestApkVersion));
            UpdateStorageConfig updateStorageConfig = null;
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    updateStorageConfig = GsonUtils.fromJson(configJson, UpdateStorageConfig.class);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().errorWithThrowable(TAG, "needDownload config json convert error", e);
                }
            }
            // A missing or unreadable config yields an empty digest, so unless the manifest digest
            // is also empty the bundle is downloaded.
            storeAllFilesMd5 = updateStorageConfig != null && updateStorageConfig.allFilesMd5 != null ? updateStorageConfig.allFilesMd5 : "";
        }
        // manifest上的md5值
        String needAllFilesMd5 = manifestDataBean.getBundle_zip().getAllFilesMd5();
        // For example, if both the stored and the manifest digest are "a1b2", this returns false.
        // checkManifest then marks the bundle STATUS_ONLY_CHANGE_VERSION and it is copied instead
        // of downloaded.
        return !storeAllFilesMd5.equals(needAllFilesMd5);
    }

    /**
     * 所有的可更新的BUNDLE的解压及生成都成功后，将所有bundle包从cache目录拷贝到file目录的对应子目录
     */
    private synchronized void proceedAfterGenerate() {
        // Checked again before committing: any bundle left at STATUS_UPDATE_FAILED sends the whole
        // cycle to retry().
        if (!checkAllGenerateBundleSuccess()) {
            cleanCachePath();
            retry("not all downloaded bundle generate success!");
            return;
        }
        int copyTimes = 0;
        boolean updateSuccess = true;
        // 当前要更新的版本号
        String updateVersion = null;
        for (Map.Entry<String, Manifest.DataBean> entry : allBundleUpdateBean.entrySet()) {
            String bundleName = entry.getKey();
            Manifest.DataBean dataBean = entry.getValue();
            // The version directory is taken from the first bundle iterated, and every bundle,
            // whether generated or copied, is written under it. The bundles of one cycle are thus
            // expected to share one version.
            if (TextUtils.isEmpty(updateVersion)) {
                updateVersion = dataBean.getVersion();
            }
            // 对于不需要下载的BUNDLE，从本地拷贝到新版本目录
            if (allBundleUpdateStatus.get(bundleName) == STATUS_ONLY_CHANGE_VERSION) {
                if (copyTimes == 0) {
                    reportEventToFirebase("MULTI_BUNDLE_COPY_BUNDLE_BEGIN");
                }
                copyTimes++;
                boolean copySuccess = copyBundleFiles(bundleName, updateVersion);
                if (!copySuccess) {
                    reportEventToFirebase("MULTI_BUNDLE_COPY_BUNDLE_FAILED", bundleName);
                    cleanCachePath();
                    retry("copyBundleFiles bundle " + bundleName + " that do not need download failed!");
                    return;
                }
            }
            // 将需要更新的内容存入sp
            if (updateSuccess) {
                UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(dataBean);
                // Saves, per bundle and version, the signature, the version and allFilesMd5.
                // checkBundle reads this record at load time, and needDownload compares its digest
                // on the next update.
                UpdateStorageConfig updateStorageConfig = new UpdateStorageConfig(downloadData.signature,
                        updateVersion, dataBean.getBundle_zip().getAllFilesMd5());
                updateSuccess &= MultiProcessStorage.getInstance()
                        .putString(MultiBundleUtils.getBundleUpdateConfigKey(bundleName, updateVersion),
                        GsonUtils.toJsonWithType(updateStorageConfig, UpdateStorageConfig.class));
            } else {
                cleanCachePath();
                retry("save bundle " + bundleName + " UpdateStorageConfig failed!");
                return;
            }
        }
        if (copyTimes != 0) {
            reportEventToFirebase("MULTI_BUNDLE_COPY_BUNDLE_SUCCESS");
        }
        // 本次更新的所有版本更新后续流程
        if (updateSuccess) {
            // The dependencies come from the main bundle's manifest and are stored under the new
            // version's key.
            if (bundleDependencies != null && !bundleDependencies.isEmpty()) {
                // 存储更新后的bundle版本依赖关系
                updateSuccess &= MultiProcessStorage.getInstance().putString(
                        MultiBundleUtils.getReactUpdateDependencyConfigKey(updateVersion),
                        GsonUtils.toJson(bundleDependencies));
                AdapterCore.getLogHandler().debug(TAG, "save dependencies to sp after hot-update: "
                    + GsonUtils.toJson(bundleDependencies));
            }
            // 存储目前更新热更新版本
            updateSuccess &= MultiProcessStorage.getInstance()
                    .putString(MultiBundleUtils.getReactUpdateStorageKey(), updateVersion);
        }
        // 将可更新的bundle移动到正式目录
        if (updateSuccess) {
            updateSuccess &= moveBundleFromCache2FileDirectory(updateVersion);
            AdapterCore.getLogHandler().debug(TAG, "move all cache file to file dir");
        }
        // 收尾工作
        if (updateSuccess) {
            AdapterCore.getLogHandler().debugFormat(TAG, "all bundles update to version %s success~", updateVersion);
            reportEventToFirebase("MULTI_HOT_UPDATE_SUCCESS");
            // The restart is posted to the main thread, and the finish callbacks run right after
            // posting, so they may fire before the restart check completes.
            AppThreads.runOnMainThread(this::onUpdateSuccess);
            if (forceUpdate) {
                mReactUpdateCallbackManager.finish();
            } else {
                mReactUpdateCallbackManager.silentDownloadFinish();
            }
        } else {
            // 清空热更新版本，防止再次从kv拿
            MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), null);
            reportWhenUpdateFailed();
            if (forceUpdate) {
                mReactUpdateCallbackManager.onFail("save all bundles update version failed");
            } else {
                mReactUpdateCallbackManager.silentDownloadFail("save all bundles update version failed");
            }
        }
        // 无论成功与否将清理相关目录
        cleanCachePath();
    }

    /**
     * 记录每个BUNDLE的下载状态
     *
     * @param bundleName   需要更新的BUNDLE名称
     * @param newStatus  BUNDLE的下载状态
     */
    private synchronized void recordBundleDownloadStatus(String bundleName, Integer newStatus) {
        // Called from download callbacks, which may run on other threads. It is synchronized with
        // the check methods that read the same map.
        allBundleUpdateStatus.put(bundleName, newStatus);
    }

    private void reportWhenUpdateFailed() {
        reportEventToFirebase("MULTI_HOT_UPDATE_FAILED");
        AdapterCore.getLogHandler().reportEvent("android_multi_hot_update_failed");
    }

    /**
     * Asks asynchronously whether a React page is alive. With none, path caches are reset,
     * listeners are notified and the React process is killed. Otherwise this method is registered
     * as the state-change listener and runs again on the next change.
     */
    private void restartReactProcess() {
        ReactRemoteCommunicateManager.get().hasLivingReactPage(hasLivingReactPage -> {
            AppThreads.runOnMainThread(() -> {
                if (!hasLivingReactPage) {
                    resetBundleVersion();
                    // 重启RN进程
                    ReactRemoteCommunicateManager.get().killReactProcess();
                } else {
                    updateWhenAllReactPageExit();
                }
            });
        });
    }

    /**
     * Re-runs the whole cycle through checkUpdate(true, null). This happens at most once per
     * hasTryAgain, and only when the main bundle's manifest is marked diff_patch. For example, a
     * patch digest mismatch starts a second cycle, and any failure in that cycle ends in the fail
     * callbacks.
     */
    private void retry(String errorMsg) {
        Manifest.DataBean dataBean = allBundleUpdateBean.get(ReactSDKConstant.MAIN_BUNDLE);
        boolean isFullUpdate = dataBean != null ? dataBean.isDiff_patch() : false;
        if (!hasTryAgain && isFullUpdate) {
            hasTryAgain = true;
            AdapterCore.getLogHandler().debugFormat(TAG, "update fail and will retry again, errorMsg is %s ", errorMsg);
            reportEventToFirebase("MULTI_BUNDLE_RETRY_UPDATE");
            checkUpdate(true,null);
        } else {
            // 已重试过或主bundle不是增量更新时，直接失败
            AdapterCore.getLogHandler().debugFormat(TAG, "update fail after retry, really failed, errorMsg is %s", errorMsg);
            reportWhenUpdateFailed();
            String tipsMsg = "update failed after retry, errorMsg is: " + errorMsg;
            if (forceUpdate) {
                mReactUpdateCallbackManager.onFail(tipsMsg);
            } else {
                mReactUpdateCallbackManager.silentDownloadFail(tipsMsg);
            }
        }
    }

    private synchronized void startDownloadBundles() {
        // Leftovers of an earlier attempt are removed first. The deletion itself runs later on a
        // worker thread.
        cleanCachePath();
        // The forceUpdate callback fires only on the first attempt, so a retry does not announce
        // the forced update a second time.
        if (forceUpdate && !hasTryAgain) {
            mReactUpdateCallbackManager.forceUpdate();
        }
        ArrayList<ReactDownloadParams> paramsList = new ArrayList<>();
        for (Map.Entry<String, Manifest.DataBean> entry : allBundleUpdateBean.entrySet()) {
            // 仅将更新或再次下载的BUNDLE加入下载队列，而忽略已经下载过的BUNDLE
            if (!(allBundleUpdateStatus.get(entry.getKey()) == STATUS_WAIT_DOWNLOAD
                    || STATUS_DOWNLOAD_FAILED == allBundleUpdateStatus.get(entry.getKey()))) {
                AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s has been downloaded successful", entry.getKey());
                continue;
            }
            Manifest.DataBean dataBean = entry.getValue();
            // 获取下载的url&md5
            UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(dataBean);
            String zipName = dataBean.isDiff_patch() ? "patch.zip" : "bundle.zip";
            String hotupdateVersion = dataBean.getVersion();
            String saveFileDirPath = getRnHotUpdateCachePath(hotupdateVersion + File.separator
                    + MultiBundleUtils.getBundleSubDir(entry.getKey()));
            AdapterCore.getLogHandler().debug(TAG, "download path: " + saveFileDirPath);
            // Each file is saved as cache/<version>/<bundle subdir>/patch.zip or bundle.zip, the
            // same path generateAllDownloadedBundle reads back. The bundle name travels in the
            // params so the callbacks can update that bundle's status.
            paramsList.add(new ReactDownloadParams(downloadData.downloadUrl, saveFileDirPath, zipName, entry.getKey()));
        }
        reportEventToFirebase("MULTI_BUNDLE_DOWNLOAD_BEGIN");
        Context context = AppProxy.getInstance().getContext();
        long startTime = System.currentTimeMillis();
        boolean isNetWorkConnected = NetworkUtils.isNetworkConnected(context);
        // Without a network, the fail callbacks are called directly. No retry is started and no
        // status is changed.
        if (!isNetWorkConnected) {
            // 无网络时直接回调失败，不做retry
            AdapterCore.getLogHandler().error(TAG, "no network!");
            if (forceUpdate) {
                mReactUpdateCallbackManager.onFail("download bundles failed after retry");
            } else {
                mReactUpdateCallbackManager.silentDownloadFail("download bundles failed after retry");
            }
            return;
        }
        DownloadManager.get().startDownloadTasks(paramsList, new SimpleDownloadLisener() {
            @Override
            public void onFail(String errorMsg, String bundleName) {
                AdapterCore.getLogHandler()
                        .debugFormat(TAG, "DownloadManager download bundle %s onFail :%s", bundleName, errorMsg);
                // 记录下载状态
                recordBundleDownloadStatus(bundleName, STATUS_DOWNLOAD_FAILED);
                ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
                if (reactInterface != null) {
                    reactInterface.onBundleDownloadFailed(errorMsg, bundleName);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AdapterCore.getLogHandler().debug(TAG, "DownloadManager onFinish");
                AdapterCore.getLogHandler().debug(TAG, "DownloadManager cost: " + (System.currentTimeMillis() - startTime));
                // The stage advances only here. If all bundles downloaded, generation starts;
                // otherwise one retry is made when the network is available and none has been used
                // yet.
                if (!checkAllBundleDownloadSuccess()) {
                    reportEventToFirebase("MULTI_BUNDLE_DOWNLOAD_FAILED");
                    // 如果其中一个bundle下载失败，整个bundle都下载失败，直接failed，有网络下，最多重试一次
                    if (!hasTryAgain && NetworkUtils.isNetworkAvailable(AppProxy.getInstance().getContext())) {
                        AdapterCore.getLogHandler().debug(TAG, "update fail and retry download again ");
                        retry("download failed, try full pack update");
                    } else {
                        AdapterCore.getLogHandler().debug(TAG,"download bundles failed after retry");
                        reportEventToFirebase("MULTI_HOT_UPDATE_FAILED");
                        AdapterCore.getLogHandler().reportEvent("android_bundle_download_failed");
                        if (forceUpdate) {
                            mReactUpdateCallbackManager.onFail("download bundles failed after retry");
                        } else {
                            mReactUpdateCallbackManager.silentDownloadFail("download bundles failed after retry");
                        }
                        cleanCachePath();
                    }
                } else {
                    AdapterCore.getLogHandler().debug(TAG, "all bundles need download have been download success~~");
                    reportEventToFirebase("MULTI_BUNDLE_DOWNLOAD_SUCCESS");
                    generateAllDownloadedBundle();
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                super.onProgress(currentSize, totalSize);
                AdapterCore.getLogHandler().debugFormat(TAG, "DownloadManager onProgress %s, %s", currentSize, totalSize);
                if (forceUpdate) {
                    // Progress is forwarded only in forced mode; silent downloads report none.
                    mReactUpdateCallbackManager.progress(currentSize, totalSize);
                }
            }

            @Override
            public void onSuccess(String saveFileDir, String savaFilePath, String fileName, String bundleName) {
                AdapterCore.getLogHandler().debugFormat(TAG, "DownloadManager download bundle %s onSuccess", bundleName);
                // 记录下载状态
                recordBundleDownloadStatus(bundleName, STATUS_DOWNLOAD_SUCCESS);
            }
        });
    }

    /**
     * Overload for callers with no patch digest. In the six-argument version, a null patchZipMd5
     * fails the patch check when a new manifest is in use.
     */
    private synchronized boolean unzipAndGenerateBundle(@NonNull Manifest.DataBean dataBean, String saveFileDir,
                                                        String savaFilePath, @NonNull String fileMd5, String bundleName) {
        return unzipAndGenerateBundle(dataBean, saveFileDir, savaFilePath, fileMd5, bundleName, null);
    }

    /**
     * Registers restartReactProcess to run on the next React state change reported by the
     * communicate manager.
     */
    private void updateWhenAllReactPageExit() {
        ReactRemoteCommunicateManager.get().setOnReactStateChangeListener(this::restartReactProcess);
    }

    /**
     * When set, checkUpdate delegates to this implementation and passes the returned
     * bundle-to-manifest map to checkManifest.
     */
    public void adaptReactUpdate(IReactUpdate reactUpdate){
        this.reactUpdateImpl = reactUpdate;
    }

    /**
     * Appends to the registered callbacks. setReactUpdateCallback replaces them instead.
     */
    public void addReactUpdateCallback(IReactUpdateCallback reactUpdateCallback) {
        if (reactUpdateCallback != null) {
            mReactUpdateCallbackManager.addReactUpdateCallback(reactUpdateCallback);
        } else {
            AdapterCore.getLogHandler().warn("ReactUpdateManager", "input IReactUpdateCallback is null");
        }
    }

    /**
     * Registration is posted to the main thread, like removal and notification, so the listener
     * list is only changed on that thread.
     */
    public void addUpdateBundleCompleteListener(UpdateBundleCompleteListener updateBundleCompleteListener) {
        AppThreads.runOnMainThread(() -> {
            // 主线程执行
            if (updateBundleCompleteListener != null) {
                updateBundleListeners.add(updateBundleCompleteListener);
            }
        });
    }

    /**
     * Verifies the bundle about to load against the signature saved when its version was
     * committed. It is skipped while a debug bundle is served, when hot update is off, or when the
     * bundle resolves to no hot-update path. The check runs on a worker thread; on a mismatch it
     * clears the stored update version and falls back.
     */
    public void checkBundle(String bundleName) {
        if (ReactSDKEnvironment.get().getReactInterface().isEnableDebugBundle() &&
                !TextUtils.isEmpty(ReactDebugManager.get().getAssetPath(bundleName))) {
            return;
        }
        String newestVersion = getNewestDotVersion(bundleName);
        final String bundleUpdateConfigKey = MultiBundleUtils.getBundleUpdateConfigKey(bundleName, newestVersion);
        UpdateStorageConfig updateStorageConfig = null;
        String configJsonStr = MultiProcessStorage.getInstance().getString(bundleUpdateConfigKey);
        if (!TextUtils.isEmpty(configJsonStr)) {
            try {
                updateStorageConfig = GsonUtils.fromJson(configJsonStr, UpdateStorageConfig.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().errorWithThrowable(TAG, "checkBundle config json convert error", e);
            }
        }
        // A missing config gives empty strings, which the worker check below treats as nothing to
        // verify.
        final String signatureStr = updateStorageConfig != null && updateStorageConfig.signature != null
                ? updateStorageConfig.signature : "";
        final String signatureVer = updateStorageConfig != null && updateStorageConfig.signatureVersion != null
                ? updateStorageConfig.signatureVersion : "";
        AdapterCore.getLogHandler().debugFormat(TAG, "bundleName: %s ; signatureStr: %s ;  signatureVer: %s",
                bundleName, signatureStr, signatureVer);
        String bundlePath = get().getBundlePath(bundleName);
        final String newestVersionTmp = newestVersion;
        final String bundleNameTmp = bundleName;
        if (!ReactSDKEnvironment.get().getReactInterface().isEnableHotUpdate()) {
            return;
        }
        if (TextUtils.isEmpty(bundlePath)) {
            return;
        }
        if (FileUtils2.exists(bundlePath)) {
            File file = new File(bundlePath);
            final String parentFile = file.getParent();
            AdapterCore.getLogHandler().debugFormat(TAG, "check bundle: parent file %s", parentFile);
            AppThreads.runOnWorkerThread(() -> {
                // Verification runs only when the stored signatureVersion matches the version now
                // loading. For example, signatureVersion 2.3.0 with newest version 2.3.1 returns
                // without checking.
                if (TextUtils.isEmpty(signatureStr) || TextUtils.isEmpty(newestVersionTmp)
                        || TextUtils.isEmpty(signatureVer) || !newestVersionTmp.equals(signatureVer)) {
                    return;
                }
                // The file checked is <bundle dir>/<bundleName>, the same layout
                // checkBundleWithName checks at generation time.
                String filePath = parentFile + File.separator + bundleNameTmp;
                AdapterCore.getLogHandler().debug(TAG, "checkBundle, filePath: " + filePath);
                if (!FileUtils2.exists(filePath)) {
                    AdapterCore.getLogHandler().debugFormat(TAG, "checkBundle, filePath: %s in not exit ", filePath);
                }
                String originalMd5 = FileUtils2.getFileMD5ToString(filePath);
                AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s md5: ", bundleNameTmp, originalMd5);
                if (!TextUtils.isEmpty(originalMd5)) {
                    String encryptMd5 = SeacurityUtil.sha256(originalMd5.toLowerCase());
                    AdapterCore.getLogHandler().debug(TAG, "sha256: " + encryptMd5);
                    AdapterCore.getLogHandler().debug(TAG, "signature: " + signatureStr);
                    boolean noVerify = !SeacurityUtil.verify(encryptMd5, signatureStr, ReactSDKEnvironment.get().
                            getReactInterface().verifySha256());
                    if (noVerify) {
                        AdapterCore.getLogHandler().debug(TAG, "bundle is not right, need restart app!");
                        ReactSDKEnvironment.get().getReactInterface()
                                .showErrorMsg("bundle is not right, please restart app!");
                        // Emptying the stored update version makes later lookups stop choosing
                        // this hot-update version once the in-memory caches are cleared.
                        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), "");
                        AdapterCore.getLogHandler().reportEvent("rn_load_verify");
                        MultiBundleLoaderManager.get().cancelDelayStoreSuccessfulLoadedRnBundleVersion();
                        // A main bundle failure always falls back with true. For another bundle,
                        // if the newest main version is recorded as loaded successfully, only that
                        // bundle is reported through onBundleLoadFailed; otherwise the fallback
                        // runs with false.
                        if (ReactSDKConstant.MAIN_BUNDLE.equals(bundleNameTmp)) {
                            ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(),
                                FallbackCause.SIGNATURE_CHECK_ERROR, true);
                        } else {
                            String newestMainBundleVersion = get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
                            if (ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(newestMainBundleVersion)) {
                                ReactSDKEnvironment.get().getReactInterface()
                                        .onBundleLoadFailed(bundleNameTmp, FallbackCause.SIGNATURE_CHECK_ERROR);
                            } else {
                                ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(),
                                    FallbackCause.SIGNATURE_CHECK_ERROR, false);
                            }
                        }
                    } else {
                        AdapterCore.getLogHandler().debug(TAG, "sha256 md5 is right");
                    }
                }
            });
        }
    }

    /**
     * The signature covers a SHA-256 of the file's lowercase MD5 string, not of the file bytes. It
     * is checked by SeacurityUtil.verify together with the value from verifySha256. An empty MD5
     * string returns false at once.
     */
    public boolean checkBundleWithName(String parentFile, String bundleName, String signatureStr) {
        String filePath = parentFile + File.separator + bundleName;
        AdapterCore.getLogHandler().debug(TAG, "checkBundleWithName, filePath: " + filePath);
        String originalMd5 = FileUtils2.getFileMD5ToString(filePath);
        AdapterCore.getLogHandler().debug(TAG, "checkBundleWithName md5: " + originalMd5);
        if (!TextUtils.isEmpty(originalMd5)) {
            String encryptMd5 = SeacurityUtil.sha256(originalMd5.toLowerCase());
            AdapterCore.getLogHandler().debug(TAG, "checkBundleWithName sha256: " + encryptMd5);
            AdapterCore.getLogHandler().debug(TAG, "checkBundleWithName signature: " + signatureStr);
            boolean isValid = SeacurityUtil.verify(encryptMd5, signatureStr, ReactSDKEnvironment.get().getReactInterface().verifySha256());
            if (!isValid) {
                return false;
            } else {
                AdapterCore.getLogHandler().debug(TAG, "checkBundleWithName sha256 md5 is right");
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs in two phases. First every manifest is parsed and each newer bundle is recorded in
     * allBundleUpdateBean and allBundleUpdateStatus. Then a download is started only if some
     * bundle needs one, after checking free storage space.
     */
    public synchronized void checkManifest(@NonNull HashMap<String, String> manifests) {
        // 每次进行更新前，需要将全量更新标识复位
        forceUpdate = false;
        for (Map.Entry<String, String> entry : manifests.entrySet()) {
            String bundleName = entry.getKey();
            String manifest = entry.getValue();
            try {
                // Each manifest is parsed on its own, and the catch below logs a malformed one so
                // the remaining manifests are still checked.
                Manifest manifestBean = new Gson().fromJson(manifest, Manifest.class);
                Manifest.DataBean dataBean = manifestBean.getData();
                AdapterCore.getLogHandler().debugFormat(TAG, "bundle %s current version is: %s, manifest version: %s", bundleName,
                        getNewestDotVersion(bundleName), dataBean.getVersion());
                // 检测更新版本之前，需要先检测更新版本是否被标记为有问题的版本
                if (ReactUpdateFallbackManager.get().isVersionInvalid(dataBean.getVersion())) {
                    AdapterCore.getLogHandler().error(TAG, "manifest version is recorded as invalid before, will not update this version!");
                    // This return ends the whole pass: later manifests are not examined and no
                    // download starts, though entries already recorded stay in the maps.
                    return;
                }
                // 可以升级就更新
                if (VersionUtil.versionCompare(getNewestDotVersion(bundleName), dataBean.getVersion())) {
                    AdapterCore.getLogHandler().debugFormat(TAG, "checkManifest, need check md5 to proceed to update, bundle is: %s", bundleName);
                    // 记录主Bundle的dependency
                    if (TextUtils.equals(bundleName, ReactSDKConstant.MAIN_BUNDLE)) {
                        bundleDependencies = dataBean.getAll_dependencies();
                    }
                    // 全局flag尽可能先设置，防止异常退出
                    if (dataBean.forceUpdate()) {
                        forceUpdate = true;
                    }
                    allBundleUpdateBean.put(bundleName, dataBean);
                    // A full package whose allFilesMd5 matches the local copy only needs its
                    // version changed. Diff patches are always downloaded.
                    if (!dataBean.isDiff_patch() && !needDownload(bundleName, dataBean)) {
                        allBundleUpdateStatus.put(bundleName, STATUS_ONLY_CHANGE_VERSION);
                    } else {
                        allBundleUpdateStatus.put(bundleName, STATUS_WAIT_DOWNLOAD);
                    }
                }
            } catch (Throwable e) {
                AdapterCore.getLogHandler().warnWithThrowable(TAG, "checkManifest is throw: ", e);
            }
        }
        if (this.checkAllBundleNeedDownload()) {
            if (!hasTryAgain) {
                reportEventToFirebase("MULTI_HOT_UPDATE_BEGIN");
            }
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            if (reactInterface == null) {
                AdapterCore.getLogHandler().warn(TAG, "checkManifest, reactInterface not init");
                if (forceUpdate) {
                    mReactUpdateCallbackManager.onFail("reactInterface not init, can not get storageSizeRequiredForRnHotUpdate");
                } else {
                    mReactUpdateCallbackManager.silentDownloadFail("reactInterface not init, can not get storageSizeRequiredForRnHotUpdate");
                }
                return;
            }
            // Enough space starts the download at once. Otherwise old packages are pruned first,
            // and the download starts only if pruning reports success.
            if (DeviceUtils.hasEnoughSpace(reactInterface.storageSizeRequiredForRnHotUpdate())) {
                startDownloadBundles();
            } else {
                // 空间不足，先清理无效版本和旧版本
                cleanOldPackageWhenStorageSpaceNotAvailable(new CleanOldPackageListener() {
                    @Override
                    public void onCleanSuccess() {
                        AdapterCore.getLogHandler().debug(TAG, "checkManifest, free memory success, continue download rn bundle");
                        startDownloadBundles();
                    }

                    @Override
                    public void onCleanFail() {
                        AdapterCore.getLogHandler().debug(TAG, "checkManifest, free memory failed, memory not enough for rn hot update");
                        String tipsMsg = "free memory failed, memory not enough for rn hot update";
                        if (forceUpdate) {
                            mReactUpdateCallbackManager.onFail(tipsMsg);
                        } else {
                            mReactUpdateCallbackManager.silentDownloadFail(tipsMsg);
                        }
                        reportEventToFirebase("MULTI_BUNDLE_DEVICE_STORAGE_NOT_AVAILABLE");
                    }
                });
            }
        } else {
            // Every updated bundle is in STATUS_ONLY_CHANGE_VERSION here. Nothing is downloaded or
            // committed in this case; only a config error is reported.
            if (allBundleUpdateStatus.size() > 0) {
                AdapterCore.getLogHandler().debug(TAG, "no bundle need download but rnversion is higher, only report");
                // 上报配置错误
                AdapterCore.getLogHandler().reportEvent("android_multi_hot_update_config_err");
            } else {
                AdapterCore.getLogHandler().debug(TAG, "checkManifest, bundles all not need update~");
            }
        }
    }

    /**
     * 检测更新，从平台获取更新信息
     *
     * @param updateFullPackage 更新类型--全量或者增量 true 全量， false 增量
     * @param callback 检测更新回调接口
     * @return 当前实现始终返回null，需要更新的bundle交由checkManifest处理
    */
    @Override
    public synchronized HashMap<String, String> checkUpdate(boolean updateFullPackage, Callback callback){
        // Returns null on every path. Results arrive through the callbacks and checkManifest. A
        // served debug bundle or disabled hot update stops the check before anything else happens.
        if (ReactSDKEnvironment.get().getReactInterface().isEnableDebugBundle() &&
                !TextUtils.isEmpty(ReactDebugManager.get().getAssetPath(ReactSDKConstant.MAIN_BUNDLE))) {
            return null;
        }
        if (!ReactSDKEnvironment.get().getReactInterface().isEnableHotUpdate()) {
            return null;
        }

        if (reactUpdateImpl != null){
            HashMap<String, String> reactBundleWithChanged = reactUpdateImpl.checkUpdate(updateFullPackage, callback);

            if (reactBundleWithChanged == null) return null;

            // 检查所有需要进行热更新的bundle的版本
            AppThreads.runOnWorkerThread(() -> checkManifest(reactBundleWithChanged));
            return null;
        }

        // Without a custom implementation, this method acts only when the dfp value is empty, and
        // it then hands over to performCheckUpdate.
        final String dfp = AdapterCore.getSecurityAdapterHandler().getDfp();
        if (TextUtils.isEmpty(dfp)) {
            AdapterCore.getLogHandler().debug(TAG, "check update performCheckUpdate");
            performCheckUpdate(updateFullPackage);
            return null;
        }

        return null;
    }

    /**
     * 清理缓存目录
     */
    public void cleanCachePath() {
        // Deletes the contents of files/multi_hot_update_cache on a worker thread and keeps the
        // directory itself. The method returns before the deletion finishes.
        AdapterCore.getLogHandler().debug(TAG, "cleanCachePath, delete all files in cache directory");
        Context context = AppProxy.getInstance().getContext();
        if (context == null) {
            AdapterCore.getLogHandler().warn(TAG,"cleanCachePath: context is null, can not get cache path");
            return;
        }
        String cachePath = context.getFilesDir() + File.separator + "multi_hot_update_cache";
        File cacheDir = new File(cachePath);
        AppThreads.runOnWorkerThread(() -> FileUtils2.deleteAllFilesWithoutDirectory(cacheDir));
    }

    /**
     * 清理失效的热更包
     */
    public void cleanInvalidRnBundle() {
        // 删除失效包
        String path = getStoragePath("/multi_hot_update");
        // Deletes each version directory under files/multi_hot_update whose name is in the
        // fallback manager's invalid-version set. For example, the set {2.1.0} removes
        // .../multi_hot_update/2.1.0 and leaves all other directories.
        File currDir = new File(path);
        File[] files = currDir.listFiles();
        Set<String> versions = ReactUpdateFallbackManager.get().getInvalidVersions();
        if (versions != null && !versions.isEmpty()) {
            if (files != null) {
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    // 失效文件夹直接删除
                    if (versions.contains(file.getName())) {
                        AdapterCore.getLogHandler()
                                .debugFormat(TAG, "cleanOldPackage, invalid version %s has been clean.", file.getName());
                        FileUtils2.deleteDir(file);
                    }
                }
            } else {
                AdapterCore.getLogHandler().debug(TAG, "cleanInvalidRnBundle, no rn hot update bundles");
            }
        } else {
            AdapterCore.getLogHandler().debug(TAG, "cleanInvalidRnBundle, invalid versions is empty");
        }
    }

    /**
     * 清理旧热更新包的结果回调
     */
    public interface CleanOldPackageListener {
        /**
         * Called once pruning is done and the download may go ahead. onCleanFail is called when
         * nothing could or may be removed.
         */
        void onCleanSuccess();

        void onCleanFail();
    }

    /**
     * 存储空间不足时，清理无效版本和低版本的热更新包
     *
     * @param cleanOldPackageListener 清理完成进行更新尝试的callback
     */
    public void cleanOldPackageWhenStorageSpaceNotAvailable(@NonNull CleanOldPackageListener cleanOldPackageListener) {
        // Runs on a worker thread and always ends in exactly one listener call. Invalid versions
        // are removed first; then version directories beyond the reserve count are deleted, lowest
        // first.
        AppThreads.runOnWorkerThread(() -> {
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            int packageReserveCount = VersionUtil.getPackageReserveCount(reactInterface);
            AdapterCore.getLogHandler().debug(TAG, "cleanOldPackage, reserve count:" + packageReserveCount);
            // 取得存储热更新包的路径
            String path = getStoragePath("/multi_hot_update");
            File currDir = new File(path);
            if (!currDir.exists() || !currDir.isDirectory()) {
                AdapterCore.getLogHandler().debug(TAG, "cleanOldPackage, multi_hot_update dir is not exist");
                cleanOldPackageListener.onCleanFail();
                return;
            }
            // When isUseAPKBundle reports the main bundle, the whole hot-update directory is
            // deleted and success is reported.
            if (ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE)) {
                FileUtils2.deleteDir(currDir);
            } else {
                cleanInvalidRnBundle();
                File[] files = currDir.listFiles();
                if (files == null) {
                    AdapterCore.getLogHandler().debug(TAG, "cleanOldPackage, no cache hot-update packages.");
                    cleanOldPackageListener.onCleanFail();
                    return;
                }
                // base目录以及不低于当前主bundle版本的目录不计入数量
                int currentPackageNum = files.length;
                String currentMainBundleVersion = getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
                for (File file : files) {
                    if (file.getName().contains("base") ||
                            VersionUtil.versionCompare(currentMainBundleVersion, file.getName())
                            || currentMainBundleVersion.equals(file.getName())) {
                        currentPackageNum--;
                    }
                }
                // A count within the reserve allows no deletion, so no space can be freed and the
                // download does not start.
                if (currentPackageNum <= packageReserveCount) {
                    AdapterCore.getLogHandler().debugFormat(TAG, "cleanOldPackage, cache hot-update package count is within reserve count %d.", currentPackageNum);
                    cleanOldPackageListener.onCleanFail();
                } else {
                    // 数量超过保留数量，需要进行清理
                    HashSet<String> set = new HashSet<>();
                    for (File file : files) {
                        set.add(file.getName());
                    }
                    // 取得需要清理的低版本
                    Set<String> lowerVersion = VersionUtil.getLowVersion(set, currentPackageNum - packageReserveCount);
                    AdapterCore.getLogHandler().debug(TAG, "cleanOldPackage, waitDeleteVersion is:" + Arrays.toString(lowerVersion.toArray()));
                    // 按照约定对比进行清除
                    for (File file : files) {
                        if (lowerVersion.contains(file.getName())) {
                            AdapterCore.getLogHandler().debug(TAG, "cleanOldPackage, deleteVersion is:" + file.getName());
                            FileUtils2.deleteDir(file);
                        }
                    }
                }
            }
            cleanOldPackageListener.onCleanSuccess();
        });
    }

    /**
     * 清理低于内置版本的热更新包
     */
    public void cleanOldRNHotUpdatePackageBelowBuiltinVersion(){
        // Deletes every stored version lower than the APK's main bundle version. The directory
        // check runs on the caller's thread and the deletion on the CPU pool.
        AdapterCore.getLogHandler().warn(TAG,"cleanOldPackageBelowBuiltinVersion");

        ReactInterface mReactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (mReactInterface == null){
            AdapterCore.getLogHandler().warn(TAG,
                    "cleanOldPackageBelowBuiltinVersion, ReactInterface can not be null");
            return;
        }

        String builtInVersion = mReactInterface.getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);
        // 取得存储热更新包的路径
        String path = getStoragePath("/multi_hot_update");
        File currDir = new File(path);
        if (!currDir.exists() || !currDir.isDirectory()) {
            AdapterCore.getLogHandler().debug(TAG, "cleanOldPackage, multi_hot_update dir is not exist");
            return;
        }

        AppThreads.executeCpu(() -> {
            if (ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE)) {
                FileUtils2.deleteDir(currDir);
            } else {
                cleanInvalidRnBundle();
                File[] files = currDir.listFiles();
                if (files == null) {
                    AdapterCore.getLogHandler().debug(TAG, "cleanOldPackage, no cache hot-update packages.");
                    return;
                }
                for (File tempFile : files) {
                    String tempVersion = tempFile.getName();

                    if(VersionUtil.versionCompare(tempVersion, builtInVersion)){
                        AdapterCore.getLogHandler().warn(
                                TAG,"cleanOldPackageBelowBuiltinVersion, delete version is: " + tempVersion);
                        FileUtils2.deleteDir(tempFile);
                    }
                }
            }
        });
    }

    /**
     * Empties the stored update version and every in-memory cache, so the next
     * getNewestDotVersion, getBundlePath and getAssetPath calls read storage again.
     */
    public void clearHotUpdateVersionInfo() {
        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), "");
        newestDotVersions.clear();
        bundlePaths.clear();
        assetPaths.clear();
    }

    /**
     * Returns the cached directory if present. Otherwise it returns the hot-update bundle's parent
     * directory with a separator, which is cached, or, with no hot-update path, the assets
     * subdirectory path, which is not cached.
     */
    public String getAssetPath(String bundleName) {
        if (!TextUtils.isEmpty(assetPaths.get(bundleName))) {
            return assetPaths.get(bundleName);
        } else {
            File file;
            String bundlePath = getBundlePath(bundleName);
            if (!TextUtils.isEmpty(bundlePath)) {
                file = new File(bundlePath);
                assetPaths.put(bundleName, file.getParent() + File.separator);
                return assetPaths.get(bundleName);
            } else {
                String bundleDir = MultiBundleUtils.getBundleSubDir(bundleName);
                return ReactSDKConstant.ASSETS_PATH + bundleDir + File.separator;
            }
        }
    }

    /**
     * Returns "" for an empty name, the cached path when present, and otherwise resolves from
     * versions. A null result is not cached, so it is resolved again on the next call.
     */
    public synchronized String getBundlePath(String bundleName) {
        String bundlePath = "";
        if (TextUtils.isEmpty(bundleName)) {
            return bundlePath;
        } else if (!TextUtils.isEmpty(bundlePaths.get(bundleName))) {
            return bundlePaths.get(bundleName);
        }
        AdapterCore.getLogHandler().debug(TAG, "----getBundlePath----");
        // 仅当更新版本高于本地打包的版本时，才使用热更新目录下的bundle
        String bundleApkVersion = ReactSDKEnvironment.get().getReactInterface().getAppBundleVersion(bundleName);
        String bundleUpdateVersion = getNewestDotVersion(bundleName);
        // True only when the update version is higher than the APK version. For example, APK 2.0.0
        // and update 2.1.0 give files/multi_hot_update/2.1.0/<subdir>/<bundleName>; equal versions
        // return null.
        boolean compareResult = VersionUtil.versionCompare(bundleApkVersion, bundleUpdateVersion);
        if (compareResult) {
            String path = getStoragePath("/multi_hot_update") + File.separator
                    + getNewestDotVersion(bundleName) + File.separator + MultiBundleUtils.getBundleSubDir(bundleName)
                    + File.separator + bundleName;
            AdapterCore.getLogHandler().debugFormat(TAG, "----getBundlePath----path is %s", path);
            bundlePaths.put(bundleName, path);
            AdapterCore.getLogHandler().debugFormat(TAG, "getBundlePath bundle is %s, bundlePath is %s .", bundleName, path);
            return path;
        } else {
            AdapterCore.getLogHandler().debug(TAG, "getBundlePath is null~");
            return null;
        }
    }

    /**
     * One storage key holds the update version for all bundles. Each bundle compares that stored
     * version with its own APK version and caches the higher one.
     */
    public synchronized String getNewestDotVersion(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return "";
        }
        if (!TextUtils.isEmpty(newestDotVersions.get(bundleName))) {
            return newestDotVersions.get(bundleName);
        }
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            AdapterCore.getLogHandler().error(TAG, "reactInterface is null during the getNewestDotVersion~");
            return "";
        }
        String apkVersion = reactInterface.getAppBundleVersion(bundleName);
        String updateVersion = MultiProcessStorage.getInstance()
                .getString(MultiBundleUtils.getReactUpdateStorageKey(),
                Base64.encodeToString(apkVersion.getBytes(), Base64.URL_SAFE));
        AdapterCore.getLogHandler().debug(TAG, "update version is: " + updateVersion);
        // 版本号包含字母时，限制为最高版本
        if (Pattern.compile(".*[a-zA-Z]+.*").matcher(updateVersion).matches()) {
            updateVersion = "999.999.999";
        }
        // 将版本与版本库进行比较，并且取最新的那个版本
        if (VersionUtil.versionCompare(apkVersion, updateVersion)) {
            newestDotVersions.put(bundleName, updateVersion);
        } else {
            newestDotVersions.put(bundleName, apkVersion);
        }
        AdapterCore.getLogHandler().debug(TAG, " after compare with local rn bundle and the update version is: " + newestDotVersions.get(bundleName));
        return newestDotVersions.get(bundleName);
    }

    /**
     * Returns the live cache map rather than a copy, so callers see later updates and can change
     * its contents.
     */
    public Map<String, String> getNewestDotVersions() {
        return newestDotVersions;
    }

    /**
     * Gives the base directory for a diff merge, always ending with a separator. It is the
     * hot-update directory when one applies, then files/multi_hot_update/base/<subdir>/ when a
     * bundle.tar exists there, and otherwise an assets directory chosen by screen density.
     */
    public String getPath(String bundleName) {
        File file;
        String bundlePath = getBundlePath(bundleName);
        if (!TextUtils.isEmpty(bundlePath)) {
            file = new File(bundlePath);
            assetPaths.put(bundleName, file.getParent() + File.separator);
            return assetPaths.get(bundleName);
        } else {
            String path = getStoragePath("/multi_hot_update") + File.separator
                    + "base" + File.separator + MultiBundleUtils.getBundleSubDir(bundleName)
                    + File.separator + "bundle.tar";
            if (FileUtils2.exists(path)) {
                return getStoragePath("/multi_hot_update") + File.separator
                        + "base/" + MultiBundleUtils.getBundleSubDir(bundleName)
                        + File.separator;
            } else {
                String densityDir = "";
                int density = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics().densityDpi;
                // A densityDpi up to 320 selects xhdpi, and a higher one selects xxhdpi. For
                // example, 480 gives xxhdpi and 320 gives xhdpi.
                if (density <= 320) {
                    densityDir = "xhdpi";
                } else {
                    densityDir = "xxhdpi";
                }
                return ReactSDKConstant.ASSETS_PATH + MultiBundleUtils.getBundleSubDir(bundleName)
                        + File.separator + densityDir + File.separator;
            }
        }
    }

    /**
     * RN热更新下载和解压中间文件的cache目录
     *
     * @param dirName RN热更新版本
     */
    public String getRnHotUpdateCachePath(String dirName) {
        // Builds files/multi_hot_update_cache/<dirName> and creates it. It returns "" when no
        // context exists, and callers then append their paths to that empty prefix.
        AdapterCore.getLogHandler().debug(TAG, "getCachePath, get rn hot update file cache directory");
        Context context = AppProxy.getInstance().getContext();
        if (context == null) {
            AdapterCore.getLogHandler().warn(TAG,"getCachePath: context is null, can not get cache path");
            return "";
        }
        String cachePath = context.getFilesDir() + File.separator
                + "multi_hot_update_cache" + File.separator + dirName;
        FileUtils2.createDir(cachePath);
        return cachePath;
    }

    /**
     * 存储RN热更新最终目录
     *
     * @param dirName RN热更新版本
     */
    public String getStoragePath(String dirName) {
        // dirName is appended without a separator, so it must start with one, as
        // "/multi_hot_update" does. The directory is created if absent.
        Context context = AppProxy.getInstance().getContext();
        if (context == null) {
            AdapterCore.getLogHandler().warn(TAG,"getStoragePath: context is null, can not get cache path");
            return "";
        }
        String path = context.getFilesDir() + dirName;
        FileUtils2.createDir(path);
        return path;
    }

    /**
     * Posted to the main thread, the only thread that changes the listener list.
     */
    public void notifyUpdateBundleCompleteListener() {
        AppThreads.runOnMainThread(() -> {
            for (UpdateBundleCompleteListener updateBundleCompleteListener : updateBundleListeners) {
                updateBundleCompleteListener.onUpdateBundleCompleted();
            }
        });
    }

    /**
     * Overload without a callback, also used by the delayed re-checks.
     */
    public void performCheckUpdate(boolean updateFullPackage) {
        performCheckUpdate(updateFullPackage, null);
    }

    @Override
    public void reportEventToFirebase(String event) {
        // Delegates to ReactUpdateEvents, passing this manager along with the event name.
        ReactUpdateEvents.reportFirebaseEvent(this, event);
    }

    @Override
    public void reportEventToFirebase(String event, String bundleName) {
        // The same as above, with the bundle name attached to the event.
        ReactUpdateEvents.logBundleEvent(this, event, bundleName);
    }

    public void removeUpdateBundleCompleteListener(UpdateBundleCompleteListener updateBundleCompleteListener) {
        AppThreads.runOnMainThread(() -> {
            if (updateBundleCompleteListener != null) {
                updateBundleListeners.remove(updateBundleCompleteListener);
            }
        });
    }

    /**
     * Clears the path caches but not newestDotVersions, resets the environment config, and then
     * notifies listeners. restartReactProcess calls it just before killing the React process.
     */
    public void resetBundleVersion() {
        bundlePaths.clear();
        assetPaths.clear();
        ReactSDKEnvironment.get().resetConfig();
        notifyUpdateBundleCompleteListener();
    }

    /**
     * Re-enables the single retry that retry() allows.
     */
    public void resetRetry() {
        AdapterCore.getLogHandler().info(TAG,"reset hasTryAgain to false");
        this.hasTryAgain = false;
    }

    /**
     * Replaces all registered callbacks. With null, every callback is removed and only a warning
     * is logged.
     */
    public void setReactUpdateCallback(IReactUpdateCallback reactUpdateCallback) {
        mReactUpdateCallbackManager.removeAllReactUpdateCallback();
        if (reactUpdateCallback != null) {
            mReactUpdateCallbackManager.addReactUpdateCallback(reactUpdateCallback);
        } else {
            AdapterCore.getLogHandler().warn("ReactUpdateManager", "input IReactUpdateCallback is null");
        }
    }

    /**
     * 解压并生成相应的bundle
     *
     * @param dataBean 当前BUNDLE待更新的版本manifest
     * @param saveFileDir 解压路径
     * @param savaFilePath 压缩文件的路径
     * @param fileMd5  更新包的签名Md5
     * @param bundleName BUNDLE名称
     * @param patchZipMd5 补丁包的签名Md5
     */
    private synchronized boolean unzipAndGenerateBundle(@NonNull Manifest.DataBean dataBean, String saveFileDir,
                String savaFilePath, @NonNull String fileMd5, String bundleName, String patchZipMd5) {
        // Produces the bundle's files in saveFileDir from the downloaded archive and returns true
        // only if every check passes. A diff patch is unzipped, checked, applied to the base tar
        // with BSDiff and verified by digest; a full package's bundle.tar is verified by digest.
        // Both then unpack the tar and finish with a signature check.
        AdapterCore.getLogHandler().debug(TAG, "unzipAndGenerateBundle");
        boolean generateSuccess;
        boolean mergeSuccess = false;/*是否合并增量包成功*/
        if (!dataBean.isDiff_patch()) {
            AdapterCore.getLogHandler().debug(TAG,"not diff path, saveFilePath is " + savaFilePath);
        }
        if (dataBean.isDiff_patch()) {
            AdapterCore.getLogHandler().debug(TAG, "is diff path");
            // The base comes from getPath, which may point into the assets folder, the stored base
            // directory or a hot-update version.
            String basePath = get().getPath(bundleName);
            String oldPackagePath = basePath + "bundle.zip"; //当前热更新的基础包，Assets下的版本或者远程下载的版本
            AdapterCore.getLogHandler().debug(TAG, "oldPackagePath is: " + oldPackagePath);
            // Patching needs a real file, so an asset base is first copied to cache/base/<subdir>,
            // unzipped, and its tar used. The length test keeps the substring within range.
            if (!TextUtils.isEmpty(basePath) && basePath.startsWith(ReactSDKConstant.ASSETS_PATH)) {
                // 如果当前基础包为Assets下的版本，需要将包复制到缓存目录再合并
                String targetDir = getRnHotUpdateCachePath("base" + File.separator
                        + MultiBundleUtils.getBundleSubDir(bundleName));
                AdapterCore.getLogHandler().debug(TAG, "copy asset file to targetDir: " + targetDir);
                if (FileUtils2.createDir(targetDir)) {
                    FileUtils2.clearDir(targetDir);
                    String targetPath = targetDir + File.separator + "bundle.zip";
                    AdapterCore.getLogHandler().debug(TAG, "copy asset file to targetPath: " + targetPath);
                    if (!FileUtils2.createFile(targetPath) ||
                            oldPackagePath.length() < ReactSDKConstant.ASSETS_PATH.length() ||
                            !FileUtils.copyAssetFile(AppProxy.getInstance().getApplication(),
                                oldPackagePath.substring(ReactSDKConstant.ASSETS_PATH.length()), targetPath) ||
                            !FileUtils2.unzipFile(targetPath)) {
                        return false;
                    }
                    AdapterCore.getLogHandler().debug(TAG, "copy asset file success ");
                    oldPackagePath = targetDir + File.separator + "bundle.tar"; //当前热更新的基础包，Assets下的版本或者远程下载的版本
                    if (FileUtils2.exists(targetPath)) {
                        FileUtils2.deleteFileOrDir(targetPath);
                    }
                }
            } else {
                // Non-asset base directories already hold an unpacked bundle.tar.
                oldPackagePath = basePath + "bundle.tar"; //当前热更新的基础包，Assets下的版本或者远程下载的版本
            }
            String newGenerateBundlePath = saveFileDir + File.separator + "bundle.tar";
            String tarDiffPath = saveFileDir + File.separator + "patch.tar";
            long unzipTarToDiffTime = System.currentTimeMillis();
            boolean unzipResult = FileUtils2.unzipFile(savaFilePath);
            if (!unzipResult) {
                return false;
            }
            AdapterCore.getLogHandler().debug(TAG,
                "unzip to tar diff cost: " + (System.currentTimeMillis() - unzipTarToDiffTime));
            // The downloaded zip is deleted only when patch.tar came out of it, so a failed
            // extraction leaves the zip in place.
            if (FileUtils2.exists(tarDiffPath)) {
                FileUtils2.deleteFileOrDir(savaFilePath);
            }
            AdapterCore.getLogHandler().debug(TAG, "newGenerateBundlePath is: " + newGenerateBundlePath);
            AdapterCore.getLogHandler().debug(TAG, "base md5: " + FileUtils2.getFileMD5ToString(oldPackagePath));
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            // 新manifest需要校验补丁包的md5，老manifest不校验
            if (reactInterface != null && !reactInterface.isUseOldManifest()
                    && (TextUtils.isEmpty(patchZipMd5)
                    || !FileUtils2.getFileMD5ToString(tarDiffPath).equalsIgnoreCase(patchZipMd5))) {
                AdapterCore.getLogHandler().warn(TAG, "patch md5 is invalid.");
                return false;
            }
            long mergeTime = System.currentTimeMillis();
            // Writes the result of applying patch.tar to the base tar into newGenerateBundlePath.
            // Any non-zero result counts as failure.
            int mergeResult = BSDiff.patch(oldPackagePath, tarDiffPath, newGenerateBundlePath);
            AdapterCore.getLogHandler().debug(TAG, "merge diff  cost: "
                + (System.currentTimeMillis() - mergeTime));
            AdapterCore.getLogHandler().debug(TAG, "bsdiff result : " + mergeResult);
            if (FileUtils2.exists(oldPackagePath)) {
                AdapterCore.getLogHandler().debug(TAG, "merge diff  oldPackagePath is exit");
            }
            if (mergeResult != 0) {
                reportEventToFirebase("MULTI_BUNDLE_DIFF_MERGE_FAILED", bundleName);
                return false;
            }
            long countAfterMergeMd5 = System.currentTimeMillis();
            String md5 = FileUtils2.getFileMD5ToString(newGenerateBundlePath);
            AdapterCore.getLogHandler().debug(TAG,
                "after merge count md5 cost: " + (System.currentTimeMillis() - countAfterMergeMd5));
            AdapterCore.getLogHandler().debug(TAG, "after merge md5: " + md5);
            // The merged tar must match fileMd5, and an empty expected digest fails here, unlike
            // in the full-package branch.
            if (TextUtils.isEmpty(fileMd5) || !(fileMd5.equalsIgnoreCase(md5))) {
                reportEventToFirebase("MULTI_BUNDLE_DIFF_MD5_FAILED", bundleName);
                return false;
            }
            long deCompressTime = System.currentTimeMillis();/*解压生成的更新包的耗时*/
            // The tar is unpacked into saveFileDir, with images going to the main bundle's
            // directory of this version.
            generateSuccess = FileUtils.deTarFile(newGenerateBundlePath,
                saveFileDir, getRnHotUpdateCachePath(dataBean.getVersion() + File.separator
                + MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE)),
                    UpdateUtil.getImageDirName());
            AdapterCore.getLogHandler().debug(TAG,
                "de tar file cost: " + (System.currentTimeMillis() - deCompressTime));
            if (!generateSuccess) {
                reportEventToFirebase("MULTI_BUNDLE_DIFF_DETAR_FAILED", bundleName);
                return false;
            }
            AdapterCore.getLogHandler().debug(TAG, "de tar success");
            mergeSuccess = true;
        } else {
            long unzipFullUpdateFile = System.currentTimeMillis();/*解压全量的更新包的耗时*/
            // The unzip result is not checked; whether bundle.tar exists below decides instead.
            FileUtils2.unzipFile(savaFilePath);
            AdapterCore.getLogHandler().debug(TAG,
                "Full update unZip file cost: " + (System.currentTimeMillis() - unzipFullUpdateFile));
            String tarPath = saveFileDir + File.separator + "bundle.tar";
            if (new File(tarPath).exists()) {
                // 比对md5秘钥
                long tarMd5Time = System.currentTimeMillis();/*解压全量更新包md5的耗时*/
                AdapterCore.getLogHandler().debug(TAG, "tarPath: " + tarPath);
                String tarMd5 = FileUtils2.getFileMD5ToString(tarPath);
                AdapterCore.getLogHandler().debug(TAG, "Full update file md5 cost: "
                    + (System.currentTimeMillis() - tarMd5Time) + ", md5 is:" + tarMd5);
                AdapterCore.getLogHandler().debug(TAG, "fileMd5: " + fileMd5);
                // 如果md5秘钥一致就解压,反之重试一次
                if (TextUtils.isEmpty(fileMd5) || fileMd5.equalsIgnoreCase(tarMd5)) {
                    long deCompressFullUpdateFile = System.currentTimeMillis();/*解压全量的更新包的耗时*/
                    generateSuccess = FileUtils.deTarFile(tarPath, saveFileDir,
                        getRnHotUpdateCachePath(dataBean.getVersion() + File.separator
                        + MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE)),
                            UpdateUtil.getImageDirName());
                    AdapterCore.getLogHandler().debug(TAG,
                        "Full update de tar file cost: "
                            + (System.currentTimeMillis() - deCompressFullUpdateFile));
                    if (!generateSuccess) {
                        reportEventToFirebase("MULTI_BUNDLE_FULL_DETAR_FAILED", bundleName);
                        AdapterCore.getLogHandler().error(TAG, "not patch de tar failed!!");
                        return false;
                    } else {
                        AdapterCore.getLogHandler().debug(TAG, "not patch de tar success");
                    }
                } else {
                    generateSuccess = false;
                    reportEventToFirebase("MULTI_BUNDLE_FULL_MD5_FAILED", bundleName);
                    AdapterCore.getLogHandler().debug(TAG, "full udpate md5 is not equal,retry again");
                }
                // The downloaded zip is deleted whether or not the digest matched.
                FileUtils2.deleteFileOrDir(savaFilePath);
            } else {
                generateSuccess = false;
            }
        }
        // Diff patches also require mergeSuccess; full packages rely on generateSuccess alone.
        boolean generateSuccessIfNeed = dataBean.isDiff_patch() && !mergeSuccess ? false : true;
        // 解压成功后校验bundle的签名
        if (generateSuccess && generateSuccessIfNeed) {
            // Final gate: the manifest must carry a signature, and checkBundleWithName must verify
            // <saveFileDir>/<bundleName> against it. No signature means failure.
            UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(dataBean);
            boolean signatureOk = downloadData != null && !TextUtils.isEmpty(downloadData.signature);
            if (signatureOk) {
                boolean signatureRight = checkBundleWithName(saveFileDir, bundleName, downloadData.signature);
                if (!signatureRight) {
                    reportEventToFirebase("MULTI_BUNDLE_SIGNATURE_FAILED", bundleName);
                    AdapterCore.getLogHandler().debugFormat(TAG, "check bundle %s which signature %sw is not right",
                        bundleName, downloadData.signature);
                }
                return signatureRight;
            } else {
                return false;
            }
        } else {
            AdapterCore.getLogHandler().debug(TAG, "bundle: " + bundleName +
                " , update fail unZipSuccess: " + generateSuccess + " generateSuccessifNeed: " + generateSuccessIfNeed);
            return false;
        }
    }

    public void performCheckUpdate(boolean updateFullPackage, Callback callback) {
        // With an empty dfp value, the check is scheduled again after 3000 ms while dfpRetryCount
        // is above zero. Once the value is present, the call is handed to checkUpdate.
        String dfp = AdapterCore.getSecurityAdapterHandler().getDfp();
        if (TextUtils.isEmpty(dfp)){
            // 延时请继续申请
            final boolean updateType = updateFullPackage;
            AppThreads.postWorkerDelayed(() -> {
                if (dfpRetryCount > 0){
                    AdapterCore.getLogHandler().debug(TAG, "The dfp still is empty when delay 1s:"+dfpRetryCount);
                    AdapterCore.getLogHandler().debug(TAG, "mReactUpdateHandler run - performCheckUpdate:" + updateType);
                    // The counter is decremented before re-entering, and the re-entry uses the
                    // one-argument overload, so the callback given to the first call is not
                    // carried to later attempts.
                    dfpRetryCount--;
                    performCheckUpdate(updateType);
                }
            }, 3000L);
        } else {
            checkUpdate(updateFullPackage, callback);
        }
    }

    /**
     * 热更新bundle列表更新完成后的主要监听器
     */
    public interface UpdateBundleCompleteListener {
        /**
         * 更新完成
         */
        void onUpdateBundleCompleted();
    }
}
