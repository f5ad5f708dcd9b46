/*
 * Process-wide singleton that holds pending upload records in a PriorityMap keyed by scene, plus
 * log listeners keyed by tag. Records are created on demand. A record gets a priority from the
 * scene-priority map only when that value parses as an integer. scheduleUpload and addUploadConfig
 * fill in a record's configs, and getUploadRecords hands the live map to whichever code processes
 * the records.
 */
package com.dalveren.sz.loguploader;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.shopeexlog.config.XLogHelper;
import com.dalveren.sz.loguploader.bean.UploadRecordBean;
import com.dalveren.sz.loguploader.utils.PriorityMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LogTaskQueue {
    public static final String activeReportPrefix = "Active_Report_";

    private static final String TAG = "LogTaskQueue";

    private final PriorityMap<String, UploadRecordBean> uploadRecords = new PriorityMap<>();

    /**
     * Wrapped by Collections.synchronizedMap, so callers iterating the map from getListeners must
     * synchronize on it.
     */
    private final Map<String, Logger.LogListener> listeners = Collections.synchronizedMap(new HashMap());

    private Map<String, String> scenePriorities = null;

    private LogTaskQueue() {
    }

    public static LogTaskQueue getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized UploadRecordBean getOrCreateUploadRecord(String scene) {
        UploadRecordBean record;

        // Runs under this object's lock, so two threads asking for the same scene share one
        // record.
        if (this.uploadRecords.get(scene) != null) {
            record = this.uploadRecords.get(scene);
        } else {
            XLogHelper.debugAlias("LogTaskQueue", "checkUploadRecord(" + scene + ") need new UploadRecordBean~");
            record = new UploadRecordBean();
            // Scenes missing from the priority map, or all scenes while no map is set, are added
            // without a priority.
            if (this.scenePriorities != null && !this.scenePriorities.isEmpty() && this.scenePriorities.containsKey(scene)) {
                try {
                    // Example: with {"crash":"3"} the record is added at priority 3; a value such
                    // as "high", or a null value, makes parseInt throw, and the record is added
                    // without a priority.
                    int priority = Integer.parseInt(this.scenePriorities.get(scene));
                    SLog.verbose("LogTaskQueue", "add " + scene + " to task queue with priority: " + priority);
                    this.uploadRecords.putWithPriority(scene, record, priority);
                } catch (NumberFormatException e) {
                    SLog.warn("LogTaskQueue", "" + Log.getStackTraceString(e));
                    this.uploadRecords.put(scene, record);
                }
            } else {
                this.uploadRecords.put(scene, record);
            }
        }
        return record;
    }

    public synchronized void addUploadConfig(UploadConfigParam.Data.Configs configs) {
        if (configs != null &&
                (LiveLogManager.getUserId().equals(configs.getUserId()) || LiveLogManager.getPhone().equals(configs.getPhone()))) {
            UploadRecordBean record;
            int configId = configs.getConfigId();
            if (configId > 0) {
                record = getOrCreateUploadRecord("Active_Report_" + configId);
            } else {
                // Without a positive config id, the current millisecond makes the key, so each
                // such config usually gets its own record.
                record = getOrCreateUploadRecord("Active_Report_" + System.currentTimeMillis());
            }
            // An existing record under the same key has its configs replaced.
            record.configs = configs;
        }
    }

    public void removeListener(String tag) {
        this.listeners.remove(tag);
    }

    public void addListener(String tag, Logger.LogListener listener) {
        this.listeners.put(tag, listener);
    }

    public void scheduleUpload(String scene, long assignStartTime, long assignEndTime, String extend) {
        // Null or empty scenes are ignored.
        if (TextUtils.isEmpty(scene))
            return;
        UploadRecordBean record = getOrCreateUploadRecord(scene);
        // Reusing a scene resets its record and replaces any earlier configs.
        record.uploadSuccess = false;
        record.configs = new UploadConfigParam.Data.Configs();
        long nowTime = System.currentTimeMillis();
        // Use the assigned range only if it is valid and overlaps the last 7 days; otherwise upload around now.
        if (assignStartTime > 0L && assignEndTime > 0L && assignEndTime >= assignStartTime && assignStartTime < nowTime && assignEndTime > nowTime - 604800000L) {
            // Inputs are in milliseconds and are stored in seconds, widened by one hour before the
            // range and 60 seconds after it.
            record.configs.setStartTime(assignStartTime / 1000L - 3600L);
            record.configs.setEndTime(assignEndTime / 1000L + 60L);
        } else {
            // Example: now = 1,700,000,000,000 ms gives 1,700,000,000 s, so the window runs from
            // 1,699,996,400 to 1,700,000,060.
            long now = nowTime / 1000L;
            record.configs.setStartTime(now - 3600L);
            record.configs.setEndTime(now + 60L);
        }
        record.configs.setConfigId(0);
        record.configs.setExtend(extend);
    }

    public PriorityMap<String, UploadRecordBean> getUploadRecords() {
        return this.uploadRecords;
    }

    public void setScenePriority(Map<String, String> scenePriority) {
        SLog.verbose("LogTaskQueue", "setScenePriority");
        if (scenePriority != null && !scenePriority.isEmpty()) {
            if (this.scenePriorities == null)
                this.scenePriorities = Collections.synchronizedMap(new HashMap<String, String>());
            this.scenePriorities = scenePriority;
        }
    }

    public Map<String, Logger.LogListener> getListeners() {
        return this.listeners;
    }

    public static class InstanceHolder {
        /**
         * Holder class: the instance is created on the first getInstance call, and JVM class
         * initialization makes that thread-safe.
         */
        private static final LogTaskQueue INSTANCE = new LogTaskQueue();

        private InstanceHolder() {
        }

        public static LogTaskQueue getInstance() {
            return INSTANCE;
        }
    }
}
