/*
 * Wraps the event-tracking library for this app. initTracker builds and initializes the tracker
 * singleton, then attaches a logging TrackLogger, a device-metadata supplier, a user-id config and
 * the caller's HTTP client. It forces a first upload and then fills in the advertising id on a
 * background task. The static postCustom turns page type, section, target and operation into a V3
 * event and records it, and scheduleTracking triggers uploads. Both static entry points do nothing
 * until the tracker is initialized, so initTracker has to run first.
 */
package com.dalveren.bke.lib.apm.trackingsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.dalveren.autotracker.interfaces.AutoTrackConfig;
import com.dalveren.autotracker.interfaces.AutoTrackConfigProvider;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.BkeTask;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.NetworkUtils;
import com.dalveren.monitor.network.model.PerformanceData;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.TrackerFactory;
import com.dalveren.shopeetracker.bimodel.TrackingEvent;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.interfaces.ShopeeTrackerConfigInterface;
import com.dalveren.shopeetracker.model.InfoV3;
import com.dalveren.shopeetracker.model.TrackingEventV3;
import com.dalveren.shopeetracker.model.UserAction;
import com.dalveren.shopeetracker.model.UserActionV2;
import com.dalveren.shopeetracker.model.UserActionV3;
import com.dalveren.shopeetracker.utils.ExceptionHandler;
import com.dalveren.shopeetracker.utils.TrackLogger;

import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.Nullable;

public class ShopeeTrackingSDK {

    private static final String TAG = "ShopeeTrackingSDK";

    /**
     * 上报数据
     */
    public synchronized static void scheduleTracking(boolean force) {
        // Calls made before initialization are dropped, not queued; force is passed straight
        // through to the tracker's schedule.
        if (!ShopeeTracker.isInitialized()) {
            return;
        }
        ShopeeTracker.getInstance().schedule(force);
    }

    /**
     * 通用事件上报接口,action_data 的类型可变
     *
     * @param pageType           当前页面在 app 内的唯一标识
     * @param pageSection        载体位置 id
     * @param targetType         目标 id
     * @param operationType      pagestate：页面状态变化；click：点击事件；impression：页面曝光；input：输入事件
     * @param operationMetaData  上面各个参数不满足需求时，可以加入额外信息
     */
    public static void postCustom(String pageType, String pageSection, String targetType, String operationType, Object operationMetaData) {
        // Every failure, including one while building the event, is caught and logged, so callers
        // never see an exception from this method.
        try {
            if (!ShopeeTracker.isInitialized()) {
                AdapterCore.getLogHandler().info(TAG, "Can not customPost in:"+ pageType);
                return;
            }

            // The trace id is the plain concatenation in this order: pageType "home", targetType
            // "btn", pageSection "top" and operation "click" give "homebtntopclick".
            AdapterCore.getTraceIdHandler().updateTraceId(pageType + targetType + pageSection + operationType);

            Object data = operationMetaData;
            // Only impression events are reshaped: metadata M becomes a map {"viewed_objects":
            // [M]} holding a one-element array. Other operations send M unchanged, null included.
            if (ActionType.IMPRESSION.equals(operationType)) {
                HashMap<String, Object> viewedData = new HashMap<>();
                viewedData.put("viewed_objects", new Object[]{operationMetaData});
                data = viewedData;
            }
            // Usage id is fixed at 0 for every event built here.
            TrackingEventV3 eventV3 = new TrackingEventV3(InfoV3.InfoBuilder.getInstance()
                    .withPageType(pageType)
                    .withPageSection(pageSection)
                    .withTargetType(targetType)
                    .withOperation(operationType)
                    .withUsageId(0)
                    .withData(data)
                    .build());
            // Records the event with the tracker as a V3 user action; sending is triggered
            // separately through schedule.
            UserActionV3.create(eventV3).log();
        } catch (Exception e) {
            com.dalveren.bke.lib.abstractcore.AdapterCore.getLogHandler().error(TAG, "catch error in customPost：", e);
        }
    }

    /**
     * Identity function: TrackingMetaSupplier routes each invoke through it, so every call yields
     * the instance that was passed in.
     */
    public static TrackingMeta returnMeta(TrackingMeta meta) {
        return meta;
    }

    /**
     * Codes 0 to 3 map to impression, click, input and pageState; any other value, such as -1 or
     * 7, gives the generic "action".
     */
    private static String operationName(int type) {
        String name;
        switch (type) {
            case 0:
                name = ActionType.IMPRESSION;
                break;
            case 1:
                name = ActionType.CLICK;
                break;
            case 2:
                name = ActionType.INPUT;
                break;
            case 3:
                name = ActionType.PAGE_STATE;
                break;
            default:
                name = ActionType.ACTION;
                break;
        }
        return name;
    }

    /**
     * 获取广告标识符
     */
    private void fetchAdvertisingId() {
        AdapterCore.getLogHandler().info(TAG, "ShopeeTrackingSDK getAdid");
        // Runs on the CPU executor rather than the caller's thread, because the advertising-id
        // lookup blocks.
        AppThreads.executeCpu(new BkeTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                AdvertisingIdClient.Info adInfo = null;
                // Any lookup failure is logged and the code falls through with adInfo still null.
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppProxy.getInstance().getApplication());
                    AdapterCore.getLogHandler().infoFormat(TAG, "adTest %s", adInfo.getId());
                } catch (Exception e) {
                    AdapterCore.getLogHandler().infoFormat(TAG, "AdvertisingIdClient exception %s", e.getMessage());
                    e.printStackTrace();
                }
                // A failed lookup stores an empty string, the same value initTracker set up front.
                String adIdentifier = adInfo != null ? adInfo.getId() : "";
                // Mutates, in place, the metadata object the tracker currently returns; no new
                // supplier is installed.
                TrackingMeta trackingMeta = ShopeeTracker.getInstance().getTrackingMeta();
                trackingMeta.advertising_id = adIdentifier;
                return null;
            }

            @Override
            public void onError(Throwable t) {
                AdapterCore.getLogHandler().warn(TAG, "onFail:" + Log.getStackTraceString(t));
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
    }

    /**
     * Wraps a free-text description in a V2 TrackingEvent and records it; errors are logged, not
     * thrown.
     */
    public void postCustomEvent(String description) {
        try {
            TrackingEvent event = new TrackingEvent(description);
            UserActionV2.create(event).log();
        } catch (Exception e) {
            com.dalveren.bke.lib.abstractcore.AdapterCore.getLogHandler().error(TAG, "catch error in postCustomEvent：", e);
        }
    }

    /**
     * A performance payload with one serialized field, "test", and type 3. As a non-static inner
     * class it can only be created through a ShopeeTrackingSDK instance.
     */
    public class TestPerformanceData extends PerformanceData {
        @SerializedName("test")
        public String testparam;

        @Override
        public int getType() {
            return 3;
        }
    }

    /**
     * Reports a TestPerformanceData whose testparam is left null through the tracker factory's
     * performance reporter.
     */
    public void postCustomPerformance() {
        try {
            TestPerformanceData performanceData = new TestPerformanceData();
            TrackerFactory.getPerformance().report(performanceData);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "catch error in postCustomPerformance：", e);
        }
    }

    /**
     * 初始化埋点 SDK
     *
     * @param context 上下文
     */
    public synchronized void initTracker(Context context, String endPoint, String rnEndPoint, OkHttpClient client) {
        // The upload URL comes from the app environment handler, not from the arguments.
        String url = AdapterCore.getAppEnvHandler().getTrackingUrl();
        AdapterCore.getLogHandler().info(TAG, "init:" + url);
        ShopeeTracker.Builder builder = new ShopeeTracker.Builder(context);
        builder.setTrackingUrlV2(url);
        // Tracking is enabled and the tracker's own monitoring is disabled.
        builder.setEnabled(true);
        builder.setMonitorEnabled(false);
        // Exceptions raised inside the tracker are only logged as warnings.
        builder.setHandler(new com.dalveren.shopeetracker.utils.ExceptionHandler() {
            @Override
            public void onException(Throwable throwable) {
                AdapterCore.getLogHandler().warn(TAG, "onException:" + throwable);
            }
        });
        // This has to come before every getInstance() call below; everything after it configures
        // the initialized singleton.
        ShopeeTracker.initialize(builder);

        // Diagnostic only: on start it debug-logs the batch URL plus each event's id and data, and
        // on error or success it logs the URL.
        ShopeeTracker.getInstance().setTrackLogger(new TrackLogger() {
            @Override
            public void onStartSendEvents(String url, List<UserAction> dataList) {
                AdapterCore.getLogHandler().debug(TAG, "onStartSendEvents：" +url );
                for (UserAction data : dataList) {
                    AdapterCore.getLogHandler().debug(TAG, "onStartSendEvents：" + data.getId() + "    data:" + data.getActionData());
                }
            }

            @Override
            public void onErrorSendEvents(String url, Exception e, List<UserAction> dataList) {
                AdapterCore.getLogHandler().debug(TAG, "onErrorSendEvents：" + url + "   exception:" + e);

            }

            @Override
            public void onSuccessSendEvents(String url, List<UserAction> dataList) {
                AdapterCore.getLogHandler().debug(TAG, "onSuccessSendEvents：" + url);
            }
        });

        // Device metadata is built once. Values such as wifi state are sampled here at init, and
        // advertising_id starts empty until fetchAdvertisingId fills it.
        TrackingMeta trackingMeta = new TrackingMeta();
        trackingMeta.locale = "id";
        trackingMeta.os = "Android" + Build.VERSION.RELEASE;
        trackingMeta.app_version = AppProxy.getInstance().getVersionName();
        trackingMeta.wifi = NetworkUtils.isWifiConnected(AppProxy.getInstance().getContext());
        trackingMeta.brand = Build.BRAND;
        trackingMeta.model = Build.MODEL;
        trackingMeta.finger_print = ProviderHelper.getDeviceId();
        trackingMeta.advertising_id = "";
        // The supplier hands back this same object on every call.
        ShopeeTracker.getInstance().setTrackingMetaFunction(new TrackingMetaSupplier(trackingMeta));
        // Triggers an immediate forced upload pass, like scheduleTracking(true) but without the
        // initialization check.
        ShopeeTracker.getInstance().schedule(true);

        ShopeeTracker.getInstance().setConfigInstance(new ShopeeTrackerConfigInterface() {
            @Override
            public Long getUserId() {
                // The user id is 0 unless both the token and the user id are non-empty. In that
                // case it is the JNI hash of the user id string.
                String sessionKey = AdapterCore.getUserHandler().getToken();
                String userName = AdapterCore.getUserHandler().getUserId();
                Long hashCode = 0L;
                if (!TextUtils.isEmpty(sessionKey) && !TextUtils.isEmpty(userName)) {
                    hashCode = com.dalveren.bke.lib.abstractcore.AdapterCore.getJniHandler().getUidHashCode(userName);
                    AdapterCore.getLogHandler().info(TAG, "getUidHashCode:" + hashCode);
                }
                return hashCode;
            }

            // Abtest signature, RN version and fingerprint are all reported as null here. The
            // device id still travels in the metadata's finger_print.
            @Override
            public String getAbtestSignature() {
                return null;
            }

            @Override
            public String getRNVersion() {
                return null;
            }

            @Override
            @Nullable
            public String getFingerPrint() {
                return null;
            }
        });

        // Installs the caller-supplied OkHttp client on the tracker.
        ShopeeTracker.getInstance().setHttpClient(client);

        // Dumps readiness, the enabled flags and the metadata as JSON at debug level.
        AdapterCore.getLogHandler().debug(TAG, "tracking sdk isReady:" + ShopeeTracker.isInitialized());
        AdapterCore.getLogHandler().debug(TAG, "tracking sdk isEnabled:" + ShopeeTracker.getInstance().isEnabled());
        AdapterCore.getLogHandler().debug(TAG, "tracking sdk isEnableReadValidateData:" + ShopeeTracker.getInstance().isEnableReadValidateData());
        AdapterCore.getLogHandler().debug(TAG, "tracking sdk meta:" + GsonUtils.toJson(ShopeeTracker.getInstance().getTrackingMeta()));

        //获取广告标识符
        fetchAdvertisingId();
    }

    /**
     * An Activity that opts into auto-tracking with defaults: it is neither an RN nor a web-view
     * controller, serves as its own config, and returns null for page type, extra param and tag.
     */
    public class TrackedActivity extends Activity implements AutoTrackConfigProvider, AutoTrackConfig {
        @Override
        public boolean skipAutoTrack() {
            return false;
        }

        @Override
        public boolean isRNViewController() {
            return false;
        }

        @Override
        public boolean isWebViewController() {
            return false;
        }

        @Override
        public String pageType() {
            return null;
        }

        @Override
        public String extraParam() {
            return null;
        }

        @Override
        public AutoTrackConfig provideAutoTrackConfig() {
            return this;
        }

        @Override
        public String tag() {
            return null;
        }
    }

    /**
     * Operation-name constants. IMPRESSION triggers the viewed_objects wrapping in postCustom, and
     * operationName returns IMPRESSION, CLICK, INPUT, PAGE_STATE or ACTION.
     */
    public interface ActionType {
        String VIEW = "view";
        String CREATE_PASSWORD_SUCCESS = "create_password_success";
        String IMPRESSION = "impression";
        String CLICK = "click";
        String INPUT = "input";
        String PAGE_STATE = "pageState";
        String ACTION = "action";
        String ACTION_LEAVE_PAGE = "action_leave_page";
    }

}
