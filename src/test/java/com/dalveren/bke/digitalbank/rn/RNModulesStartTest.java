package com.dalveren.bke.digitalbank.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.biz.base.rn.module.extend.ExtendsReactFragment;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.ReactRootView;
import com.facebook.react.views.textinput.ReactEditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    private int nextId = 100;

    /** Calls a promise method with fresh callback ids and returns what the promise resolved. */
    private Object promised(String module, String method, Object... args) {
        CatalystInstanceImpl js = AppRun.react();
        int resolve = nextId++;
        int reject = nextId++;
        List<Object> values = new ArrayList<>(Arrays.asList(args));
        values.add(resolve);
        values.add(reject);
        js.callNativeModule(module, method, JavaOnlyArray.from(values));
        for (int i = 0; i < 50 && js.getCallbackResult(resolve) == null && js.getCallbackResult(reject) == null; i++) {
            AppRun.idle(100);
            sleep(50);
        }
        NativeArray answer = js.getCallbackResult(resolve);
        return answer == null ? null : answer.toArrayList().get(0);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void tabDataFromJavaScriptRebuildsTheMainTabs() {
        Activity home = AppRun.start();
        ViewPager pager = AppRun.find(home.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0.0, promised("GATabManager", "setTabData",
                "[{\"id\":\"home\",\"title\":\"Home\",\"image\":\"@mipmap/bke_ic_tab_home\","
                        + "\"highlight_image\":\"@mipmap/bke_ic_tab_home_selected\",\"path\":\"@shopee-rn/core/HOME\"},"
                        + "{\"id\":\"me\",\"title\":\"Me\",\"image\":\"@mipmap/bke_ic_tab_me\","
                        + "\"highlight_image\":\"@mipmap/bke_ic_tab_me_selected\",\"path\":\"@shopee-rn/core/ME\"}]"));
        AppRun.idle(100);
        assertEquals(2, pager.getAdapter().getCount());
        // Data that is no tab array is refused and leaves the tabs as they are.
        assertEquals(1.0, promised("GATabManager", "setTabData", "{\"id\":\"home\"}"));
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
        JSONObject answer = new JSONObject((String) promised("GANet", "fetch",
                "{\"url\":\"/echo\",\"options\":{\"method\":\"POST\",\"body\":{\"amount\":120}}}"));
        assertEquals(200, answer.getInt("code"));
        JSONObject echoed = answer.getJSONObject("data").getJSONObject("data");
        assertEquals("POST", echoed.getString("method"));
        assertEquals(120, new JSONObject(echoed.getString("body")).getInt("amount"));
    }

    @Test
    public void appManagerAnswersFromTheAppsRoutesAndOpensLinks() {
        Activity home = AppRun.start();
        assertEquals(true, promised("GAAppManager", "isPathExist", "/user/login"));
        assertEquals(false, promised("GAAppManager", "isPathExist", "/user/no_such_page"));
        promised("GAAppManager", "openExternalLink", "https://example.org/terms");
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

        JSONObject renamed = new JSONObject((String) promised("GAFileManager", "modifyFileName",
                "{\"filePath\":\"" + path + "\",\"fileName\":\"march.pdf\"}"));
        assertTrue(renamed.getBoolean("isComplete"));
        assertTrue(new File(copy.getParentFile(), "march.pdf").exists());
        // A name that would leave the folder is refused.
        assertEquals(false, new JSONObject((String) promised("GAFileManager", "modifyFileName",
                "{\"filePath\":\"" + new File(copy.getParentFile(), "march.pdf") + "\",\"fileName\":\"../x.pdf\"}"))
                .getBoolean("isComplete"));
    }

    @Test
    public void dynamicConfigServesWhatTheBackendHolds() throws Exception {
        AppRun.http("PUT", "/admin/config/high/rnTransferLimit", "{\"daily\":50000}");
        AppRun.start();
        assertEquals(50000, new JSONObject((String) promised("GADynamicConfig", "getConfigureWithKey", "rnTransferLimit")).getInt("daily"));
        assertEquals("{}", promised("GADynamicConfig", "getConfigureWithKey", "noSuchKey"));
    }

    @Test
    public void partnerAppLinkOpensTheInstalledPartnerApp() {
        Activity home = AppRun.start();
        assertEquals(true, promised("GALinkWithShopee", "getStatus"));
        ComponentName partner = new ComponentName("com.dalveren.ph", "com.dalveren.ph.HomeActivity");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(partner);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("shopeeph");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(partner, filter);
        AppRun.react().callNativeModule("GALinkWithShopee", "link", JavaOnlyArray.of(1, 2));
        AppRun.idle(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the partner app was not opened", opened);
        assertEquals("shopeeph", opened.getData().getScheme());
        assertTrue(opened.getData().getQueryParameter("apprl").startsWith("/rn/AUTH_AUTHORIZATION?"));
    }

    @Test
    public void textInputKeepsTheDecimalsJavaScriptAllows() {
        Activity home = AppRun.start();
        ReactRootView root = AppRun.find(home.getWindow().getDecorView(), ReactRootView.class);
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("UIManager", "createView", JavaOnlyArray.of(501, "AndroidTextInput", root.getRootViewTag(), JavaOnlyMap.of()));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(root.getRootViewTag(), JavaOnlyArray.of(501)));
        js.callNativeModule("GATextInput", "limitDecimalPoint", JavaOnlyArray.of(501, "{\"limitSymbol\":\".\",\"limitPoint\":2}"));
        AppRun.idle(100);
        ReactEditText amount = AppRun.find(root, ReactEditText.class);
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText("1200");
        assertEquals("1200", amount.getText().toString());
    }
}
