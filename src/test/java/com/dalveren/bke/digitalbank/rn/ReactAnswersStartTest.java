package com.dalveren.bke.digitalbank.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.chatbot.view.ProxyActivity;
import com.dalveren.sz.mediasdk.MediaJobStartTest;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * Answers that the app's start hands back to their callers: the logout event that the login page
 * sends to JavaScript, the recent image from the device's media store, and the chat bubble's
 * rating page opened as a React page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class ReactAnswersStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    /** The device's media store of images, queried as SQL (selection and order are honoured). */
    public static class DevicePictures extends AppRun.ReadOnlyProvider {
        static final SQLiteDatabase STORE = SQLiteDatabase.create(null);

        static {
            STORE.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, datetaken INTEGER, width INTEGER, height INTEGER)");
        }

        static void add(String path, long takenMillis) {
            STORE.execSQL("INSERT INTO images (_data, datetaken, width, height) VALUES (?, ?, 640, 480)",
                    new Object[] {path, takenMillis});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return STORE.query("images", projection, selection, args, null, null, order);
        }
    }

    private static long logoutEvents(CatalystInstanceImpl js) {
        return js.getJSCalls().stream().filter(c -> "emit".equals(c.mMethod)
                && "didReceiveAppEvent".equals(c.mArguments.getString(0))
                && String.valueOf(c.mArguments.getString(1)).contains("\"type\":\"logout\"")).count();
    }

    @Test
    public void logoutReachesJavaScriptOnceWhenTheLoginPageOpens() {
        Activity home = AppRun.start();
        CatalystInstanceImpl js = AppRun.react();
        AppRun.open(home, "/user/login");
        assertEquals(0, logoutEvents(js));

        Object answer = AppRun.promised("GAUserInfo", "logout");
        assertTrue(String.valueOf(answer), String.valueOf(answer).contains("\"status\":1"));
        // The logout opens the main page, which opens the login page; that page tells JavaScript.
        Activity main = AppRun.show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Activity login = AppRun.show(AppRun.next(main));
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(1, logoutEvents(js));
        AppRun.open(home, "/user/login");
        assertEquals(1, logoutEvents(js));
    }

    @Test
    public void recentImageIsTheNewestTakenWithinTheTime() throws Exception {
        Robolectric.buildContentProvider(DevicePictures.class).create(MediaStore.AUTHORITY);
        long now = System.currentTimeMillis();
        DevicePictures.add("/sdcard/DCIM/five-minutes.jpg", now - 300_000);
        DevicePictures.add("/sdcard/DCIM/half-minute.jpg", now - 30_000);
        DevicePictures.add("/sdcard/DCIM/two-hours.jpg", now - 7_200_000);
        // The module answers the React page on top: the main page, resumed with storage permission.
        MediaJobStartTest.startWithReact();
        String recent = String.valueOf(AppRun.promised("GAImagePicker", "getRecentImage", "{\"maxAge\":600}"));
        assertTrue(recent, recent.contains("\"status\":0") && recent.contains("half-minute.jpg") && recent.contains("\"width\":640"));
        String none = String.valueOf(AppRun.promised("GAImagePicker", "getRecentImage", "{\"maxAge\":10}"));
        assertTrue(none, none.contains("\"status\":1") && !none.contains("jpg"));
    }

    @Test
    public void ratingRelayShowsTheFeedbackReactPage() throws Exception {
        AppRun.start();
        AppRun.await(() -> Sdk.getConfig() != null);
        Intent relay = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class)
                .putExtra(ProxyActivity.JUMP_DES_KEY, ProxyActivity.JUMP_RATING)
                .putExtra(ProxyActivity.RN_PARAMS_KEY, "chat-key-7");
        Activity proxy = AppRun.show(relay);
        assertTrue(proxy.isFinishing());
        Activity page = AppRun.show(AppRun.next(proxy));
        ReactRootView root = AppRun.find(page.getWindow().getDecorView(), ReactRootView.class);
        assertEquals(ProxyActivity.FEEDBACK_DIALOG_NAME, root.getJSModuleName());
        assertTrue(String.valueOf(root.getAppProperties()), String.valueOf(root.getAppProperties()).contains("chat-key-7"));
    }
}
