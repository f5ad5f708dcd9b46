/*
 * Keeps the in-memory registry of media jobs and is the entry point for working with them.
 * createMediaJob creates an id and stores a job holding the caller's config. Callers then use that
 * id to attach result and edit-page callbacks, open the media screen with the job's config, and
 * start compression. Finally they call removeJob, which also schedules the job's temporary files
 * for deletion in the background. The map is a plain HashMap with no locking, so calls that add or
 * remove jobs must not run at the same time.
 */
package com.dalveren.sz.mediasdk;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import com.google.gson.JsonObject;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.dalveren.sdk.util.GsonHolder;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.ui.ActivityFinishEvent;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.uti.compress.MediaJobCompressor;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.util.MediaOpenFlag;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class SSZMediaManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager.
     */
    private static volatile SSZMediaManager instance;

    private SSZMediaManager() {
    }

    public static SSZMediaManager getInstance() {
        if (null == instance) {
            synchronized (SSZMediaManager.class) {
                if (null == instance) {
                    instance = new SSZMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * A job stays here until removeJob, and getMediaJobCount reports the size of this map.
     */
    private HashMap<String, SSZMediaJob> jobMap = new HashMap<>();// key : jobId

    public void closePageAfterJobFinished(String jobId) {
        // Empty or null ids post nothing. Otherwise an ActivityFinishEvent carrying the id goes to
        // the default EventBus.
        if (!TextUtils.isEmpty(jobId)) {
            ActivityFinishEvent event = new ActivityFinishEvent(jobId);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    public String createMediaJob(SSZMediaGlobalConfig config) {
        // A 36-character UUID string loses its four hyphens, leaving a 32-character lowercase hex
        // id.
        String jobId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        // The config gets the same id, so the copy serialized in openMediaWithJobId carries it
        // into the media screen.
        config.setJobId(jobId);
        SSZMediaJob job = new SSZMediaJob();
        job.setJobId(jobId);
        job.setGlobalConfig(config);
        jobMap.put(jobId, job);
        return jobId;
    }

    /**
     * An unknown id is ignored without error, and a second call replaces the earlier callback.
     */
    public void registerObserver(String jobId, @NonNull SSZMediaCallBack mediaCallBack) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaCallBack(mediaCallBack);
        }
    }

    public void registerEditPageObserver(String jobId, @NonNull MediaEditPageCallBack mediaEditPageCallBack) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaEditPageCallBack(mediaEditPageCallBack);
        }
    }

    public void removeJob(String jobId) {
        // The job's config and its general config must be non-null here. Cleanup is skipped when
        // the business id is empty, but the entry is still removed.
        if (jobMap.containsKey(jobId)) {
            clearJobTempResources(jobMap.get(jobId).getGlobalConfig().getGeneralConfig().getBusinessId(), jobId);
        }
        jobMap.remove(jobId);
    }

    public void unregisterObserver(String jobId) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaCallBack(null);
        }
    }

    public void unregisterEditPageObserver(String jobId) {
        SSZMediaJob job = getJob(jobId);
        if (job != null) {
            job.setMediaEditPageCallBack(null);
        }
    }

    @Nullable
    public SSZMediaJob getJob(String jobId) {
        return jobMap.get(jobId);
    }

    public String getBusinessPathByFolderName(String folderName) {
        // Needs MediaSDKSupportLibrary.initWith to have run, since get returns null before that.
        return MediaSDKFileUtils.getBusinessPath(MediaSDKSupportLibrary.get().getApplicationContext(), folderName);
    }

    public void clearJobTempResources(String businessId, String jobId) {
        if (!TextUtils.isEmpty(jobId)
                && !TextUtils.isEmpty(businessId)) {
            // Runs on the Bolts background executor and returns at once. Any exception ends up in
            // the returned Task, which is discarded, so it never reaches the caller.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    SSZMediaCacheManager.getInstance(MediaSDKSupportLibrary.get().getApplicationContext()).getController()
                            .clearJobTmpResource(businessId, jobId);
                    return null;
                }
            });
        }
    }

    public void clearJobAllResources(String businessId, String jobId) {
        if (!TextUtils.isEmpty(jobId)
                && !TextUtils.isEmpty(businessId)) {
            // Same scheduling as clearJobTempResources, but asks the cache controller to delete
            // all of the job's resources rather than only its temporary ones.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    SSZMediaCacheManager.getInstance(MediaSDKSupportLibrary.get().getApplicationContext()).getController()
                            .clearJobAllResource(businessId, jobId);
                    return null;
                }
            });
        }
    }

    public void openMediaWithJobId(Activity activity, String jobId) {
        // After a successful navigation the flag is cleared, so another open is refused until
        // MediaOpenFlag is set again. An unknown job id leaves the flag unchanged.
        if (MediaOpenFlag.canOpen()) {
            SSZMediaJob job = getJob(jobId);
            if (job != null) {
                // Gson turns the job config into a JSON tree that becomes the activity's
                // navigation data, and the cast needs the config to serialize as an object.
                JsonObject config = (JsonObject) GsonHolder.gson.toJsonTree(job.getGlobalConfig());
                NavigationPath route = NavigationPath.forActivity(SSZMediaActivity.class);
                Sdk.getConfig().getNavigator().navigate(activity, route, config);
                MediaOpenFlag.setFlag(false);
            }
        }
    }

    public MediaJobCompressor startCompressTask(String jobId, List<MediaEditBottomBarEntity> editBarList) {
        // Returns null for an empty id or a null list. Otherwise the compressor returned has
        // already been started.
        if (!TextUtils.isEmpty(jobId) && editBarList != null) {
            MediaJobCompressor compressor = new MediaJobCompressor(jobId, editBarList);
            compressor.start();
            return compressor;
        }
        return null;
    }

    public int getMediaJobCount() {
        return jobMap.size();
    }
}
