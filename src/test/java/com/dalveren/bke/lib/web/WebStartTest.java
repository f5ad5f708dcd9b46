package com.dalveren.bke.lib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * The web container run from the app's start: a React Native page opens a URL in the app's web
 * activity, and the page's bridge messages reach the default and the app's modules and answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class WebStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void reactNavigatorOpensTheWebPageWhoseDefaultModulesAnswer() {
        Activity home = AppRun.start();
        String url = AppRun.backend().baseUrl() + "/web/index.html";
        Activity page = AppRun.openWeb(home, url);
        WebView webView = AppRun.find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(url));
        String answer = AppRun.bridge(page, "getDeviceInfo", "null");
        assertTrue(answer, answer.contains("\"callbackId\":\"cb\"") && answer.contains("\"screen_width\":"));
        // The app's own bridges are kept from pages outside the app's web domain.
        assertEquals(answer, AppRun.bridge(page, "bundleInfo", "null"));
    }

    @Test
    public void appBridgesAnswerAndReachReactAndLiveChat() throws Exception {
        Activity home = AppRun.start();
        Activity page = AppRun.openWeb(home, "https://help.finapp.example/index.html");
        String answer = AppRun.bridge(page, "bundleInfo", "null");
        assertTrue(answer, answer.contains("\"currentVersion\":"));

        AppRun.bridge(page, "webJumpToRN", "{\"nextPage\":\"transfer\"}");
        String js = AppRun.react().getJSCalls().toString();
        assertTrue(js, js.contains("JumpModule") && js.contains("nextPage") && js.contains("transfer"));

        for (int i = 0; i < 100 && Sdk.getConfig() == null; i++) {
            Thread.sleep(50);
        }
        AppRun.bridge(page, "openLiveChatWeb", "{\"url\":\"https://chatbot.company.example/?from=web\"}");
        AppRun.idle(0);
        assertEquals(DefaultLiveChatActivity.class, AppRun.show(AppRun.next(page)).getClass());
    }
}
