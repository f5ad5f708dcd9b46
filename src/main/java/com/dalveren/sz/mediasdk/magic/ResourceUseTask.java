/*
 * A Runnable that carries one effect request (helper, entity and list position) onto a background
 * thread. There it asks the cache controller for the resource by uuid and md5 and hands the
 * outcome to a CheckerCallback built from this task.
 */
package com.dalveren.sz.mediasdk.magic;

import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;

public class ResourceUseTask implements Runnable {
    public final MagicEffectHelper helper;
    public final SSZMediaMagicEffectEntity entity;
    public final int position;

    public ResourceUseTask(MagicEffectHelper helper, SSZMediaMagicEffectEntity entity, int position) {
        this.helper = helper;
        this.entity = entity;
        this.position = position;
    }

    public void run() {
        SSZMediaCacheManager.getInstance(MagicEffectHelper.getContext(helper)).getController().useResourcePath(102, entity.getUuid(), entity.getZipMd5(), new CheckerCallback(this));
    }
}
