/*
 * Routes push events to app callbacks and turns incoming messages into system notifications. One
 * shared instance keeps push clients and configs keyed by push type, plus module callbacks keyed
 * by name. onMessageReceived and onNewToken look up the client for the arriving push type and make
 * its config the current pushConfig, which every later step reads. Message data is copied into a
 * Bundle and given first to the module callback named inside the data, then to the default
 * callback. Only if a notification payload passes the filters is a notification built, with
 * optional images, and posted with a fresh id.
 */
package com.dalveren.bke.lib.push.core.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.push.core.R;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IHandleNotificationIntent;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;
import com.dalveren.bke.lib.push.core.interfaces.INotificationService;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.bke.lib.push.core.model.RemoteMessage;
import com.dalveren.bke.lib.push.core.utils.RandomUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager implements INotificationService<RemoteMessage> {
    private static final String TAG = "PushManager";
    private static volatile PushManager sInstance;
    /**
     * Starts at a random value and is advanced once per posted notification, so ids keep changing
     * across posts. getPendingIntent reads it before executeNotification increments it, so both
     * use the same number: with the counter at 500, the intent request code and the notify id are
     * both 500, and the counter becomes 501.
     */
    private final AtomicInteger notificationId = new AtomicInteger(RandomUtils.randomInt());

    /**
     * The current config, overwritten by initPushClient, initPushConfig, onNewToken and
     * onMessageReceived; building, callback lookup and intents use whichever was set last.
     */
    private PushConfig pushConfig;
    private IPushClient pushClient;
    /**
     * Stays null until getStandardNotify first runs, so executeNotification posts nothing before a
     * notification has been built.
     */
    private NotificationManager notificationManager;

    private Map<PushType, PushConfig> pushConfigMap = new HashMap<>();
    private Map<PushType, IPushClient> pushClientMap = new HashMap<>();

    /**
     * Module name to callback; a name that is registered again replaces the earlier callback.
     */
    private final Map<String, IMsgCallback> moduleMap = new HashMap<>();

    private PushManager() {
    }

    /**
     * Copies each entry as a string extra; a null map gives an empty Bundle instead of failing.
     */
    private Bundle covertToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }


    /**
     * Double-checked locking on the volatile field creates exactly one instance even when several
     * threads call this at first use.
     */
    public static PushManager getInstance() {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                if (sInstance == null) {
                    sInstance = new PushManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns null when there is no config or context, and callers must then post nothing. Image
     * loads wait on Glide's future, so this blocks the calling thread until each download finishes
     * or fails.
     */
    public Notification buildNotification(String smallImageUrl, String bigImageUrl, String title, String message, Map<String, String> data) {
        if (pushConfig == null || pushConfig.context == null) {
            AdapterCore.getLogHandler().e(TAG, "buildNotification: pushConfig or pushConfig.context is null");
            return null;
        }
        NotificationCompat.Builder builder = getStandardNotify(pushConfig.context);
        builder.setContentTitle(title);
        // With no image URL, only BigTextStyle carries the message and no collapsed content text
        // is set; the else branch sets content text instead.
        if (TextUtils.isEmpty(smallImageUrl) && TextUtils.isEmpty(bigImageUrl)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        } else {
            if (!TextUtils.isEmpty(smallImageUrl)) {
                try {
                    // The small image becomes the large icon; if the load fails, the exception is
                    // logged and the notification keeps going without it.
                    Bitmap smallBitmap = Glide.with(pushConfig.context).asBitmap().error(pushConfig.errorSmallImage).load(smallImageUrl).centerCrop().submit().get();
                    builder.setLargeIcon(smallBitmap);
                    AdapterCore.getLogHandler().d(TAG, "smallBitmap:" + smallBitmap);
                } catch (ExecutionException | InterruptedException e) {
                    AdapterCore.getLogHandler().e(TAG, "smallImageUrl:" + Log.getStackTraceString(e));
                }
            }

            if (!TextUtils.isEmpty(bigImageUrl)) {
                try {
                    // A failed big-image load leaves the builder without a style, so the
                    // notification still shows as plain text.
                    Bitmap bigBitmap = Glide.with(pushConfig.context).asBitmap().error(pushConfig.errorBigImage).load(bigImageUrl).centerCrop().submit().get();
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat
                            .BigPictureStyle()
                            .bigPicture(bigBitmap);

                    if (pushConfig.hideLargeIconWhenBigPicture) {
                        // Clears the large icon only in the expanded big-picture view; the
                        // collapsed view still shows the icon set above.
                        bigPictureStyle.bigLargeIcon(null);
                    }
                    builder.setStyle(bigPictureStyle);
                    AdapterCore.getLogHandler().d(TAG, "bigBitmap:" + bigBitmap);
                } catch (ExecutionException | InterruptedException e) {
                    AdapterCore.getLogHandler().e(TAG, "bigImageUrl:" + Log.getStackTraceString(e));
                }
            }
            builder.setContentText(message);
        }

        // Built after the style so it captures the id that executeNotification will use next.
        PendingIntent pendingIntent = getPendingIntent(data);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        return notification;
    }

    public void executeNotification(Notification notification) {
        AdapterCore.getLogHandler().i(TAG, "executeNotification");
        if (notificationManager != null) {
            // getAndIncrement hands each call a distinct id, so a new notification never replaces
            // an earlier one.
            notificationManager.notify(notificationId.getAndIncrement(), notification);
        }
    }

    /**
     * Finds the module callback whose name is stored in the extras under pushConfig.moduleKey. For
     * example, with moduleKey "module" and the extra module="card", it returns whatever was
     * registered as "card". It returns null when there is no key, no value, or no registration.
     */
    public IMsgCallback getCallbackForData(Bundle extras) {
        if (extras == null) return null;

        String module = null;
        if (pushConfig != null && !TextUtils.isEmpty(pushConfig.moduleKey)) {
            module = extras.getString(pushConfig.moduleKey);
        }
        if (!TextUtils.isEmpty(module)) {
            return moduleMap.get(module);
        }
        return null;
    }

    public Context getContext() {
        if (pushConfig != null) {
            return pushConfig.context;
        }
        return null;
    }

    public PendingIntent getPendingIntent(Map<String, String> data) {
        int notifyId = notificationId.get();
        // Assumes pushConfig is set; buildNotification checks this before calling.
        Intent intent = new Intent(pushConfig.context, NotificationActivity.class);
        int flag = PendingIntent.FLAG_ONE_SHOT;

        intent.setAction("SEABANK_MAIN_ACTIVITY");
        intent.putExtras(covertToBundle(data));

        // FLAG_IMMUTABLE is added only above API R, where pending intents must declare mutability;
        // older versions get FLAG_ONE_SHOT alone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT;
        }
        // The request code is the upcoming notification id, so each notification gets its own
        // PendingIntent rather than one that reuses another's extras.
        return PendingIntent.getActivity(pushConfig.context, notifyId, intent, flag);
    }

    public NotificationCompat.Builder getStandardNotify(Context context) {
        return getStandardNotify(context, context.getString(R.string.bke_default_notification_channel_id));
    }

    /**
     * Both the matching module callback and the default callback run, in that order, so a module
     * does not stop the default handling.
     */
    public void handleNotification(Bundle extras) {
        AdapterCore.getLogHandler().i(TAG, "handleNotification");
        if (extras == null) {
            AdapterCore.getLogHandler().e(TAG, "handleNotification extras is null");
            return;
        }

        // gọi callback của module riêng
        IMsgCallback callback = getCallbackForData(extras);
        if (callback != null) {
            callback.handleNotification(extras);
        }

        // gọi callback mặc định
        if (pushConfig != null && pushConfig.iMsgCallback != null) {
            pushConfig.iMsgCallback.handleNotification(extras);
        }
    }

    public void handleNotificationIntent(Intent intent) {
        AdapterCore.getLogHandler().i(TAG, "handleNotificationIntent");
        if (pushConfig != null && pushConfig.iHandleNotificationIntent != null) {
            pushConfig.iHandleNotificationIntent.handlePnIntent(intent);
        }
    }

    /**
     * Sets the current client and config even for a type already seen, but the registry keeps only
     * the first client of each type. That registry is what message and token routing use.
     */
    public void initPushClient(IPushClient pushClient) {
        this.pushClient = pushClient;
        if (pushClient != null) {
            pushConfig = pushClient.getPushConfig();

            if (!pushClientMap.containsKey(pushClient.getPushType())) {
                pushClientMap.put(pushClient.getPushType(), pushClient);
            }
        }
    }

    public void initPushConfig(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
        // Same first-wins rule as the client registry: a second config for a known push type
        // becomes current but is not stored.
        if (pushConfig != null && !pushConfigMap.containsKey(pushConfig.pushType)) {
            pushConfigMap.put(pushConfig.pushType, pushConfig);
        }
    }

    @Override
    public void onNewToken(String token, PushType pushType) {
        AdapterCore.getLogHandler().i(TAG, "onNewToken");
        // A token for a push type with no registered client is dropped before any callback runs.
        IPushClient pushClient = pushClientMap.get(pushType);
        if (pushClient == null) {
            AdapterCore.getLogHandler().d(TAG, "pushClient is null for " + pushType);
            return;
        }

        pushConfig = pushClient.getPushConfig();

        // gọi callback của các module riêng
        for (Map.Entry<String, IMsgCallback> entry : moduleMap.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().onNewToken(token);
            }
        }

        // gọi callback mặc định
        if (pushConfig != null && pushConfig.iMsgCallback != null) {
            pushConfig.iMsgCallback.onNewToken(token);
        }
    }

    public void registerPushCallback(String moduleName, IMsgCallback callback) {
        if (!TextUtils.isEmpty(moduleName)) {
            moduleMap.put(moduleName, callback);
        }
    }

    public void unRegisterNotificationCallback(String moduleName) {
        if (!TextUtils.isEmpty(moduleName)) {
            moduleMap.remove(moduleName);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage, PushType pushType) {
        AdapterCore.getLogHandler().i(TAG, "onMessageReceived");
        if (remoteMessage == null || pushType == null) {
            AdapterCore.getLogHandler().e(TAG, "remoteMessage is null or pushType is null!");
            return;
        }

        IPushClient pushClient = pushClientMap.get(pushType);
        if (pushClient == null) {
            AdapterCore.getLogHandler().d(TAG, "pushClient is null for " + pushType);
            return;
        }

        pushConfig = pushClient.getPushConfig();

        // Guards the later steps, which read pushConfig fields directly.
        if (pushConfig == null) {
            AdapterCore.getLogHandler().e(TAG, "pushConfig is null");
            return;
        }

        //AppsFlyer: Firebase push notifications and in-app event measurement for Uninstall

        if (remoteMessage.getData().containsKey("af-uinstall-tracking")) {
            AdapterCore.getLogHandler().w(TAG, "this is a push notifications for uninstall measurement (AppsFlyer), contain key:af-uinstall-tracking");
            return;
        }

        Bundle extras = covertToBundle(remoteMessage.getData());

        // gọi callback của các module riêng, để gửi data
        IMsgCallback callback = getCallbackForData(extras);
        if (callback != null) {
            callback.handleData(extras);
        }

        // gọi callback mặc định, để gửi data
        if (pushConfig.iMsgCallback != null) {
            pushConfig.iMsgCallback.handleData(extras);
        }

        if (remoteMessage.getNotification() == null) {
            AdapterCore.getLogHandler().i(TAG, "remoteMessage getNotification is null");
            return;
        }

        // gọi callback mặc định, để xác định xem có cần hiện notify hay không
        if (pushConfig.iMsgCallback != null && !pushConfig.iMsgCallback.needShowNotification(extras)) {
            return;
        }

        // A notification is shown if at least one of title and body has text.
        if (TextUtils.isEmpty(remoteMessage.getNotification().getTitle())
                && TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
            AdapterCore.getLogHandler().i(TAG, "Blocked this notification, notification title and body are empty!");
            return;
        }

        String imageUrl = remoteMessage.getNotification().getImageUrl() == null ? null : remoteMessage.getNotification().getImageUrl().toString();
        // The payload's icon field is passed as the small-image URL, which becomes the large icon.
        Notification notification = buildNotification(remoteMessage.getNotification().getIcon(),
                imageUrl,
                remoteMessage.getNotification().getTitle(),
                remoteMessage.getNotification().getBody(),
                remoteMessage.getData());

        if (notification != null) {
            executeNotification(notification);
        }
    }

    public NotificationCompat.Builder getStandardNotify(Context context, String channelId) {
        // Caches the service from the first context it is given; later contexts are not used to
        // fetch it again.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Reads icon and accent color from pushConfig, so a config must be set before building.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(pushConfig.pushSmallIcon)
                .setColor(pushConfig.pushAccentColor)
                .setChannelId(channelId)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "BKE-Channel";

            // Runs on every build; Android treats creating an existing channel id as an update, so
            // repeated calls do not duplicate channels.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        return builder;
    }
}
