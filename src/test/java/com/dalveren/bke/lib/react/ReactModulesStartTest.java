package com.dalveren.bke.lib.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.storage.MultiProcessStorage;
import com.facebook.react.bridge.JavaOnlyArray;


import java.io.File;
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
 * The React Native module families of the app's React instance, called from the app's start as
 * JavaScript calls them: storage, trace scenes and count-down timers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class ReactModulesStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void pagesAreLookedUpInTheConfigOfTheBundleAsked() throws Exception {
        AppRun.start();
        // Two updated bundles, each with its own page list.
        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), "9.0.0");
        for (String bundle : new String[] {"alpha", "beta"}) {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "multi_hot_update/9.0.0/" + bundle);
            assertTrue(dir.mkdirs());
            Files.write(new File(dir, ReactSDKConstant.PAGES_IN_BUNDLE).toPath(), ("{\"pages\":[\"" + bundle + "Home\"]}").getBytes());
        }
        assertTrue(ReactSDKEnvironment.get().isPageInBundle("alphaHome", "alpha.android.jsbundle"));
        assertTrue(ReactSDKEnvironment.get().isPageInBundle("betaHome", "beta.android.jsbundle"));
    }

    @Test
    public void storageKeepsWhatJavaScriptSets() {
        AppRun.start();
        AppRun.react().callNativeModule("SPSZStorage", "set", JavaOnlyArray.of("rn.lastTab", "transfer"));
        assertEquals("transfer", AppRun.promised("SPSZStorage", "get", "rn.lastTab"));
        assertEquals(null, AppRun.promised("SPSZStorage", "get", "rn.unknown"));
    }

    @Test
    public void traceScenesGiveTraceIds() throws Exception {
        AppRun.start();
        String scene = new JSONObject((String) AppRun.promised("GATrace", "beginScene", "transfer")).toString();
        String current = (String) AppRun.promised("GATrace", "getTraceId");
        assertEquals(scene, current);
        assertEquals("{}", AppRun.promised("GATrace", "beginScene", ""));
        AppRun.react().callNativeModule("GATrace", "endScene", JavaOnlyArray.of("transfer"));
        assertNotEquals(current, AppRun.promised("GATrace", "getTraceId"));
    }

    @Test
    public void countDownTimerEmitsTicksUntilItsEnd() throws Exception {
        AppRun.start();
        assertEquals(false, AppRun.promised("GACountDownTimer", "start", "{\"scene\":\"otp\",\"countDownInterval\":50}"));
        assertEquals(true, AppRun.promised("GACountDownTimer", "start",
                "{\"scene\":\"otp\",\"millisInFuture\":700,\"countDownInterval\":200}"));
        Thread.sleep(1200);
        AppRun.idle(0);
        long ticks = AppRun.react().getJSCalls().stream().filter(c -> String.valueOf(c.mArguments).contains("otp")).count();
        assertTrue("ticks: " + ticks, ticks >= 2 && ticks <= 3);
        assertFalse((Boolean) AppRun.promised("GACountDownTimer", "cancel", "otp"));
    }
}
