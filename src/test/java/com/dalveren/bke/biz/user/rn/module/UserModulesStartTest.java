package com.dalveren.bke.biz.user.rn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.dalveren.bke.biz.user.ui.UpdatePwdActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import ph.seabank.seabank.AppRun;

/**
 * The user React Native modules called as JavaScript calls them, and the userInfo web bridge, from
 * the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class UserModulesStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void pinTriesAreAskedForThePhoneSetBySoftToken() throws Exception {
        AppRun.start();
        AppRun.http("PUT", "/user/admin/account/9172000001", "registered-password");
        AppRun.call("GARNSoftToken", "didUpdatePhone", 0, "9172000009");
        NativeArray refused = AppRun.react().getCallbackResult(2);
        AppRun.call("GAPinInfo", "getPinTimes", 0);
        assertEquals("[{\"code\":\"4010014\",\"message\":\"This mobile number is not registered\"}]",
                String.valueOf(await(2, refused)).replaceAll(",\"(userInfo|nativeStackAndroid)\":[^,}]*", ""));
        AppRun.call("GARNSoftToken", "didUpdatePhone", 0, "9172000001");
        NativeArray resolved = AppRun.react().getCallbackResult(1);
        AppRun.call("GAPinInfo", "getPinTimes", 0);
        assertEquals("[5]", String.valueOf(await(1, resolved)));
    }

    @Test
    public void sceneCenterOpensTheChangePasswordPage() {
        AppRun.start();
        AppRun.call("GASceneCenter", "startChangePassword", 0);
        AppRun.idle(0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdatePwdActivity.class, AppRun.show(next).getClass());
    }

    @Test
    public void encryptorAnswersTheKeyIndexesAndCannotEncryptWithoutTheHiddenKeys() {
        AppRun.start();
        AppRun.call("GAEncryptor", "getPublicKeyIndex", 2000, "");
        NativeArray index = AppRun.react().getCallbackResult(1);
        assertEquals("[\"{\\\"publicKeyH\\\":\\\"5\\\",\\\"publicKeyP\\\":\\\"3\\\"}\"]", String.valueOf(index));
        // The password's keys H and P are hidden strings that stay undecoded: JS gets the random
        // but neither ciphertext nor key.
        AppRun.call("GAEncryptor", "encryptPassword", 0, "{\"pwd\":\"Secret123\"}");
        await(1, index);
        String answer = String.valueOf(AppRun.react().getCallbackResult(1));
        assertTrue(answer, answer.contains("random") && !answer.contains("secretData") && !answer.contains("ek"));
    }

    @Test
    public void biometricStatusFollowsTheSensorAndTheServersDeviceCheck() {
        Activity home = AppRun.start();
        ShadowBiometricManager sensor = Shadow.extract(home.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        AppRun.call("GABiometricService", "getBiometricStatus", 2000);
        assertEquals("[\"{\\\"enable\\\":false,\\\"type\\\":-1,\\\"encroll\\\":false}\"]",
                String.valueOf(AppRun.react().getCallbackResult(1)));
        assertFalse(AppRun.http("GET", "/user/admin/requests", null).contains("/v2/biometrics/verify-device"));

        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        NativeArray before = AppRun.react().getCallbackResult(1);
        AppRun.call("GABiometricService", "getBiometricStatus", 0);
        // The server allows the device; no key of this user is bound yet, so biometrics are off.
        assertEquals("[\"{\\\"enable\\\":false,\\\"type\\\":0,\\\"encroll\\\":true}\"]",
                String.valueOf(await(1, before)));
        assertTrue(AppRun.http("GET", "/user/admin/requests", null).contains("/v2/biometrics/verify-device"));
    }

    @Test
    public void phoneUpdateAndFacialCheckAnswerTheirPromises() {
        AppRun.start();
        CatalystInstanceImpl js = AppRun.react();
        js.callNativeModule("GARNSoftToken", "didUpdatePhone", JavaOnlyArray.of("9172000009", 7001, 7002));
        js.callNativeModule("GASceneCenter", "facialVerifyCheck", JavaOnlyArray.of(7003, 7004));
        AppRun.idle(0);
        assertNotNull("didUpdatePhone left JavaScript waiting", js.getCallbackResult(7001));
        assertNotNull("facialVerifyCheck left JavaScript waiting", js.getCallbackResult(7003));
    }

    @Test
    public void webUserInfoAnswersTheSession() {
        Activity page = AppRun.openWeb(AppRun.start(), "https://help.finapp.example/index.html");
        String answer = AppRun.bridge(page, "userInfo", "null");
        assertTrue(answer, answer.contains("\"data\":{\"shopeeUid\":0,\"uid\":\"\",\"isLogin\":false}"));
    }

    /** Waits for a new answer on the promise callback id. */
    private static NativeArray await(int id, NativeArray before) {
        for (int i = 0; i < 100 && AppRun.react().getCallbackResult(id) == before; i++) {
            AppRun.idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return AppRun.react().getCallbackResult(id);
    }

}
