package com.dalveren.bke.biz.user.rn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.bke.biz.user.ui.UpdatePwdActivity;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.facebook.react.bridge.NativeArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
    public void encryptorAnswersTheKeyIndexesAndTakesThePasswordToTheNativeCipher() {
        AppRun.start();
        AppRun.call("GAEncryptor", "getPublicKeyIndex", 2000, "");
        NativeArray index = AppRun.react().getCallbackResult(1);
        assertEquals("[\"{\\\"publicKeyH\\\":\\\"5\\\",\\\"publicKeyP\\\":\\\"3\\\"}\"]", String.valueOf(index));
        // The password goes on to the native RSA block cipher, which this host does not have.
        Throwable stop = null;
        try {
            AppRun.call("GAEncryptor", "encryptPassword", 0, "{\"pwd\":\"Secret123\"}");
            await(1, index);
        } catch (RuntimeException e) {
            stop = e;
        }
        while (stop != null && !(stop instanceof UnsatisfiedLinkError)) {
            stop = stop.getCause();
        }
        assertTrue(String.valueOf(stop), stop != null && stop.getMessage().contains("RsaNativeUtils"));
        assertEquals(index, AppRun.react().getCallbackResult(1));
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
