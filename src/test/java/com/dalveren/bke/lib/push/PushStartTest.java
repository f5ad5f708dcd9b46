package com.dalveren.bke.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.push.core.manager.Push;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * Push run from the app's start: the start's push task sets up the FCM channel, a message the
 * messaging stand-in hands to the app's service shows as a notification, and its click opens the
 * page the message names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class PushStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }


    /** The main page once the start's push task has chosen its channel. */
    private static Activity start() throws InterruptedException {
        Activity home = AppRun.start();
        for (int i = 0; i < 100 && !"Google".equals(Push.getPlatformName()); i++) {
            Thread.sleep(50);
        }
        assertEquals("Google", Push.getPlatformName());
        return home;
    }

    /**
     * Hands the message to the service that the manifest registers for FCM's messaging event and
     * returns the notifications shown.
     */
    @SuppressWarnings("unchecked")
    private static List<Notification> deliver(String title, String templateId, String bankingType, String pageUrl)
            throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName())
                .putExtra("gcm.notification.title", title)
                .putExtra("gcm.notification.body", "body of " + title)
                .putExtra("bankingTemplateId", templateId)
                .putExtra("bankingType", bankingType)
                .putExtra("bankingPageUrl", pageUrl);
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        assertEquals(1, services.size());
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        AppRun.idle(0);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messageShowsAndItsClickJumpsToTheReactPage() throws Exception {
        start();
        List<Notification> shown = deliver("Transfer received", "1000078", "2", "rn://page/transfer");
        assertEquals(1, shown.size());
        assertEquals("Transfer received", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        AppRun.show(shadowOf(shown.get(0).contentIntent).getSavedIntent());
        String js = AppRun.react().getJSCalls().toString();
        assertTrue(js, js.contains("MiddleModule") && js.contains("transfer"));
    }

    @Test
    public void liveChatClickAsksASignedOutUserToLogIn() throws Exception {
        Activity home = start();
        String chatUrl = "https://chatbot.company.example/?__source__=push_notification";
        // A live-chat message shows nothing while the app is in front.
        assertEquals(0, deliver("New reply", "1000139", "2", chatUrl).size());

        // The click of the notification that Huawei's push shows carries the message's data.
        Intent click = new Intent(Intent.ACTION_VIEW, Uri.parse("bkebankph://push/pn_target"))
                .setPackage(home.getPackageName())
                .putExtra("bankingTemplateId", "1000139").putExtra("bankingType", "2")
                .putExtra("bankingPageUrl", chatUrl);
        click.setComponent(click.resolveActivity(home.getPackageManager()));
        AppRun.show(click);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("livechat", next.getStringExtra("from"));
    }
}
