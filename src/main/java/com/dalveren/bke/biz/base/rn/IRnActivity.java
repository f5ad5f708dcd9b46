/*
 * Lifecycle-callback service contract that the base React activity looks up in ServiceRegistry.
 */
package com.dalveren.bke.biz.base.rn;

import com.dalveren.bke.biz.base.spi.ActivityLifecycleCallback;

public interface IRnActivity extends ActivityLifecycleCallback {

}
