/*
 * Keeps a process-wide flag that marks a forced update as pending and, through activity-lifecycle
 * callbacks, shows a ForceUpdateDialog on each newly created activity while the flag is set.
 * Progress and failure state live in the singleton, so a dialog shown later catches up right after
 * it appears: it gets the current progress and, if a failure was recorded, the failure text. Only
 * the newest dialog is held, and only weakly, so updates are dropped once it has been collected.
 * Nothing is shown unless registerLifecycle has been called with the Application.
 */
package com.dalveren.bke.lib.react.forceupdate;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.R;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.lang.ref.WeakReference;


public class ReactForceUpdateManager {

    private static final String TAG = "ReactForceUpdateManager";

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile ReactForceUpdateManager sInstance;

    private boolean forceUpdate = false;
    private int currentProgress = 0;
    /**
     * Holds the failure string resource once updateFail has reached a live dialog, and 0
     * otherwise; a nonzero value makes each newly shown dialog replay the failure text.
     */
    private int testId = 0;
    /**
     * Each showForceUpdateDialog call replaces this reference, so only the latest dialog gets
     * progress and failure updates.
     */
    private WeakReference<ForceUpdateDialog> weakReferenceUpdateDialog;

    private ReactForceUpdateManager() {

    }

    public static ReactForceUpdateManager getInstance() {
        if (sInstance == null) {
            synchronized (ReactForceUpdateManager.class) {
                if (sInstance == null) {
                    sInstance = new ReactForceUpdateManager();
                }
            }
        }
        return sInstance;
    }

    private void updateProgress() {
        if (null != weakReferenceUpdateDialog && null != weakReferenceUpdateDialog.get()) {
            ForceUpdateDialog forceUpdateDialog = weakReferenceUpdateDialog.get();
            if (null != forceUpdateDialog) {
                forceUpdateDialog.updateProgress(currentProgress);
            }
        }
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * The value is stored even when no dialog is alive, so the next dialog opens at this progress.
     */
    public void setCurrentProgress(int progress) {
        currentProgress = progress;
        updateProgress();
    }

    /**
     * Resets the progress and the failure marker, so a new update cycle starts at 0 without old
     * failure text.
     */
    public void setForceUpdate(boolean update) {
        forceUpdate = update;
        this.currentProgress = 0;
        testId = 0;
    }

    public void showForceUpdateDialog(Context context) {
        // The dialog is built on the UI thread; contexts that are not activities, and activities
        // that ActivityUtils reports as not alive, get no dialog.
        ThreadUtils.runOnUiThread(() -> {
            if (context instanceof Activity) {
                if (!ActivityUtils.isActivityAlive((Activity) context)) {
                    return;
                }

                // Theme 0 makes Dialog fall back to the context's default dialog theme.
                Dialog dialog = new ForceUpdateDialog(context, 0);
                weakReferenceUpdateDialog = new WeakReference<ForceUpdateDialog>((ForceUpdateDialog) dialog);
                dialog.show();


                // Runs after show, so the new dialog picks up progress that was reported before it
                // existed.
                updateProgress();

                // Replays a failure recorded against an earlier dialog, for example one shown on a
                // previous activity.
                if (testId != 0) {
                    updateFail();
                }
            }
        });
    }

    public void unregisterLifecycle(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void updateFail() {
        if (null != weakReferenceUpdateDialog && null != weakReferenceUpdateDialog.get()) {
            ForceUpdateDialog forceUpdateDialog = weakReferenceUpdateDialog.get();
            if (null != forceUpdateDialog) {
                // The marker is recorded only when a dialog is alive to show it.
                testId = R.string.bke_desc_force_update_fail;
                forceUpdateDialog.setDescText(R.string.bke_desc_force_update_fail);

            }
        }
    }

    /**
     * Only onActivityCreated acts, so the dialog appears once for each newly created activity, not
     * on every resume.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // Should not show ForceUpdate Dialog in debug activity
            if (!AppProxy.getInstance().isRelease()) {
                // Outside release builds, activities whose canonical name contains .biz.debug or
                // .chucker are skipped; getCanonicalName returns null for anonymous and local
                // classes, which then go on to the normal check.
                String activityName = activity.getClass().getCanonicalName();
                if (null != activityName && (activityName.contains(".biz.debug") || activityName.contains(".chucker"))) {
                    AdapterCore.getLogHandler().debug(TAG, "skip showDialog for debug/chucker activity, activity: %s", activityName);
                    return;
                }
            }

            if (getForceUpdate()) {
                ReactForceUpdateManager.this.showForceUpdateDialog(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };

}
