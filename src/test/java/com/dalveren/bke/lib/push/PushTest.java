package com.dalveren.bke.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.dalveren.bke.lib.push.core.R;
import com.dalveren.bke.lib.push.core.activity.NotificationActivity;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;
import com.dalveren.bke.lib.push.core.manager.Push;
import com.dalveren.bke.lib.push.core.manager.PushClient;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.bke.lib.push.google.service.FirebaseNotificationService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Push init, a received FCM message becoming a notification, and its click reaching the callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Records what the push library hands to a callback. */
    private static final class Recorder implements IMsgCallback {
        final List<Bundle> clicks = new ArrayList<>();
        boolean show = true;

        @Override
        public void onNewToken(String token) {
        }

        @Override
        public void handleData(Bundle bundle) {
        }

        @Override
        public void handleNotification(Bundle bundle) {
            clicks.add(bundle);
        }

        @Override
        public boolean needShowNotification(Bundle bundle) {
            return show;
        }
    }

    private Application app;
    private final Recorder appCallback = new Recorder();

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh process-wide push state, as a new app process would.
        for (Class<?> cls : new Class<?>[]{PushManager.class, PushClient.class}) {
            Field field = cls.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    private void initPush(PushType type, String appId) {
        PushConfig config = PushConfig.newInstance(app).setPushType(type).setAppId(appId)
                .setPushSmallIcon(android.R.drawable.ic_dialog_info)
                .setPushModuleKey("bankingTemplateId").setMsgCallback(appCallback);
        Push.init(app, Collections.singletonList(config));
    }

    private void deliver(String title, String body, String templateId) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", title)
                .putExtra("gcm.notification.body", body)
                .putExtra("bankingTemplateId", templateId)
                .putExtra("bankingPageUrl", "rn://page/transfer");
        Robolectric.buildService(FirebaseNotificationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void initChoosesThePlatformClientAndItsToken() {
        initPush(PushType.Huawei, "106855517");
        assertEquals("Huawei", Push.getPlatformName());
        String token = Push.getPushToken();
        assertFalse(token.isEmpty());
        assertEquals(token, Push.getPushToken());

        initPush(PushType.Google, "");
        assertEquals("Google", Push.getPlatformName());
    }

    @Test
    public void receivedMessageBecomesNotification() {
        initPush(PushType.Google, "");
        deliver("Transfer received", "PHP 500 arrived", "1000078");

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Transfer received", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("PHP 500 arrived", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(app.getString(R.string.bke_default_notification_channel_id), notification.getChannelId());
        assertNotNull(((NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void messageTheCallbackHidesPostsNothing() {
        initPush(PushType.Google, "");
        appCallback.show = false;
        deliver("Live chat", "New reply", "1000139");
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void clickRoutesToTheModuleAndAppCallbacks() {
        initPush(PushType.Google, "");
        Recorder module = new Recorder();
        PushManager.getInstance().registerPushCallback("1000078", module);
        deliver("Transfer received", "PHP 500 arrived", "1000078");

        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotificationActivity.class, click).create();

        assertEquals(1, module.clicks.size());
        assertEquals("rn://page/transfer", module.clicks.get(0).getString("bankingPageUrl"));
        assertEquals(1, appCallback.clicks.size());
    }
}
