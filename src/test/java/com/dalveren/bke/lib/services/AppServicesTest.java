package com.dalveren.bke.lib.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.touchid.FingerManagerListener;
import com.dalveren.bke.lib.biometric.touchid.FingerprintUtil;
import com.dalveren.bke.lib.hotupdate.res.core.HotUpdateCore;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyLayoutFactory;
import com.dalveren.bke.lib.hotupdate.res.core.ProxyResources;
import com.dalveren.bke.lib.hotupdate.res.manager.HotResManager;
import com.dalveren.bke.lib.ota.AppUpdateChecker;
import com.dalveren.bke.lib.ota.core.OtaUpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App services: translation hot update, in-app update check, biometrics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppServicesTest {

    /** A pulled translation replaces a packaged string, in getString and in inflated layouts. */
    @Test
    public void hotTranslationSwapsStringAndInflatedText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        HotUpdateCore.init(activity.getApplication());
        HashMap<String, String> pulled = new HashMap<>();
        pulled.put("bke_strategy_recover_title", "Restored %@");
        HotResManager.getInstance().putAllFormatted(pulled);

        ProxyResources proxy = new ProxyResources(activity.getAssets(), activity.getResources().getDisplayMetrics(),
                activity.getResources().getConfiguration(), activity.getResources());
        proxy.setTextStrategy(() -> true);
        int stringId = activity.getResources().getIdentifier("bke_strategy_recover_title", "string", activity.getPackageName());
        assertEquals("Restored %s", proxy.getString(stringId));

        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        inflater.setFactory2(new ProxyLayoutFactory(activity, proxy));
        int layoutId = activity.getResources().getIdentifier("bke_activity_strategy_recover", "layout", activity.getPackageName());
        View root = inflater.inflate(layoutId, null);
        assertEquals("Restored %s", ((TextView) ((ViewGroup) root).getChildAt(0)).getText().toString());
    }

    /** The update check reports the store's newest version and whether it is newer. */
    @Test
    public void updateCheckReportsStoreVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int installed = (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        List<int[]> answers = new ArrayList<>();
        OtaUpdateListener listener = new OtaUpdateListener() {
            @Override
            public void onVersionInfo(int versionCode, int updateStatus) {
                answers.add(new int[]{versionCode, updateStatus});
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        };
        AppUpdateChecker.getInstance().checkUpdate(context, listener);
        System.setProperty("playstore.versionCode", String.valueOf(installed + 1));
        try {
            AppUpdateChecker.getInstance().checkUpdate(context, listener);
        } finally {
            System.clearProperty("playstore.versionCode");
        }
        assertEquals(installed, answers.get(0)[0]);
        assertEquals(1, answers.get(0)[1]);
        assertEquals(installed + 1, answers.get(1)[0]);
        assertEquals(2, answers.get(1)[1]);
    }

    /** Biometric status follows the sensor; without usable hardware authentication reports it. */
    @Test
    public void biometricStatusAndUnavailableSensor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        ShadowBiometricManager sensor = Shadow.extract(activity.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        assertTrue(FingerprintUtil.checkFingerprintStatus(activity) < 0);
        List<String> outcomes = new ArrayList<>();
        new FingerManager.Builder(activity).setListener(recorder(outcomes)).build();
        assertTrue(outcomes.toString(), outcomes.contains("hw") || outcomes.contains("none"));

        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        assertEquals(1, FingerManager.getAuthenticateStatus(activity));
    }

    private static FingerManagerListener recorder(List<String> outcomes) {
        return new FingerManagerListener() {
            public void log(String message) { }
            public void onSucceeded() { outcomes.add("ok"); }
            public void onFailed() { outcomes.add("failed"); }
            public void onCancel() { outcomes.add("cancel"); }
            public void onLock() { outcomes.add("lock"); }
            public void onNoneEnrolled() { outcomes.add("none"); }
            public void onHwUnavailable() { outcomes.add("hw"); }
            public void onDataChange() { outcomes.add("changed"); }
        };
    }
}
