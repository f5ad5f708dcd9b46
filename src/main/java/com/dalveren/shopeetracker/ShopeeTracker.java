package com.dalveren.shopeetracker;

import android.app.Application;
import android.content.Context;

import com.dalveren.autotracker.callbacks.AutoTrackActivityCallbacks;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.eventhandler.EventRepository;
import com.dalveren.shopeetracker.eventhandler.DispatchStrategyTask;
import com.dalveren.shopeetracker.interfaces.ShopeeTrackerConfigInterface;
import com.dalveren.shopeetracker.manager.ExecutorsManager;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.strategy.EventTypeStrategy;
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager;
import com.dalveren.shopeetracker.utils.ExceptionHandler;
import com.dalveren.shopeetracker.utils.TrackLogger;
import com.dalveren.validate.callbacks.TrackingValidateCallback;
import com.dalveren.validate.model.TrackingValidateData;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * BI tracker. After initialize, logged actions are stored, and the stored actions of each type
 * are uploaded to the tracking URL: when a type's strategy threshold is reached, on schedule, and
 * every 30 seconds. Initializing also starts automatic page tracking.
 */
public class ShopeeTracker {

    private static final long SCHEDULE_PERIOD_SECONDS = 30;
    private static volatile ShopeeTracker instance;

    private final String trackingUrl;
    private final boolean enabled;
    private final boolean monitorEnabled;
    private final ExceptionHandler handler;
    private OkHttpClient httpClient = new OkHttpClient();
    private TrackLogger trackLogger;
    private Function0<TrackingMeta> trackingMetaFunction;
    private ShopeeTrackerConfigInterface configInstance;
    private TrackingValidateCallback validateCallback;

    /**
     * Settings for initialize.
     */
    public static class Builder {
        private final Context context;
        private String trackingUrl = "";
        private boolean enabled = true;
        private boolean monitorEnabled;
        private ExceptionHandler handler;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setTrackingUrlV2(String trackingUrl) {
            this.trackingUrl = trackingUrl;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMonitorEnabled(boolean monitorEnabled) {
            this.monitorEnabled = monitorEnabled;
            return this;
        }

        public Builder setHandler(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }
    }

    private ShopeeTracker(Builder builder) {
        trackingUrl = builder.trackingUrl;
        enabled = builder.enabled;
        monitorEnabled = builder.monitorEnabled;
        handler = builder.handler;
    }

    /**
     * Only the first call takes effect.
     */
    public static synchronized void initialize(Builder builder) {
        if (instance != null) {
            return;
        }
        EventRepository.INSTANCE.init(builder.context);
        instance = new ShopeeTracker(builder);
        if (builder.context instanceof Application) {
            ((Application) builder.context).registerActivityLifecycleCallbacks(new AutoTrackActivityCallbacks());
        }
        ExecutorsManager.INSTANCE.getNetworkService().scheduleWithFixedDelay(() -> instance.schedule(false),
                SCHEDULE_PERIOD_SECONDS, SCHEDULE_PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static ShopeeTracker getInstance() {
        return instance;
    }

    /**
     * Queues an upload of every type's stored actions. Without force, a type sent within its
     * strategy interval is left for later. Nothing is sent while the tracker is disabled.
     */
    public void schedule(boolean force) {
        if (!enabled) {
            return;
        }
        long now = System.currentTimeMillis();
        for (int type : EventTypeStrategyManager.INSTANCE.getSendIds()) {
            EventTypeStrategy strategy = EventTypeStrategyManager.INSTANCE.getDic().get(type);
            if (!force && now - strategy.getLastSendTime() < strategy.getInterval() * 1000L) {
                continue;
            }
            strategy.setLastSendTime(now);
            ExecutorsManager.INSTANCE.getNetworkService().execute(new DispatchStrategyTask(type));
        }
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * A null client keeps the current one.
     */
    public void setHttpClient(OkHttpClient httpClient) {
        if (httpClient != null) {
            this.httpClient = httpClient;
        }
    }

    public TrackLogger getTrackLogger() {
        return trackLogger;
    }

    public void setTrackLogger(TrackLogger trackLogger) {
        this.trackLogger = trackLogger;
    }

    public void setTrackingMetaFunction(Function0<TrackingMeta> trackingMetaFunction) {
        this.trackingMetaFunction = trackingMetaFunction;
    }

    /**
     * The meta from the supplier, or an empty one when none is set.
     */
    public TrackingMeta getTrackingMeta() {
        return trackingMetaFunction == null ? new TrackingMeta() : trackingMetaFunction.invoke();
    }

    public ShopeeTrackerConfigInterface getConfigInstance() {
        return configInstance;
    }

    public void setConfigInstance(ShopeeTrackerConfigInterface configInstance) {
        this.configInstance = configInstance;
    }

    public void setValidateCallback(TrackingValidateCallback validateCallback) {
        this.validateCallback = validateCallback;
    }

    /**
     * True while a validate callback is set: each v3 action is then also passed to it.
     */
    public boolean isEnableReadValidateData() {
        return validateCallback != null;
    }

    public void readValidateData(UserAction userAction) {
        TrackingValidateCallback callback = validateCallback;
        if (callback != null) {
            callback.onValidate(new TrackingValidateData(userAction));
        }
    }

    /**
     * Passes an exception caught in the tracker to the builder's handler.
     */
    public void handleException(Throwable throwable) {
        if (handler != null) {
            handler.onException(throwable);
        }
    }
}
