package com.dalveren.bke.biz.base.rn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.facebook.react.bridge.JavaOnlyArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * Play review from React Native, from the app's start: JavaScript's store review opens the app's
 * page in the Play Store (a device stand-in: a store app registered with the package manager), and
 * does nothing where no store is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class ReviewStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void storeReviewOpensTheAppsStorePageWhereAStoreIsInstalled() {
        AppRun.start();
        Application app = RuntimeEnvironment.getApplication();
        AppRun.react().callNativeModule("GAReview", "requestReviewInStore", JavaOnlyArray.of());
        assertNull(shadowOf(app).getNextStartedActivity());

        AppRun.installLinkHandler("com.android.vending", "com.android.vending.AssetBrowserActivity", "market");
        AppRun.react().callNativeModule("GAReview", "requestReviewInStore", JavaOnlyArray.of());

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", opened.getPackage());
        assertEquals("market://details?id=" + app.getPackageName(), opened.getDataString());
    }
}
