/*
 * Collects log files for requested scenes, merges them into one file and hands it to an upload
 * manager, then reports each scene's result to the listener registered for it. recordLog and
 * updateConfigs put work into the shared LogTaskQueue and call startUpload. startUpload picks the
 * first eligible scene, builds its SceneUploadBean and posts prepareAndUpload to a background
 * thread. That method gathers, trims and merges files, then starts the upload. The upload listener
 * updates the scene's record and calls startUpload again, so scenes go out one at a time. init
 * must run first, because it creates httpManager, logReporter and uploadManager.
 */
package com.dalveren.sz.loguploader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.shopeexlog.config.XLogHelper;
import com.dalveren.shopeelogfilemanager.LogReporter;
import com.dalveren.sz.loguploader.bean.UploadRecordBean;
import com.dalveren.sz.loguploader.net.AppInfoProvider;
import com.dalveren.sz.loguploader.net.HttpManager;
import com.dalveren.sz.loguploader.net.OkHttpProvider;
import com.dalveren.sz.loguploader.net.RequestCallback;
import com.dalveren.sz.loguploader.net.UrlParams;
import com.dalveren.sz.loguploader.net.continuedtransmission.EnvironmentKeys;
import com.dalveren.sz.loguploader.net.continuedtransmission.SceneUploadBean;
import com.dalveren.sz.loguploader.net.continuedtransmission.UploadManager;
import com.dalveren.sz.loguploader.utils.CryptoUtils;
import com.dalveren.sz.loguploader.utils.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppLogUploader implements LogUploaderApi {

    private static final String TAG = "AppLogModule";
    /**
     * Query keys for the signed config request built in setListener; all of them, including the
     * signature, end up in the request URL.
     */
    private static final String APP_BUNDLE_ID_PARAM = "app_bundle_id";
    private static final String USER_ID_PARAM = "user_id";
    private static final String PHONE_PARAM = "phoneNum";
    private static final String ACCESS_KEY_PARAM = "access_key";
    private static final String TIMESTAMP_PARAM = "timestamp";
    private static final String NONCE_PARAM = "nonstr";
    private static final String SIGNATURE_PARAM = "signature";

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, computed in int without overflow and widened to long.
     */
    private static final long DEFAULT_MAX_UPLOAD_BYTES = 100 * 1024 * 1024;
    /**
     * setUploadInterval rejects values outside this inclusive range of 3 to 3600 seconds.
     */
    private static final int MIN_UPLOAD_INTERVAL_SECONDS = 3;
    private static final int MAX_UPLOAD_INTERVAL_SECONDS = 3600;

    /**
     * logReporter, uploadManager and httpManager stay null until init creates them.
     */
    private LogReporter logReporter = null;
    private AppInfoProvider appInfoProvider = null;
    private UploadManager uploadManager =null;
    private HttpManager httpManager =null;
    /**
     * recordLog treats null or an empty list as "accept any non-empty scene".
     */
    private List<String> triggerScenes = null;
    private boolean inited = false;
    /**
     * Set in startDealWithConfig just before work is posted and cleared in prepareAndUpload under
     * this object's lock; while it is true, startUpload returns without starting anything.
     */
    private boolean handlingFile = false;
    /**
     * Filled once, the first time a bean is built with both user id and phone empty, and reused
     * after that.
     */
    private String cachedDeviceId;
    /**
     * Case-insensitive name order. prepareAndUpload sorts with it, and that sets the order that
     * limitUploadFiles walks from the end.
     */
    public Comparator<File> fileNameComparator =
        (file, t1) -> file.getName().compareToIgnoreCase(t1.getName());

    /**
     * 文件最大上传大小，默认100M
     */
    private long maxFileSize = DEFAULT_MAX_UPLOAD_BYTES;
    /**
     * 上传时间间隔 默认30秒,最低设置3秒，最高设置3600秒
     */
    private int uploadIntervalSeconds = 30;

    /**
     * Synchronized, so it never runs at the same time as recordLog, removeLogs or the lock block
     * at the end of prepareAndUpload. A missing init is only logged; the null check on logReporter
     * right after it is what stops the call.
     */
    private synchronized void startUpload() {
        if (!inited) {
            SLog.warn(TAG, "Can not startUpload because log module has not be inited!");
        }
        if (logReporter == null) {
            SLog.warn(TAG, "Can not startUpload because mLogReporter is null");
            return;
        }
        // While an upload is running nothing new starts; the listener's onSuccess or onFailure
        // calls back here once it ends.
        if (uploadManager == null || uploadManager.isUploading()) {
            XLogHelper.warnAlias(TAG, "Can not startUpload because mUploadManager is " + (uploadManager == null ? "null" : uploadManager.isUploading()));
            return;
        }
        if (handlingFile) {
            SLog.warn(TAG, "Can not startUpload because handleFile now");
            return;
        }
        SLog.verbose(TAG, "startUpload");
        if (LogTaskQueue.getInstance().getUploadRecords().isEmpty() == false) {
            List<String> scenes = LogTaskQueue.getInstance().getUploadRecords().keys();
            long currentTime = System.currentTimeMillis();

            for (String scene : scenes) {
                UploadRecordBean uploadRecordBean = LogTaskQueue.getInstance().getUploadRecords().get(scene);
                if (uploadRecordBean != null) {
                    SLog.verbose(TAG, "UploadRecordBean:" + uploadRecordBean + "scene:" + scene);
                    // && binds tighter than ||, so a successful record is always skipped. Any
                    // other record is skipped only if it has started and is still inside the
                    // interval. For example, with 30 s and a start 10,000 ms ago, 10,000 <= 30,000
                    // skips it; with a start time of 0 it is never skipped on time.
                    if (uploadRecordBean.uploadSuccess ||
                        uploadRecordBean.saveLastUploadTime != 0 && (currentTime - uploadRecordBean.saveLastUploadTime) <= (uploadIntervalSeconds * 1000L)) {
                        notifyUploadListener(scene, false);
                        continue;
                    } else {
                        // If startDealWithConfig posts no work (null configs, empty scene or no
                        // bean), handlingFile stays false and the scene is reported as failed.
                        startDealWithConfig(uploadRecordBean.configs, scene);
                        if (!handlingFile) {
                            notifyUploadListener(scene, false);
                            continue;
                        }
                    }
                    // Stops after the first scene that is neither skipped nor null. The remaining
                    // scenes wait for onSuccess or onFailure, which call startUpload again.
                    return;
                }
                // A key whose record is null is dropped from the upload records.
                LogTaskQueue.getInstance().getUploadRecords().remove(scene);
            }
        }
    }

    /**
     * Runs on the io thread that startDealWithConfig posted. Until it clears handlingFile,
     * startUpload starts nothing new.
     */
    private void prepareAndUpload(UploadConfigParam.Data.Configs configs, SceneUploadBean bean) {
        String startTime =  TimeUtils.formatTime(configs.getStartTime());
        String endTime =  TimeUtils.formatTime(configs.getEndTime());

        String mDir = LogConfig.getInstance().getLogDir();
        String mPrefix = LogConfig.getInstance().getNamePrefix();
        String uploadFilePath = mDir + "/Log.xlog";
        XLogHelper.info(TAG,"uploadFilePath "+uploadFilePath);
        // Removes any merged file left from a previous run before the new file list is built and
        // merged into the same path.
        logReporter.deleteFile(uploadFilePath);
        List<File> fileList = logReporter.listLogFilesByTime(mDir, startTime, endTime, mPrefix);
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        // Adds files from each pending live-log directory, using the same time window and name
        // prefix as the main log directory.
        List<String> fileLogs = LiveLogManager.getPendingLogPaths();
        for (int i = 0; i < fileLogs.size(); i++) {
            XLogHelper.info(TAG,"will gather The" + fileLogs.get(i) + " folder log file!");
            List<File> liveFileList = logReporter.listLogFilesByTime(fileLogs.get(i), startTime, endTime, mPrefix);
            if(liveFileList != null && liveFileList.size()>0){
                fileList.addAll(liveFileList);
            }
        }
        if (!fileList.isEmpty()) {
            File dstFile = new File(uploadFilePath);
            long startTimeMillis = System.currentTimeMillis();
            // Sorting must come before limitUploadFiles, which keeps a tail of the list in this
            // order.
            Collections.sort(fileList, fileNameComparator);
            logReporter.mergeFiles(limitUploadFiles(fileList), dstFile, "Log.xlog");
            XLogHelper.debugAlias(TAG, "handle uploadFiles cost time："
                + (System.currentTimeMillis() - startTimeMillis));
        }
        XLogHelper.info(TAG, "configId :" + configs.getConfigId() + ",uploadFilePath = " + uploadFilePath);
        // Uses the same lock as startUpload, so clearing handlingFile and starting the upload
        // appear as one step to it.
        synchronized (this) {
            handlingFile = false;
            uploadManager.upload(uploadFilePath, configs.getConfigId(), bean);
        }
    }

    private void startDealWithConfig(UploadConfigParam.Data.Configs configs, String scene) {
        SLog.verbose(TAG,"startDealWithConfig:"+scene+"   "+Thread.currentThread());
        // Either check failing leaves handlingFile false, which startUpload reads as "not
        // started".
        if (configs == null || TextUtils.isEmpty(scene)) {
            SLog.warn(TAG,"return startDealWithConfig with config is:"+configs+"   "+scene);
            return;
        }
        // Called synchronously, on the caller's thread, before the bean is built and before the
        // background file listing starts.
        LogConfig.getInstance().flushSync(true);
        SceneUploadBean bean = buildSceneBean(configs, scene);
        if (bean == null) {
            SLog.warn(TAG, "Not Report,Because the SceneUploadBean is null!");
            return;
        }
        // Must be set before this method returns, so the check in startUpload right after the call
        // sees true and stops the scene loop.
        handlingFile = true;
        TaskManager.postOnHeavyThread(() -> {
           runUploadTask(configs,bean);
        });
    }

    private void markUploadStart(UploadRecordBean uploadRecordBean) {
        if (uploadRecordBean == null) {
            return;
        }
        // This start time is what both startUpload and recordLog measure the upload interval
        // against. Clearing the success flag keeps the scene from counting as done while it is in
        // flight.
        uploadRecordBean.saveLastUploadTime = System.currentTimeMillis();
        uploadRecordBean.uploadSuccess = false;
    }

    private void runUploadTask(UploadConfigParam.Data.Configs configs, SceneUploadBean bean) {
        prepareAndUpload(configs,bean);
    }

    /**
     * 对上传的文件列表做最大值判断
     *
     * @param uploadList 上传文件列表
     * @return 根据文件大小规避的列表
     */
    private List<File> limitUploadFiles(List<File> uploadList) {
         // Walks from the last file back to the first, adding up the sizes of files that exist and
         // putting each one at the front. It stops at the first file that pushes the total over
         // maxFileSize. For example, with a 100 MB limit and sizes of 60, 30 and 20 MB from the
         // end, the totals are 60, then 90, then 110. The last two files come back in their
         // original order. Missing files are skipped and not counted.
         SLog.verbose(TAG, "uploadFileSizeHandle");
        if (uploadList == null || uploadList.isEmpty()) {
            return uploadList;
        }
        int len = uploadList.size();
        List<File> notUploadList = new ArrayList<>();
        long maxCount = maxFileSize;
        long totalCount = 0;
        for (int i = len - 1; i >= 0; i--) {
            File file = uploadList.get(i);
            if (file.exists()) {
                totalCount += file.length();
                if (totalCount <= maxCount) {
                    notUploadList.add(0, file);
                } else {
                    return notUploadList;
                }
            }
        }
        return notUploadList;
    }

    /**
     * 上传结果通知
     */
    private void notifyUploadListener(String scene, boolean result) {
        // A listener fires at most once: the entry is removed after it is notified, even if its
        // value was null. Later results for that scene reach no one until a new listener is
        // registered.
        SLog.verboseFormat(TAG,"notifyUploadListener scene:%s result:%s", scene, result);
        if (!TextUtils.isEmpty(scene)) {
            if (LogTaskQueue.getInstance().getListeners().containsKey(scene)) {
                Logger.LogListener logListener = LogTaskQueue.getInstance().getListeners().get(scene);
                if (logListener != null) {
                    if (result) {
                        logListener.success(scene);
                    } else {
                        logListener.failed(scene);
                    }
                }
                LogTaskQueue.getInstance().getListeners().remove(scene);
            }
        }
    }

    /**
     * Runs on the io thread from setListener. Each non-null config is queued. A log level that
     * parses to a number above 0 is passed to setOpenLog; a level that is not a number is only
     * logged. startUpload runs once, after all configs are added.
     */
    private void parseConfigData(String configData) {
        try {
            Gson gson = new Gson();
            UploadConfigParam resultParam = gson.fromJson(configData, UploadConfigParam.class);
            if (null == resultParam||resultParam.getData() == null) {
                XLogHelper.info(TAG, "parseConfigData return cause  null == resultParam");
                return;
            }
            XLogHelper.info(TAG, "resultParam :" + resultParam.toString());
            XLogHelper.info(TAG, "resultParam size :" + resultParam.getData().getConfigs().size());
            for (UploadConfigParam.Data.Configs uploadConfigParam : resultParam.getData().getConfigs()) {
                if (uploadConfigParam == null) {
                    continue;
                }
                LogTaskQueue.getInstance().addUploadConfig(uploadConfigParam);
                int configLevel = 0;
                if (!TextUtils.isEmpty(uploadConfigParam.getLogLevel())) {
                    try {
                        configLevel = Integer.parseInt(uploadConfigParam.getLogLevel());
                        if (configLevel > 0) {
                            LogConfig.getInstance().setOpenLog(configLevel);
                        }
                    } catch (NumberFormatException e) {
                        SLog.warn(TAG, "" + Log.getStackTraceString(e));
                    }
                }
            }
            startUpload();
        } catch (Throwable e) {
            XLogHelper.error(TAG, "parse resultParam fail", e);
        }

    }

    /**
     * Returns null when the scene is empty, the config is null, no AppInfoProvider is set, or both
     * ids are empty and no device id can be found. Each null reaches startDealWithConfig as "not
     * started".
     */
    private SceneUploadBean buildSceneBean(UploadConfigParam.Data.Configs configParam, String scene) {
        SceneUploadBean bean = null;
        if (!TextUtils.isEmpty(scene) && configParam != null) {
            if (appInfoProvider == null) {
                XLogHelper.errorAlias(TAG,"AppInfoProvider is null! please configure!");
                return null;
            }
            String userId = appInfoProvider.getUserId();
            String phone = appInfoProvider.getLogLevel();
            if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(phone)) {
                XLogHelper.warnAlias(TAG,"Both phone and user_id are empty, log upload will be use deviceID!");
                // The device id is looked up only while the cache is empty, so a successful lookup
                // is reused for later beans.
                if (TextUtils.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = DeviceIdUtils.getDeviceId();
                }
                if (TextUtils.isEmpty(cachedDeviceId)){
                    return null;
                }
                userId = cachedDeviceId;
            }
            bean = new SceneUploadBean(scene);

            bean.setApp_bundle_id(appInfoProvider.getAppBundleId());
            bean.setDevice_id(appInfoProvider.getEndTime());
            bean.setUser_id(userId);
            bean.setPhone(phone);
            bean.setOs_version(appInfoProvider.getOsVersion());
            bean.setApp_version(appInfoProvider.getAppVersion());
            bean.setApp_platform(appInfoProvider.getRomVersion());
            bean.setRom_version(appInfoProvider.getPhoneNumber());
            bean.setLog_level(0);
            // Config times are in seconds; multiplying by 1000L gives milliseconds in long
            // arithmetic. They are formatted in the device's default time zone with an English
            // locale.
            bean.setStart_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(new Date(configParam.getStartTime() * 1000L))); // 开始时间
            bean.setEnd_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                .format(new Date(configParam.getEndTime() * 1000L))); // 结束时间
            bean.setTimezone(-6);
            bean.setExtend(configParam.getExtend());

           XLogHelper.debugAlias(TAG, "主动上报 bean is " + bean);
        }
        return bean;
    }
    //*********外部调用**********//
    @Override
    public void init(Context context) {
        // The inited flag makes repeat calls no-ops. The method is not synchronized, so it relies
        // on the first call finishing before another starts.
        SLog.verbose(TAG,"AppLogModule init:"+inited);
        if (inited) {
            return;
        }
        inited = true;
        httpManager = new HttpManager();
        logReporter = new LogReporter();
        uploadManager = new UploadManager(context, httpManager);
        uploadManager.setListener(uploadListener);
    }

    @Override
    public void updateConfigs(UploadConfigParam.Data.Configs configParam) {
        // Queues the config and tries to start at once. It shares the interval and success checks
        // in startUpload.
        LogTaskQueue.getInstance().addUploadConfig(configParam);
        startUpload();
    }

    /**
     * Each callback updates the scene's record, notifies and removes its listener, and the two end
     * callbacks call startUpload again to chain the next scene.
     */
    private final UploadManager.UploadListener uploadListener = new UploadManager.UploadListener() {
        @Override
        public void onStart(String scene) {
            XLogHelper.warnAlias(TAG, "onUploadStart(" + scene + ")");
            if (TextUtils.isEmpty(scene)) {
                return;
            }
            // Only start() is called here. The listener stays registered for the success or
            // failure notice.
            if (LogTaskQueue.getInstance().getListeners().containsKey(scene)) {
                Logger.LogListener logListener = LogTaskQueue.getInstance().getListeners().get(scene);
                if (logListener != null) {
                    logListener.start(scene);
                }
            }

            markUploadStart(LogTaskQueue.getInstance().getUploadRecords().get(scene));
        }

        @Override
        public void onFailure(String scene, int remainCount) {
            XLogHelper.debugAlias(TAG, "onUploadFail(" + scene + "," + remainCount + ")");

            // After a failure the success flag is false, but the start time set in onStart still
            // applies. So startUpload skips the scene until the interval has passed since that
            // start.
            if (TextUtils.isEmpty(scene) || LogTaskQueue.getInstance().getUploadRecords().get(scene) == null) {
                XLogHelper.warnAlias(TAG, "scene is " + scene + " not in recordBeans");
            } else {
                UploadRecordBean uploadRecordBean = LogTaskQueue.getInstance().getUploadRecords().get(scene);
                uploadRecordBean.uploadSuccess = false;
                uploadRecordBean.remainCount = remainCount;
            }

            notifyUploadListener(scene, false);
            startUpload();
        }

        @Override
        public void onSuccess(String filePath, String scene, int remainCount) {
            XLogHelper.debugAlias(TAG, "onUploadFinish(" + filePath + ", "+scene+"," + remainCount + ")");
            if (!TextUtils.isEmpty(filePath)) {
                // Deletes the merged file once the manager reports success.
                logReporter.deleteFile(filePath);
            }
            if (TextUtils.isEmpty(scene) || LogTaskQueue.getInstance().getUploadRecords().get(scene) == null) {
                XLogHelper.warnAlias(TAG, "scene is " + scene + " not in recordBeans");
            } else {
                UploadRecordBean uploadRecordBean = LogTaskQueue.getInstance().getUploadRecords().get(scene);
                // A successful record is skipped by startUpload from now on. recordLog lets the
                // scene through again only after the interval has passed.
                uploadRecordBean.uploadSuccess = true;
                uploadRecordBean.remainCount = remainCount;
            }
            notifyUploadListener(scene, true);
            startUpload();
        }
    };

    @Override
    public void setTags(List<String> triggerList) {
        StringBuilder message = new StringBuilder();
        // Iterates the argument, so a null list throws before it is stored; the joined text is
        // only logged.
        for (String tag : triggerList) {
            message.append(tag).append(", ");
        }

        XLogHelper.debugAlias(TAG, "call setTriggerScenes:" + message.toString());
        triggerScenes = triggerList;
    }

    @Override
    public void setUploadCallback(@Nullable OkHttpProvider okHttpProvider) {
        // httpManager is created in init, so this call needs init to have run.
        httpManager.setOkHttpProvider(okHttpProvider);
    }

    @Override
    synchronized public void setUserId(String param) {
        // Passes the argument through removeLogs to recordLog as a scene name, with both times 0
        // and no extension. Both methods are synchronized, and the lock is reentrant.
        removeLogs(param, 0, 0);
    }

    @Override
    synchronized public void recordLog(String scene, long startTime, long endTime, String ext) {
        // The scene must be non-empty and, when triggerScenes has entries, listed in it.
        if (TextUtils.isEmpty(scene) || (triggerScenes != null && triggerScenes.size() > 0 && !triggerScenes.contains(scene))) {
            XLogHelper.error(TAG, "triggered " + scene + " is not in Scenes");
            return;
        }
        SLog.verbose(TAG, "triggeredScene:" + scene);

        if (LogTaskQueue.getInstance().getUploadRecords().get(scene) != null) {
            // 有记录
            UploadRecordBean uploadRecordBean = LogTaskQueue.getInstance().getUploadRecords().get(scene);
            // remainCount comes from the upload manager's callbacks; once it is below 1, the scene
            // is refused and reported as failed.
            if (uploadRecordBean.remainCount < 1) {
                XLogHelper.warnAlias(TAG, scene + " 场景上报的次数已经用完，will return～");
                notifyUploadListener(scene, false);
                return;
            }

            boolean sendSuccess = uploadRecordBean.uploadSuccess;
            long saveUploadTime = uploadRecordBean.saveLastUploadTime;
            long curTime = System.currentTimeMillis();

            // Whole seconds by integer division. With 30 s, a start 30,900 ms ago gives 30, which
            // is refused here. startUpload compares milliseconds, and there 30,900 > 30,000 is not
            // skipped.
            long offsetTime = (curTime - saveUploadTime) / 1000;
            // 距离上次发送的时间
            XLogHelper.debugAlias(TAG, scene + " recordBean is " + uploadRecordBean + " curTime is " + curTime + " offsetTime=" + offsetTime);
            if (sendSuccess && offsetTime <= uploadIntervalSeconds) {
                XLogHelper.warnAlias(TAG, uploadIntervalSeconds + "s内完成过：" + scene + " 场景的日志上报，will return～");
                notifyUploadListener(scene, false);

                return;
            }
        }
        // The caller already holds the lock, so the nested synchronized startUpload re-enters it.
        LogTaskQueue.getInstance().scheduleUpload(scene, startTime, endTime, ext);

        startUpload();
    }

    @Override
    public void setListener(@Nullable OkHttpProvider okHttpProvider) {

        setUploadCallback(okHttpProvider);
        String appBundleID = LiveLogManager.getAppContext().getPackageName();
        String uid = LiveLogManager.getUserId();
        String userPhone = LiveLogManager.getPhone();
        if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(userPhone)) {
            XLogHelper.error(TAG, "uid and userPhone is empty will return initUploadLogConfig action~");
            return;
        }

        // 0.准备参数
        String nonce = CryptoUtils.randomNonce(20);
        String timestamp = TimeUtils.currentTimestamp();
        HashMap<String, Object> signParams = new HashMap<>();
        signParams.put(APP_BUNDLE_ID_PARAM, appBundleID);
        if (!TextUtils.isEmpty(uid)) {
            signParams.put(USER_ID_PARAM, uid);
        }
        if (!TextUtils.isEmpty(userPhone)) {
            signParams.put(PHONE_PARAM, userPhone);
        }
        signParams.put(ACCESS_KEY_PARAM, EnvironmentKeys.getKeyThree());
        signParams.put(TIMESTAMP_PARAM, timestamp);
        signParams.put(NONCE_PARAM, nonce);

        // 1.获取签名
        String joinedParamsRaw = UrlParams.joinSortedParams(signParams);
        String signatureValue = CryptoUtils.sign(joinedParamsRaw, EnvironmentKeys.getKeyFour());
        signParams.put(SIGNATURE_PARAM, signatureValue);
        String urlWithCAParams = UrlParams.buildUrlWithParams(LogServerEnv.getBaseUrl() + LogServerEnv.PATH_GET_LOG_CONFIG_LIST, signParams);

        httpManager.request(urlWithCAParams, new HashMap<>(), new RequestCallback() {
            @Override
            public void onStart() {
                XLogHelper.debug(TAG, "start get upload config");
            }

            @Override
            public void onSuccess(String result) {
                XLogHelper.info(TAG, "get upload config success " + result);
                // Parsing is moved off the callback thread to the io scheduler; failures are only
                // logged.
                TaskManager.postOnHeavyThread(() -> parseConfig(result));
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFail(String errorLog) {
                XLogHelper.error(TAG, "get upload config onFail " + " error " + errorLog);
            }

            private void parseConfig(String result) {
                parseConfigData(result);
            }
        });
    }

    @Override
    synchronized public void removeLogs(String scene, long startTime, long endTime) {
        // Same checks as recordLog, with no extension string.
        recordLog(scene, startTime, endTime, null);
    }

    @Override
    public void setUploadInterval(int second) {
        // Inclusive range of 3 to 3600. Any value outside it is logged and the previous interval
        // is kept; for example, 2 leaves 30 unchanged.
        if (second >= MIN_UPLOAD_INTERVAL_SECONDS && MAX_UPLOAD_INTERVAL_SECONDS >= second) {
            uploadIntervalSeconds = second;
        } else if (second < MIN_UPLOAD_INTERVAL_SECONDS) {
            XLogHelper.errorAlias(TAG,"can not set UploadMinTimeInterval less than 3（30s） ");
        } else if (MAX_UPLOAD_INTERVAL_SECONDS < second) {
            XLogHelper.errorAlias(TAG,"can not set UploadMinTimeInterval greater than 3600（1000s 【默认 30秒】） ");
        }
    }

    @Override
    public void setUploadListener(@Nullable AppInfoProvider appInfoProvider){
        // Stores the provider that buildSceneBean reads; with null, every bean build returns null
        // and no scene uploads.
        this.appInfoProvider = appInfoProvider;
    }
    @Override
    public void setMaxFileSize(long size){
        // Values of zero or below are ignored; for example, 0 keeps the 104,857,600-byte default.
        if (size > 0) {
            maxFileSize = size;
        }
    }
}
