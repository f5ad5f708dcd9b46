package com.dalveren.bke.lib.web.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;

import com.dalveren.bke.lib.web.module.handle.HandleModule;
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry;
import com.dalveren.web.sdk.bridge.internal.WebBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web page's bridge: modules registered by WebModuleRegistry (and hasHandler, as the web
 * activity adds it), called through the JavaScript interface as a page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeModulesTest {

    private Activity activity;
    private WebView webView;
    private WebBridge bridge;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        ModuleRegistry registry = WebModuleRegistry.getInstance().createBridgePackage(activity);
        HandleModule hasHandler = new HandleModule();
        hasHandler.setContext(activity);
        hasHandler.setModuleName("hasHandler");
        hasHandler.setBridgePackage(registry);
        bridge = new WebBridge.Builder().setModuleRegistry(registry).addModule(hasHandler).build();
        bridge.attachTo(webView);
        bridge.onResume();
    }

    /** Sends a message as the page's JavaScript does and returns the script the app answered with. */
    private String call(String handler, String data) {
        WebBridge page = (WebBridge) shadowOf(webView).getJavascriptInterface(WebBridge.JS_INTERFACE);
        page.sendMsg("{\"handlerName\":\"" + handler + "\",\"callbackId\":\"cb\",\"data\":" + data + "}");
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void checkAppPermissionAnswersPerPermission() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String reply = call("checkAppPermission", "{\"permissionList\":[\"" + Manifest.permission.CAMERA
                + "\",\"" + Manifest.permission.RECORD_AUDIO + "\"]}");
        assertTrue(reply, reply.contains("{\"callbackId\":\"cb\",\"data\":{\"resultList\":[true,false]}}"));
    }

    @Test
    public void showToastShowsTheMessage() {
        call("showToast", "{\"toast\":{\"message\":\"Saved\"}}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showActionSheetAnswersTheTappedIndex() {
        call("showActionSheet", "{\"sheetTitle\":\"Pick\",\"items\":[{\"title\":\"A\"},{\"title\":\"B\"}]}");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"data\":{\"btnIndexTapped\":1}"));
    }

    @Test
    public void deviceScreenAutoLockKeepsTheScreenOnWhenDisabled() {
        call("deviceScreenAutoLock", "{\"enabled\":false}");
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void hasHandlerTellsWhetherAModuleIsRegistered() {
        assertTrue(call("hasHandler", "{\"handler\":\"showToast\"}").contains("{\"status\":1}"));
        assertTrue(call("hasHandler", "{\"handler\":\"noSuchHandler\"}").contains("{\"status\":0}"));
    }

    @Test
    public void openExternalLinkStartsAViewIntent() {
        String reply = call("openExternalLink", "{\"url\":\"https://example.com/a\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/a", started.getDataString());
        assertTrue(reply.contains("{\"status\":1}"));
    }

    @Test
    public void requestAppPermissionAnswersAfterTheUserDecides() {
        call("requestAppPermission", "{\"permissionList\":[\"" + Manifest.permission.CAMERA + "\"]}");
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bridge.onRequestPermissionsResult(activity, shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("{\"status\":1}"));
    }

    @Test
    public void requestAppPermissionAnswersWhenTheRefusalNoteIsDismissed() {
        call("requestAppPermission", "{\"permissionList\":[\"" + Manifest.permission.CAMERA + "\"],\"popupText\":\"Camera needed\"}");
        bridge.onRequestPermissionsResult(activity, shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("{\"status\":1}"));
    }

    @Test
    public void callsWhileThePageIsHiddenAreDropped() {
        bridge.onPause();
        assertNull(call("showToast", "{\"toast\":{\"message\":\"Hidden\"}}"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
