/*
 * Receives the result of the resource check that ResourceUseTask starts for one effect. On success
 * it tells the listener for the effect's tab where the mask video is. On failure it drops the
 * stored resource and asks the helper to download the effect again, so each check ends in either a
 * ready notice or a new download.
 */
package com.dalveren.sz.mediasdk.magic;

import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.cache.callback.ISSZMediaCheckerCallback;

import java.io.File;

public class CheckerCallback implements ISSZMediaCheckerCallback {
    private final ResourceUseTask task;

    public CheckerCallback(ResourceUseTask task) {
        this.task = task;
    }

    @Override
    public void onCheckedSuccess(final String resourcePath) {
        // The ready notice goes through the helper's dispatchRunnable, the same route that every
        // other listener call in the helper takes.
        MagicEffectHelper.postRunnable(task.helper, new Runnable() {
            @Override
            public void run() {
                notifyEffectReady(task.entity, task.position, resourcePath);
            }
        });
    }

    @Override
    public void onCheckedFailed() {
        // The stored entry for this uuid is removed first and the download is queued after it.
        // downloadMagicEffect still returns early if the entity's state is 2.
        SSZMediaCacheManager.getInstance(MagicEffectHelper.getContext(task.helper)).getController().removeResource(102, task.entity.getUuid());
        MagicEffectHelper.downloadEffectFor(task.helper, task.entity, task.position);
    }

    private void notifyEffectReady(SSZMediaMagicEffectEntity entity, int position, String resourcePath) {
        // The map is null after release, so a check that finishes late does nothing. For example,
        // a resourcePath of /c/u1 is reported as /c/u1/maskvideo.mp4.
        if (MagicEffectHelper.getEffectListeners(task.helper) != null && MagicEffectHelper.getEffectListeners(task.helper).containsKey(entity.getTabId())) {
            MagicEffectHelper.getEffectListeners(task.helper).get(entity.getTabId()).onStateChanged(4, position);
            MagicEffectHelper.getEffectListeners(task.helper).get(entity.getTabId()).onEffectReady(resourcePath + File.separator + MagicEffectConfig.MASK_VIDEO_NAME, position, entity);
        }
    }
}
