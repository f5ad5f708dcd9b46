/*
 * Contract that SeabankActivity looks up in ServiceRegistry; it merges three callback interfaces
 * and adds a veto on creation, where returning true makes SeabankActivity finish at once.
 */
package com.dalveren.bke.biz.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleCallback;
import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.biz.base.spi.LifecycleListener;

public interface SeabankActivityImpl extends ActivityLifecycleCallback, LifecycleListener, BizUiCallback {
    /**
     * core 库拦截activity创建
     */
    boolean interceptActivityCreate(@NonNull Activity activity);

}
