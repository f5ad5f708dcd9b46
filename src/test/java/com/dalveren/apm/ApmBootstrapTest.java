package com.dalveren.apm;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dalveren.apm.base.api.reporter.ReportRequestBuilder;
import com.dalveren.apm.base.api.state.ApmRunningState;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.apm.sdk.ApmConstant;
import com.dalveren.bke.lib.apm.sdk.SdkRequiredParams;
import com.dalveren.bke.lib.apm.sdk.SeaBankApm;
import com.dalveren.bke.lib.apm.sdk.SeaBankApmConfig;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK wrapper starts the APM SDK from the app's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmBootstrapTest {

    /** The app's parameters as the app passes them; no reporter, so nothing leaves the device. */
    private static class Params implements SdkRequiredParams {
        public String getRnProjectName() { return "rn"; }
        public String getSdkAppId() { return "app-id"; }
        public boolean isLogEnabled() { return false; }
        public String getChannel() { return "test"; }
        public String getAppVersion() { return "1.0"; }
        public Application getApplication() { return RuntimeEnvironment.getApplication(); }
        public String getAppKey() { return "key"; }
        public boolean isDebugEnabled() { return false; }
        public long getStartTime() { return System.currentTimeMillis(); }
        public String getCountry() { return "PH"; }
        public HashSet<ApmConstant.EnableTask> getEnableTasks() {
            return new HashSet<>(Collections.singleton(ApmConstant.EnableTask.ACTIVITY_MONITOR));
        }
        public String getRegion() { return "ph"; }
        public String getSdkVersion() { return "1"; }
        public String getDeviceId() { return "device"; }
        public List<ReportRequestBuilder> getReporters() { return Collections.emptyList(); }
        public String getBundleId() { return "bundle"; }
        public String getUserId() { return "user"; }
        public String getAppName() { return "app"; }
    }

    @Test
    public void initStartsTheSdk() {
        SeaBankApm sdk = SeaBankApm.getInstance();
        sdk.setConfig(new SeaBankApmConfig.ApmConfigBuilder(new Params()).build());
        sdk.init();
        assertTrue(sdk.isInitialized());
        ApmRunningState state = Apm.INSTANCE.runningState();
        assertTrue(state.name(), state.compareTo(ApmRunningState.INITIALIZED) >= 0);
    }
}
