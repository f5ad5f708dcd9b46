package com.dalveren.bke.biz.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.task.HostResInitTask;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.HttpCommonParams;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;
import com.facebook.react.bridge.JavaOnlyArray;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;
import ph.seabank.seabank.R;

/**
 * The app's services from its start against the backend stand-in: the notices that the start
 * syncs for its pages, the version check that turns into a forced update on the login portal, and
 * the device's location that the location task puts in the requests' headers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class ServicesStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void startSyncsTheCurrentNoticesOfItsPages() {
        long now = System.currentTimeMillis();
        AppRun.http("PUT", "/services/admin/notices/6", "[{\"noticeTitle\":\"Maintenance\",\"content\":\"Transfers pause at 23:00\","
                + "\"startTime\":" + (now - 3_600_000) + ",\"endTime\":" + (now + 3_600_000) + "},"
                + "{\"noticeTitle\":\"Old\",\"content\":\"Over\",\"startTime\":" + (now - 7_200_000) + ",\"endTime\":" + (now - 3_600_000) + "}]");
        AppRun.start();
        AppRun.await(() -> NoticeHelper.getInstance().isSynced("6") && NoticeHelper.getInstance().isSynced("5"));
        assertEquals("Transfers pause at 23:00", NoticeHelper.getInstance().getCurrentNotice("6").content);
        assertEquals(1, NoticeHelper.getInstance().getCachedNotices().get("6").size());
        assertNull(NoticeHelper.getInstance().getCurrentNotice("5"));
        // JavaScript asks for the notice host and gets the backend's.
        AppRun.react().callNativeModule("SDBNotice", "noticeHost", JavaOnlyArray.of(311, 312));
        assertEquals(AppRun.backend().baseUrl(), AppRun.react().getCallbackResult(311).getString(0));
    }

    @Test
    public void versionBelowTheBackendsMinimumForcesAnUpdateOnThePortal() {
        AppRun.http("PUT", "/services/admin/version",
                "{\"currentMinVersion\":\"99.0.0\",\"upcomingMinVersion\":\"99.0.0\",\"upcomingEffectiveDate\":\"2026-01-01 00:00\"}");
        Activity home = AppRun.start();
        String version = AppProxy.getInstance().getVersionName();
        AppRun.await(() -> ProviderHelper.getAppInfo(version) != null && ProviderHelper.getAppInfo(version).contains("99.0.0"));
        // The main page sends a logged-out user to the portal as its launch does.
        Bundle extras = new Bundle();
        extras.putString("from", "mainactivity");
        Router.fromString("/user/register").withExtras(extras).start(home);
        AppRun.idle(0);
        BaseActivity portal = (BaseActivity) AppRun.show(AppRun.next(home));
        AppRun.idle(100);
        assertTrue(AppProxy.getInstance().isForcedUpdate());
        assertTrue(portal.confirmDialog != null && portal.confirmDialog.isShowing());
    }

    /** The forced update lives in the app's process-wide state: the next start has none. */
    @After
    public void endForcedUpdate() {
        AppRun.http("PUT", "/services/admin/version", "{\"currentMinVersion\":\"0.0.0\",\"upcomingMinVersion\":\"0.0.0\"}");
        AppProxy.getInstance().setForcedUpdate(false);
    }

    @Test
    public void requestsCarryTheDevicesLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppRun.start();
        // The device's position (its location stand-in: Robolectric's location manager).
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5547);
        here.setLongitude(121.0244);
        here.setTime(System.currentTimeMillis());
        // The start asked before the permission was given; the location task asks again every 15 s.
        AppRun.await(() -> {
            AppRun.idle(1000);
            return !shadowOf(locations).getLocationUpdateListeners().isEmpty();
        });
        shadowOf(locations).simulateLocation(here);
        AppRun.await(() -> String.valueOf(HttpCommonParams.getInstance().getHeaders()).contains("14.5547"));
        AppRun.idle(100);
        // A request that JavaScript sends after the fix carries it.
        AppRun.react().callNativeModule("GANet", "fetch", JavaOnlyArray.of("{\"url\":\"/app/version\",\"options\":{\"method\":\"GET\"}}", 301, 302));
        AppRun.await(() -> AppRun.react().getCallbackResult(301) != null);
        assertEquals("14.5547,121.0244", AppRun.http("GET", "/services/admin/location", null));
    }

    @Test
    public void translationUpdateReplacesTheAppsText() {
        AppRun.http("PUT", "/admin/config/high/banking_dynamic_transify_config", "{\"enableDynamicTransify\":true}");
        String language = LanguageHelper.getLanguageCode(RuntimeEnvironment.getApplication());
        AppRun.http("PUT", "/services/admin/translations/100/" + language,
                "{\"version\":\"2\",\"entries\":{\"strategy_recover_title\":\"Memulihkan %@\"}}");
        assertEquals("Restoring the app", RuntimeEnvironment.getApplication().getString(R.string.bke_strategy_recover_title));
        Activity home = AppRun.start();
        // The start fetches the config and keeps it; the resource task of the next start reads it.
        AppRun.await(() -> UserConfig.getConfig().dynamicTransifyConfig.enableDynamicTransify);
        new HostResInitTask().run("main");
        AppRun.await(() -> "Memulihkan %s".equals(home.getString(R.string.bke_strategy_recover_title)));
        assertEquals("Memulihkan %s", RuntimeEnvironment.getApplication().getString(R.string.bke_strategy_recover_title));
    }
}
