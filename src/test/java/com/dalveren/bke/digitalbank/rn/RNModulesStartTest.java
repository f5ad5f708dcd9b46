package com.dalveren.bke.digitalbank.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.biz.base.rn.module.extend.ExtendsReactFragment;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.config.ConfigManager;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ph.seabank.seabank.AppRun;

/**
 * The app's own React Native modules, called from the app's start through its React instance as
 * JavaScript calls them: tab data, the extends overlay, requests through GANet to the backend
 * stand-in, the app manager, file picking and renaming, dynamic config, the partner-app link, bundle
 * loading, the PIN check, toasts, the super router, status bar and logger, dialogs, the date picker,
 * file sharing, permissions, bundle files, contacts and web preloading.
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
    public void cancelledPickAnswersJavaScript() {
        Activity home = AppRun.start();
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("GAFileManager", "selectLocalFile",
                JavaOnlyArray.of("{\"fileTypes\":[\"application/pdf\"],\"limitSize\":1024}", 31, 32));
        Intent chooser = shadowOf(home).peekNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        AppRun.idle(100);
        assertNotNull("the cancelled pick left the call unanswered", js.getCallbackResult(31));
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
    public void anRnRouteFromJavaScriptOpensAReactPage() throws Exception {
        Activity home = AppRun.start();
        AppRun.call("GANavigator", "navigateAppRL", 0, 1, "n/rn/ekyc/info", "");
        AppRun.idle(100);
        Intent intent = AppRun.next(home);
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(home.getPackageManager()));
        }
        assertTrue(intent.getComponent().getClassName(), com.dalveren.bke.biz.base.rn.DBBaseReactActivity.class
                .isAssignableFrom(Class.forName(intent.getComponent().getClassName())));
    }

    @Test
    public void aPopWithoutDataFromJavaScriptClosesTheReactPage() throws Exception {
        Activity home = AppRun.start();
        AppRun.call("GANavigator", "navigateAppRL", 0, 1, "n/rn/ekyc/info", "");
        AppRun.idle(100);
        Intent intent = AppRun.next(home);
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(home.getPackageManager()));
        }
        Activity page = AppRun.show(intent);
        AppRun.call("GANavigator", "pop", 0, 0, "");
        AppRun.idle(100);
        assertTrue(page.isFinishing());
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

    @Test
    public void bundleManagerLoadsNamedBundlesAndTellsJavaScript() throws Exception {
        AppRun.start();
        JSONObject answer = new JSONObject((String) AppRun.promised("GABundleManager", "loadBundles", JavaOnlyArray.of("core", 5)));
        // The loaded bundle succeeds and JavaScript hears of it; a name that is no string fails.
        assertEquals(1, answer.getInt("status"));
        assertEquals(0, answer.getJSONArray("bundle_status").getJSONObject(0).getInt("code"));
        assertEquals(1000000, answer.getJSONArray("bundle_status").getJSONObject(1).getInt("code"));
        assertTrue(AppRun.react().getJSCalls().stream().anyMatch(c -> c.mMethod.equals("emit")
                && String.valueOf(c.mArguments).contains("loadBundleSuccess")));
    }

    @Test
    public void securityChecksThePinThatJavaScriptSends() throws Exception {
        AppRun.start();
        assertEquals(0, new JSONObject((String) AppRun.promised("GASecurity", "checkPin",
                "{\"pin\":\"135790\",\"birthday\":\"1990-01-31\"}")).getInt("result"));
        // A PIN taken from the birthday's digits is weak.
        assertEquals(1, new JSONObject((String) AppRun.promised("GASecurity", "checkPin",
                "{\"pin\":\"900131\",\"birthday\":\"1990-01-31\"}")).getInt("result"));
        assertEquals("{}", AppRun.promised("GASecurity", "checkPin", ""));
    }

    @Test
    public void stringModulesAnswerFromTheText() {
        AppRun.start();
        for (String module : new String[]{"GAStringMethods", "SDBRNStringMethods"}) {
            assertEquals(true, AppRun.call(module, "regexMatchSync", 0, "09171234567", "^09\\d{9}$"));
            assertEquals("0917 1234 567", AppRun.call(module, "joinSync", 0, "09171234567", " ", 4));
            assertEquals("1234", AppRun.call(module, "subStringWithEndSync", 0, "09171234567", 4, 8));
            assertEquals("Juan DELA CRUZ", AppRun.promised(module, "regexReplace", "Juan dela Cruz", "dela Cruz", "DELA CRUZ", false));
            assertEquals("[a, b, , c]", String.valueOf(AppRun.promised(module, "splitStr", "a,b,,c", ",", false)));
            // A bad regex and an index past the end are answered empty.
            assertEquals(false, AppRun.call(module, "regexMatchSync", 0, "0917", "[0-9"));
            assertEquals("", AppRun.call(module, "subStringSync", 0, "0917", 9));
        }
        assertEquals("09171234567", AppRun.promised("GAStringMethods", "joinArray",
                "{\"textArray\":[\"0917\",\"1234567\"],\"flagArray\":[1,0]}"));
        assertEquals("{\"result\":[{\"item\":1,\"indexes\":[1,3]}]}",
                AppRun.promised("GAStringMethods", "search", "{\"data\":[\"xyz\",\"xaba\"],\"str\":\"a\"}"));
        assertEquals("09171234567", AppRun.promised("SDBRNStringMethods", "joinArray", JavaOnlyMap.of(
                "textArray", JavaOnlyArray.of("0917", "1234567"), "flagArray", JavaOnlyArray.of(1, 0))));
    }

    @Test
    public void toastFromJavaScriptIsShown() {
        AppRun.start();
        assertEquals("{\"status\":1}", AppRun.promised("GAToast", "showToast", "{\"message\":\"Transfer saved\"}"));
        AppRun.idle(100);
        assertEquals("Transfer saved", AppRun.find(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString());
        assertEquals("{\"status\":0}", AppRun.promised("GAToast", "showToast", "{\"message\":\"\"}"));
    }

    @Test
    public void superRouterRegistersARouteAndNavigatesByIt() {
        Activity home = AppRun.start();
        assertEquals(true, AppRun.promised("GASuperRouter", "registerRoute", "{\"module\":\"pay\",\"pattern\":\"bills\","
                + "\"identifier\":{\"platform\":\"native\",\"type\":\"page\",\"path\":\"user/login\","
                + "\"options\":{\"login\":false,\"onboard\":false}}}"));
        assertEquals("{\"result\":true}", AppRun.promised("GASuperRouter", "canMatchingByRoute", "betaapp://universal/pay/bills"));
        assertEquals("{\"result\":false}", AppRun.promised("GASuperRouter", "canMatchingByRoute", "betaapp://universal/pay/none"));
        assertEquals("{}", AppRun.promised("GASuperRouter", "navigate", "betaapp://universal/pay/bills?amount=5"));
        assertEquals(LoginActivity.class.getName(), AppRun.next(home).getComponent().getClassName());
    }

    @Test
    public void statusBarAndLoggerAnswerJavaScript() throws Exception {
        AppRun.start();
        assertEquals(24, ((BaseJavaModule) AppRun.react().getNativeModule("GAStatusBar")).getConstants().get("statusBarHeight"));
        ShadowLog.clear();
        assertEquals("{}",
                AppRun.promised("GALogger", "log", "{\"level\":3,\"tag\":\"Transfer\",\"info\":\"limit reached\"}"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "[A_RN]Transfer".equals(l.tag) && "limit reached".equals(l.msg)));
        // A line that names an action gets the action's trace ids back.
        JSONObject ids = new JSONObject((String) AppRun.promised("GALogger", "log",
                "{\"level\":2,\"tag\":\"Transfer\",\"info\":\"sent\",\"beginScene\":\"transfer\",\"action\":\"transfer_submit\"}"));
        assertFalse(ids.toString(), ids.optString("local_traceid").isEmpty());
    }

    @Test
    public void dialogFromJavaScriptAnswersWithTheButtonPressed() {
        AppRun.start();
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("GADialog", "showPopup", JavaOnlyArray.of(0,
                "{\"title\":\"Delete payee?\",\"content\":\"Juan will be removed\",\"okText\":\"Delete\",\"cancelText\":\"Keep\"}", 31, 32));
        AppRun.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete", ((TextView) dialog.findViewById(com.dalveren.bke.lib.compactmodule.R.id.btn_confirm)).getText().toString());
        dialog.findViewById(com.dalveren.bke.lib.compactmodule.R.id.btn_confirm).performClick();
        AppRun.idle(100);
        assertEquals("{\"action\":1}", js.getCallbackResult(31).getString(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePickerFromJavaScriptAnswersWithThePickedDay() throws Exception {
        AppRun.start();
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("GADatePicker", "show", JavaOnlyArray.of(0, "{\"initialDate\":1767225600}", 41, 42));
        AppRun.idle(100);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        JSONObject picked = new JSONObject(js.getCallbackResult(41).getString(0));
        assertEquals(1, picked.getInt("action"));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(picked.getLong("timestamp") * 1000);
        assertEquals(2026, day.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, day.get(Calendar.MONTH));
        assertEquals(14, day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void datePickerAndroidWithoutAModeOpensAtTheGivenDate() {
        AppRun.start();
        CatalystInstanceImpl js = AppRun.react();
        Calendar given = Calendar.getInstance();
        given.set(2026, Calendar.MARCH, 14, 12, 0, 0);
        js.callNativeModule("DatePickerAndroid", "open",
                JavaOnlyArray.of(JavaOnlyMap.of("date", (double) given.getTimeInMillis()), 51, 52));
        AppRun.idle(100);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        assertEquals("dateSetAction", js.getCallbackResult(51).getMap(0).getString("action"));
        assertEquals(2026, js.getCallbackResult(51).getMap(0).getInt("year"));
        assertEquals(Calendar.MARCH, js.getCallbackResult(51).getMap(0).getInt("month"));
        assertEquals(14, js.getCallbackResult(51).getMap(0).getInt("day"));
    }

    @Test
    public void shareFileHandsTheFileToTheSystemSharePicker() throws Exception {
        Activity home = AppRun.start();
        File statement = new File(RuntimeEnvironment.getApplication().getFilesDir(), "file_picker/statement.pdf");
        statement.getParentFile().mkdirs();
        Files.write(statement.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        assertTrue(new JSONObject((String) AppRun.promised("GAShareFile", "share", "{\"filePath\":\"" + statement
                + "\",\"shareMsg\":\"March\",\"fileType\":\"application/pdf\"}")).getBoolean("isComplete"));
        Intent chooser = AppRun.next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("March", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = home.getContentResolver().openInputStream(shared)) {
            assertEquals("%PDF-1.4", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // A file that is not there is not shared.
        assertFalse(new JSONObject((String) AppRun.promised("GAShareFile", "share",
                "{\"filePath\":\"" + statement + ".gone\"}")).getBoolean("isComplete"));
    }

    @Test
    public void permissionAnswersFollowWhatTheDeviceGranted() throws Exception {
        Activity home = AppRun.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JSONObject checked = new JSONObject((String) AppRun.promised("GAAppPermission", "checkAppPermission", 0,
                "{\"permissionList\":[\"camera\",\"contact\"]}"));
        assertEquals("[true,false]", checked.getJSONObject("data").getJSONArray("result").toString());
        // A refused permission leads to the app's settings page.
        AppRun.react().callNativeModule("GAAppPermission", "openSystemSetting", JavaOnlyArray.of("contact"));
        AppRun.idle(100);
        Intent settings = AppRun.next(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void fileLoaderReadsAFileOfALoadedBundle() throws Exception {
        Activity home = AppRun.start();
        JSONObject loaded = new JSONObject((String) AppRun.promised("GAFileLoader", "loadTextAsset",
                "{\"bundlename\":\"core\",\"filename\":\"route.json\"}"));
        assertEquals(1, loaded.getInt("status"));
        try (InputStream in = home.getAssets().open("core/route.json")) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), loaded.getString("data"));
        }
        assertEquals("{\"status\":0}", AppRun.promised("GAFileLoader", "loadTextAsset",
                "{\"bundlename\":\"core\",\"filename\":\"nothing.json\"}"));
    }

    @Test
    public void contactsAreReadOnlyWithThePermission() throws Exception {
        AppRun.start();
        assertEquals(1, new JSONObject((String) AppRun.promised("GAContacts", "getContacts")).getInt("contactStatus"));
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new DeviceContacts());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        JSONObject read = new JSONObject((String) AppRun.promised("GAContacts", "getContacts"));
        assertEquals(0, read.getInt("contactStatus"));
        assertTrue(read.getJSONArray("result").toString(), read.getJSONArray("result").toString().contains("09171234567"));
        assertTrue(read.getJSONArray("result").toString().contains("Maria Santos"));
    }

    @Test
    public void webPreloadLoadsThePageInTheMainPagesWebView() {
        Activity home = AppRun.start();
        String url = AppRun.backend().baseUrl() + "/echo";
        assertEquals(true, AppRun.promised("GAWebView", "startPreload", "{\"url\":\"" + url + "\"}"));
        AppRun.idle(100);
        assertEquals(url, shadowOf(((MainActivity) home).preWebView).getLastLoadedUrl());
        assertEquals(false, AppRun.promised("GAWebView", "startPreload", "{}"));
    }

    /** The device's contacts: one person with a phone number. */
    public static class DeviceContacts extends AppRun.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            cursor.addRow(new Object[] {"7", "09171234567", "Maria Santos"});
            return cursor;
        }
    }

}
