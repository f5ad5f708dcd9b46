/*
 * Wraps the EventCenter singleton behind a lazily created singleton of its own, forwarding each
 * setting and event call straight to it. setInfoProvider is the one method here that initialises
 * the event center: it gathers the provider's values into EventCenterParams and passes them, with
 * the Application held by AppProxy, to EventCenter.init. No state is kept in this class; every
 * setter writes only to EventCenter.
 */
package com.dalveren.bke.lib.apm.eventcenter;

import com.dalveren.apm.eventcenter.EventCenter;
import com.dalveren.apm.eventcenter.bean.EventCenterParams;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityTracker;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class EventCenterManager {

    private static final String TAG = "b";

    private EventCenterManager() {
    }

    /**
     * INSTANCE is built when this holder class is first loaded, which happens on the first
     * getInstance call; JVM class initialisation gives a single instance even when threads race,
     * without locking.
     */
    public static class EventCenterHolder {
        private static final EventCenterManager INSTANCE = new EventCenterManager();

        private EventCenterHolder() {
        }

        public static EventCenterManager getInstance() {
            return INSTANCE;
        }
    }

    public static EventCenterManager getInstance() {
        return EventCenterHolder.getInstance();
    }

    /**
     * Reports whether EventCenter has been initialised; isStarted below reads EventCenter's
     * enabled flag instead.
     */
    public boolean isEnabled() {
        return EventCenter.INSTANCE.isInitialized();
    }

    public void sendPageEvent(String title, Object clz) {
        EventCenter.INSTANCE.bindPage(title, clz);
    }

    public void setMaxCount(int count) {
        EventCenter.INSTANCE.setMaxCacheCount(count);
    }

    public void setBatchCount(int count) {
        EventCenter.INSTANCE.setReportBatchSize(count);
    }

    public void setCommonData(ActivityTracker.ActivityInfo activityInfo) {
        EventCenter.INSTANCE.reportEvent(activityInfo);
    }

    public void setEnabled(boolean enabled) {
        EventCenter.INSTANCE.setEnabled(enabled);
    }

    public void setInfoProvider(ApmInfoProvider provider){
        // A null provider is logged and ignored, so this call leaves EventCenter uninitialised.
        if(null == provider){
            AdapterCore.getLogHandler().e(TAG,"param provider can not be null, please assign");
            return;
        }

        // The provider's getters are called once, here, and the provider itself is not kept, so
        // later changes it would report are not seen unless setInfoProvider runs again.
        EventCenterParams params = new EventCenterParams(
                provider.getAppId(),
                provider.getAppVersion(),
                provider.getUserId(),
                provider.getDeviceId(),
                provider.getBuildType(),
                provider.getLanguage(),
                provider.getSessionId(),
                provider.getTags(),
                provider.getRegion());
        EventCenter.INSTANCE.init(AppProxy.getInstance().getApplication(), params);
    }

    public void setUploadInterval(long millisecond) {
        EventCenter.INSTANCE.setReportTaskInterval(millisecond);
    }

    /**
     * The timeout is passed to EventCenter's setReporterInterval, while setUploadInterval goes to
     * setReportTaskInterval.
     */
    public void setSessionTimeout(long millisecond) {
        EventCenter.INSTANCE.setReporterInterval(millisecond);
    }

    public boolean isStarted() {
        return EventCenter.INSTANCE.isEnabled();
    }
}
