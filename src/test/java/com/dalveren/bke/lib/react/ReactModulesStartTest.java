package com.dalveren.bke.lib.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        AppRun.idle(0);
        NativeArray answer = js.getCallbackResult(resolve);
        return answer == null ? null : answer.toArrayList().get(0);
    }

    @Test
    public void storageKeepsWhatJavaScriptSets() {
        AppRun.start();
        AppRun.react().callNativeModule("SPSZStorage", "set", JavaOnlyArray.of("rn.lastTab", "transfer"));
        assertEquals("transfer", promised("SPSZStorage", "get", "rn.lastTab"));
        assertEquals(null, promised("SPSZStorage", "get", "rn.unknown"));
    }

    @Test
    public void traceScenesGiveTraceIds() throws Exception {
        AppRun.start();
        String scene = new JSONObject((String) promised("GATrace", "beginScene", "transfer")).toString();
        String current = (String) promised("GATrace", "getTraceId");
        assertEquals(scene, current);
        assertEquals("{}", promised("GATrace", "beginScene", ""));
        AppRun.react().callNativeModule("GATrace", "endScene", JavaOnlyArray.of("transfer"));
        assertNotEquals(current, promised("GATrace", "getTraceId"));
    }

    @Test
    public void countDownTimerEmitsTicksUntilItsEnd() throws Exception {
        AppRun.start();
        assertEquals(false, promised("GACountDownTimer", "start", "{\"scene\":\"otp\",\"countDownInterval\":50}"));
        assertEquals(true, promised("GACountDownTimer", "start",
                "{\"scene\":\"otp\",\"millisInFuture\":700,\"countDownInterval\":200}"));
        Thread.sleep(1200);
        AppRun.idle(0);
        long ticks = AppRun.react().getJSCalls().stream().filter(c -> String.valueOf(c.mArguments).contains("otp")).count();
        assertTrue("ticks: " + ticks, ticks >= 2 && ticks <= 3);
        assertFalse((Boolean) promised("GACountDownTimer", "cancel", "otp"));
    }
}
