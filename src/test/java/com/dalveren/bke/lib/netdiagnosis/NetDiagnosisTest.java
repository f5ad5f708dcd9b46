package com.dalveren.bke.lib.netdiagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import backend.BackendServer;

import com.dalveren.bke.lib.netdiagnosis.core.CoreConfigInfo;
import com.dalveren.bke.lib.netdiagnosis.core.NetDiagnosis;
import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisListener;
import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.DiagnosisBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.dalveren.bke.lib.netdiagnosis.core.task.TaskChain;
import com.dalveren.bke.lib.netdiagnosis.core.task.http.HttpTask;
import com.dalveren.bke.lib.netdiagnosis.core.task.net.NetTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Network diagnosis: a task chain runs, its records are stored, and the report reaches the APM
 * event endpoint of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisTest {

    private BackendServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void chainRecordsAreStoredAndReported() throws Exception {
        server = BackendServer.start();
        // A validated network, so the chain goes on past the network check.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        initDiagnosis();

        List<DiagnosisPo> loaded = new ArrayList<>();
        TaskChain chain = TaskChain.startWith(NetTask.create())
                .appendTask(HttpTask.builder(server.baseUrl() + "/echo").build());
        chain.setCallback(new DiagnosisListener() {
            @Override
            public void onRecordSaved(DiagnosisPo diagnosisPo) {
            }

            @Override
            public void onRecordsLoaded(List<DiagnosisPo> diagnosisPoList, String jsonFilePath) {
                loaded.addAll(diagnosisPoList);
            }

            @Override
            public void onError(String error) {
            }
        });
        chain.start();
        assertEquals(2, loaded.size());

        String events = "";
        for (int i = 0; i < 100 && !events.contains("user-7"); i++) {
            Thread.sleep(50);
            events = new OkHttpClient().newCall(new Request.Builder()
                    .url(server.baseUrl() + "/admin/uploads/event").build()).execute().body().string();
        }
        assertTrue(events, events.contains("user-7") && events.contains("2.51.0"));
    }

    @Test
    public void onlyAFailedTaskIsReportedAndTheChainStillEnds() throws Exception {
        server = BackendServer.start();
        initDiagnosis();
        List<String> errors = new ArrayList<>();
        List<String> ended = new ArrayList<>();
        DiagnosisListener listener = new DiagnosisListener() {
            @Override
            public void onRecordSaved(DiagnosisPo diagnosisPo) {
            }

            @Override
            public void onRecordsLoaded(List<DiagnosisPo> diagnosisPoList, String chainId) {
                ended.add(chainId);
            }

            @Override
            public void onError(String taskName) {
                errors.add(taskName);
            }
        };
        // A task that succeeds is not reported as an error.
        TaskChain.startWithCallback(HttpTask.builder(server.baseUrl() + "/echo").build(), listener).start();
        assertEquals(Collections.emptyList(), errors);
        assertEquals(1, ended.size());

        // A task that fails is reported once, and its chain still ends.
        TaskChain.startWithCallback(new DiagnosisTask<DiagnosisBo>() {
            @Override
            public String getTaskName() {
                return "failing";
            }

            @Override
            public DiagnosisBo execute() {
                throw new IllegalStateException("no route to host");
            }
        }, listener).start();
        assertEquals(Collections.singletonList("failing"), errors);
        assertEquals(2, ended.size());
    }

    /** Diagnosis uploads go to the stand-in, with the app version and user the reports carry. */
    private void initDiagnosis() {
        NetDiagnosis.getInstance().init(RuntimeEnvironment.getApplication(),
                new CoreConfigInfo.CoreConfigInfoBuilder()
                        .withUploadUrl(server.baseUrl() + "/apms/v1/event")
                        .withMoreInfoInf(new CoreConfigInfo.MoreInfoProvider() {
                            @Override
                            public String getMoreInfo() {
                                return "2.51.0";
                            }

                            @Override
                            public String getExtraInfo() {
                                return "user-7";
                            }
                        }).build());
    }
}
