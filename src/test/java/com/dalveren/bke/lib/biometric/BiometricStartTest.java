package com.dalveren.bke.lib.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Bundle;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.ArrayList;
import java.util.List;

import ph.seabank.seabank.AppRun;
import ph.seabank.seabank.DeviceKeyStore;

/**
 * Biometrics from the app's start, on the device stand-ins: the key store ({@link DeviceKeyStore})
 * and the fingerprint sensor (Robolectric's biometric manager and prompt).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class BiometricStartTest {

    /** The key store is the device's: it is there before the app is made. */
    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
        DeviceKeyStore.install();
    }

    /** The device's sensor with a strong biometric enrolled. */
    private static void enrolled(Activity activity) {
        ShadowBiometricManager sensor = Shadow.extract(activity.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    @Test
    public void openingBiometricLoginPassesTheSensorAndBindsTheAppsKey() {
        enrolled(AppRun.start());
        String before = AppRun.http("GET", "/services/admin/biometrics", null);
        CatalystInstanceImpl js = AppRun.react();
        // A check that the sensor refuses binds nothing.
        js.callNativeModule("GABiometricService", "changeBiometricStatus", JavaOnlyArray.of("{\"enable\":true}", 401, 402));
        AppRun.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        AppRun.await(() -> js.getCallbackResult(401) != null);
        assertTrue(String.valueOf(js.getCallbackResult(401)).contains("false"));
        assertEquals(before, AppRun.http("GET", "/services/admin/biometrics", null));
        assertEquals("{\"enable\":false,\"type\":0,\"encroll\":true}", AppRun.promised("GABiometricService", "getBiometricStatus"));

        // The server asks for the biometric check, the app shows the system prompt, the sensor passes it.
        js.callNativeModule("GABiometricService", "changeBiometricStatus", JavaOnlyArray.of("{\"enable\":true}", 403, 404));
        AppRun.await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppRun.await(() -> js.getCallbackResult(403) != null);
        assertTrue(String.valueOf(js.getCallbackResult(403)), String.valueOf(js.getCallbackResult(403)).contains("true"));
        // The server holds the app's public key; the app reports biometric login as open.
        JsonObject bound = JsonParser.parseString(AppRun.http("GET", "/services/admin/biometrics", null)).getAsJsonObject();
        String key = BioKeyMapUtil.getUserBioKeyMap(AdapterCore.getUserHandler().getUserId()).get("RSAPublicKey");
        assertTrue(bound.entrySet().stream().anyMatch(device -> device.getValue().getAsString().equals(key)));
        assertEquals("{\"enable\":true,\"type\":0,\"encroll\":true}", AppRun.promised("GABiometricService", "getBiometricStatus"));
    }

    @Test
    public void aNewlyEnrolledFingerprintEndsBiometricLoginOnTheReturnToTheApp() {
        List<Activity> shown = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Shown(shown));
        Activity home = AppRun.start();
        enrolled(home);
        CatalystInstanceImpl js = AppRun.react();
        toBackgroundAndBack(shown, home);
        assertFalse(invalidated(js));
        DeviceKeyStore.enrolNewBiometric();
        toBackgroundAndBack(shown, home);
        assertTrue(invalidated(js));
    }

    /** Whether JavaScript was told that biometric login no longer holds. */
    private static boolean invalidated(CatalystInstanceImpl js) {
        for (CatalystInstanceImpl.PendingJSCall call : js.getJSCalls()) {
            if (String.valueOf(call.mArguments).contains("biometricInvalid")) {
                return true;
            }
        }
        return false;
    }

    /** The user leaves the app (every shown page stops) and comes back to its top page. */
    private static void toBackgroundAndBack(List<Activity> shown, Activity top) {
        Instrumentation device = new Instrumentation();
        for (Activity page : new ArrayList<>(shown)) {
            device.callActivityOnPause(page);
            device.callActivityOnStop(page);
        }
        AppRun.idle(100);
        assertTrue(AppProxy.getInstance().isRunInBackground());
        device.callActivityOnRestart(top);
        device.callActivityOnStart(top);
        device.callActivityOnResume(top);
        AppRun.idle(100);
    }

    /** Keeps the pages that are started and not stopped. */
    private static final class Shown implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> shown;

        Shown(List<Activity> shown) {
            this.shown = shown;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            shown.add(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            shown.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
