package com.dalveren.bke.digitalbank.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.biz.base.rn.module.extend.ExtendsReactFragment;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.config.ConfigManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * The app's own React Native modules, called from the app's start through its React instance as
 * JavaScript calls them: tab data, the extends overlay, requests through GANet to the backend
 * stand-in, the app manager, file picking and renaming, dynamic config and the partner-app link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class RNModulesStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void tabDataFromJavaScriptRebuildsTheMainTabs() {
        Activity home = AppRun.start();
        ViewPager pager = AppRun.find(home.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0.0, AppRun.promised("GATabManager", "setTabData",
                "[{\"id\":\"home\",\"title\":\"Home\",\"image\":\"@mipmap/bke_ic_tab_home\","
                        + "\"highlight_image\":\"@mipmap/bke_ic_tab_home_selected\",\"path\":\"@shopee-rn/core/HOME\"},"
                        + "{\"id\":\"me\",\"title\":\"Me\",\"image\":\"@mipmap/bke_ic_tab_me\","
                        + "\"highlight_image\":\"@mipmap/bke_ic_tab_me_selected\",\"path\":\"@shopee-rn/core/ME\"}]"));
        AppRun.idle(100);
        assertEquals(2, pager.getAdapter().getCount());
        // Data that is no tab array is refused and leaves the tabs as they are.
        assertEquals(1.0, AppRun.promised("GATabManager", "setTabData", "{\"id\":\"home\"}"));
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void extendsOverlayIsShownOverThePageAndDismissed() {
        FragmentActivity home = (FragmentActivity) AppRun.start();
        AppRun.react().callNativeModule("GAExtends", "showDBExtends", JavaOnlyArray.of("WalletGuide", 300));
        AppRun.idle(400);
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ExtendsReactFragment && f.getId() == com.dalveren.bke.bizbase.basern.R.id.rn_extends_fragment));
        AppRun.react().callNativeModule("GAExtends", "dismissDBExtends", JavaOnlyArray.of());
        AppRun.idle(100);
        assertNull(home.getSupportFragmentManager().findFragmentById(com.dalveren.bke.bizbase.basern.R.id.rn_extends_fragment));
    }

    @Test
    public void fetchThroughGANetReachesTheBackend() throws Exception {
        AppRun.start();
        JSONObject answer = new JSONObject((String) AppRun.promised("GANet", "fetch",
                "{\"url\":\"/echo\",\"options\":{\"method\":\"POST\",\"body\":{\"amount\":120}}}"));
        assertEquals(200, answer.getInt("code"));
        JSONObject echoed = answer.getJSONObject("data").getJSONObject("data");
        assertEquals("POST", echoed.getString("method"));
        assertEquals(120, new JSONObject(echoed.getString("body")).getInt("amount"));
    }

    @Test
    public void appManagerAnswersFromTheAppsRoutesAndOpensLinks() {
        Activity home = AppRun.start();
        assertEquals(true, AppRun.promised("GAAppManager", "isPathExist", "/user/login"));
        assertEquals(false, AppRun.promised("GAAppManager", "isPathExist", "/user/no_such_page"));
        AppRun.promised("GAAppManager", "openExternalLink", "https://example.org/terms");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/terms", opened.getDataString());
    }

    @Test
    public void pickedFileReachesJavaScriptAndIsRenamed() throws Exception {
        Activity home = AppRun.start();
        File picked = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "statement.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 statement".getBytes(StandardCharsets.UTF_8));
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("GAFileManager", "selectLocalFile",
                JavaOnlyArray.of("{\"fileTypes\":[\"application/pdf\"],\"limitSize\":1024}", 1, 2));
        Intent chooser = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.idle(100);
        String path = new JSONObject(js.getCallbackResult(1).getString(0)).getString("filePath");
        // The app works on its own copy of the picked document.
        assertEquals("%PDF-1.4 statement", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        File copy = new File(path);

        JSONObject renamed = new JSONObject((String) AppRun.promised("GAFileManager", "modifyFileName",
                "{\"filePath\":\"" + path + "\",\"fileName\":\"march.pdf\"}"));
        assertTrue(renamed.getBoolean("isComplete"));
        assertTrue(new File(copy.getParentFile(), "march.pdf").exists());
        // A name that would leave the folder is refused.
        assertEquals(false, new JSONObject((String) AppRun.promised("GAFileManager", "modifyFileName",
                "{\"filePath\":\"" + new File(copy.getParentFile(), "march.pdf") + "\",\"fileName\":\"../x.pdf\"}"))
                .getBoolean("isComplete"));
    }

    @Test
    public void dynamicConfigServesWhatTheBackendHolds() throws Exception {
        AppRun.http("PUT", "/admin/config/high/rnTransferLimit", "{\"daily\":50000}");
        AppRun.start();
        // The start fetches the config on its IO threads.
        AppRun.await(() -> String.valueOf(ConfigManager.getInstance().readCache(0)).contains("rnTransferLimit"));
        assertEquals(50000, new JSONObject((String) AppRun.promised("GADynamicConfig", "getConfigureWithKey", "rnTransferLimit")).getInt("daily"));
        assertEquals("{}", AppRun.promised("GADynamicConfig", "getConfigureWithKey", "noSuchKey"));
    }

    @Test
    public void partnerAppLinkOpensTheInstalledPartnerApp() {
        Activity home = AppRun.start();
        assertEquals(true, AppRun.promised("GALinkWithShopee", "getStatus"));
        AppRun.installLinkHandler("com.dalveren.ph", "com.dalveren.ph.HomeActivity", "shopeeph");
        AppRun.react().callNativeModule("GALinkWithShopee", "link", JavaOnlyArray.of(1, 2));
        AppRun.idle(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the partner app was not opened", opened);
        assertEquals("shopeeph", opened.getData().getScheme());
        assertTrue(opened.getData().getQueryParameter("apprl").startsWith("/rn/AUTH_AUTHORIZATION?"));
    }

    @Test
    public void webPageBackClickReachesJavaScriptThroughItsEmitter() {
        Activity home = AppRun.start();
        AppRun.call("GANavigator", "navigateAppRL", 0, 1, "n/app/web", "{\"url\":\"" + AppRun.backend().baseUrl()
                + "/echo\",\"data\":\"{\\\"messages\\\":[{\\\"title\\\":\\\"Back\\\",\\\"type\\\":0,\\\"side\\\":0,"
                + "\\\"needInterceptClick\\\":true,\\\"clickObserverTag\\\":\\\"kyc-back\\\"}]}\"}");
        Intent intent = AppRun.next(home);
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(home.getPackageManager()));
        }
        Activity page = AppRun.show(intent);
        page.onBackPressed();
        AppRun.idle(0);
        assertTrue(AppRun.react().getJSCalls().stream().anyMatch(c -> c.mModule.equals("RCTDeviceEventEmitter")
                && c.mMethod.equals("emit") && String.valueOf(c.mArguments).contains("onNavigationClick")
                && String.valueOf(c.mArguments).contains("kyc-back")));
        // JavaScript asked to handle the click itself: the page stays.
        assertFalse(page.isFinishing());
    }

}
