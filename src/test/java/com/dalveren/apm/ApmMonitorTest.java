package com.dalveren.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.dalveren.apm.activity.monitor.meta.ActivityMeta;
import com.dalveren.apm.activity.monitor.meta.ActivityMetaStore;
import com.dalveren.apm.base.ApmContext;
import com.dalveren.apm.base.ApmGlobal;
import com.dalveren.apm.base.api.info.TaskInfo;
import com.dalveren.apm.base.api.net.NetRequest;
import com.dalveren.apm.base.api.params.AppSessionParams;
import com.dalveren.apm.base.api.params.PushTokenChannel;
import com.dalveren.apm.base.api.reporter.ReportPacket;
import com.dalveren.apm.base.api.reporter.ReportRequest;
import com.dalveren.apm.base.cache.ApmCache;
import com.dalveren.apm.base.extension.FastLazyImpl;
import com.dalveren.apm.base.report.ReportFactory;
import com.dalveren.apm.base.report.ReportManager;
import com.dalveren.apm.base.task.ReportTasksKt;
import com.dalveren.apm.filecache.service.CacheLocation;
import com.dalveren.apm.filecache.service.FileCacheService;
import com.dalveren.apm.filecache.service.clean.CleanStrategies;
import com.dalveren.apm.filecache.service.extension.CacheFilesKt;
import com.dalveren.apm.filecache.service.path.PathProviders;
import com.dalveren.apm.looper.utils.StackSampler;
import com.dalveren.apm.looper.utils.StackTracer;
import com.dalveren.apm.net.meta.OkHttpCache;
import com.dalveren.apm.net.process.NetProcessInfo;
import com.dalveren.apm.net.record.NetLogManager;
import com.dalveren.apm.ui.ApmProblemDetailActivity;
import com.dalveren.apm.ui.R;
import com.dalveren.apm.ui.net.CurlCommandKtKt;
import com.dalveren.apm.ui.preview.ApmProblemsActivity;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The monitors record what the app does, records reach the reporters, and the debug screens show
 * recorded data.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmMonitorTest {

    private static void startSdkContext() {
        ApmGlobal.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        ApmContext.INSTANCE.setMonitorEnabled(true);
        ApmContext.INSTANCE.setParams(new AppSessionParams("app", "1.0", "uuid", null, "", 0f, null,
                null, null, PushTokenChannel.Unknown, null, null, null, null, "", "", null, null, ""));
    }

    @Test
    public void activityHooksReachTheActivityMonitor() {
        startSdkContext();
        ApmProblemDetailActivity activity =
                Robolectric.buildActivity(ApmProblemDetailActivity.class).setup().get();
        ActivityMeta meta = ActivityMetaStore.INSTANCE.getMetas().get(activity.hashCode());
        assertNotNull(meta);
        assertTrue(meta.getCreated());
        assertTrue(meta.getCreateBeginTime() > 0 && meta.getCreateEndTime() >= meta.getCreateBeginTime());
        assertTrue(meta.getResumeEndTime() >= meta.getCreateEndTime());
    }

    @Test
    public void recordsAreHeldUntilStartThenSentToEveryReporter() {
        startSdkContext();
        List<ReportPacket> sent = new ArrayList<>();
        ReportManager.INSTANCE.addReporter(() -> new ReportRequest() {
            @Override
            public void send(ReportPacket packet) {
                sent.add(packet);
            }

            @Override
            public String getUrl() {
                return null;
            }
        });
        ReportManager.INSTANCE.init();
        ReportTasksKt.runReportTask(new TaskInfo("activity"));
        assertEquals(0, sent.size());
        ReportFactory.INSTANCE.start();
        ReportTasksKt.runReportTask(new TaskInfo("startup"));
        assertEquals(2, sent.size());
        assertEquals("activity", sent.get(0).getData().getTaskName());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                sent.get(1).getCommon().getApplicationId());
    }

    @Test
    public void problemsScreenListsSavedIssues() throws Exception {
        startSdkContext();
        FileCacheService.INSTANCE.init(RuntimeEnvironment.getApplication());
        ApmCache.INSTANCE.save(new TaskInfo("block"));
        ApmProblemsActivity activity = Robolectric.buildActivity(ApmProblemsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_problems);
        assertFilled(list);
    }

    @Test
    public void problemsScreenListsReportsOfTheDataDirectoryWhenTheCacheIsEmpty() throws Exception {
        startSdkContext();
        FileCacheService.INSTANCE.init(RuntimeEnvironment.getApplication());
        FilesKt.deleteRecursively(new File(ApmCache.INSTANCE.getROOT_CACHE_PATH()));
        File dir = new File(ApmCache.INSTANCE.getROOT_DATA_PATH(), "crash");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileWriter out = new FileWriter(new File(dir, "crash.txt"))) {
            out.write("crash: boom");
        }
        ApmProblemsActivity activity = Robolectric.buildActivity(ApmProblemsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_problems);
        assertFilled(list);
    }

    @Test
    public void requestWithAPercentSignInItsParamsIsRecorded() {
        startSdkContext();
        NetRequest request = new NetRequest("okhttp", "1");
        request.setUrlParams("discount=100%");
        OkHttpCache.INSTANCE.addRecord(request);
        assertEquals("discount=100%", request.getUrlParams());
    }

    @Test
    public void stackTracerSamplesAgainAfterARestart() throws Exception {
        AtomicInteger ticks = new AtomicInteger();
        StackTracer tracer = new StackTracer(Looper.getMainLooper(), new StackSampler() {
            @Override
            public long getIntervalMillis() {
                ticks.incrementAndGet();
                return 20L;
            }

            @Override
            public Object sample(Thread thread, long time, Continuation<? super com.dalveren.apm.looper.meta.StackSampler> cont) {
                return null;
            }
        });
        tracer.start();
        tracer.stop();
        Thread.sleep(100);
        ticks.set(0);
        tracer.start();
        long deadline = System.currentTimeMillis() + 2_000;
        while (ticks.get() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        tracer.stop();
        assertTrue(ticks.get() > 0);
    }

    @Test
    public void netLogsAfterABrokenRecordAreStillRead() throws Exception {
        startSdkContext();
        FileCacheService.INSTANCE.init(RuntimeEnvironment.getApplication());
        NetLogManager.INSTANCE.todayLogs("net");
        CacheLocation location = FileCacheService.INSTANCE.getOrCreate("ApmNet/net", true,
                PathProviders.INSTANCE.getDEFAULT(), CleanStrategies.INSTANCE.getTEN_MB());
        try (FileWriter out = new FileWriter(CacheFilesKt.getSimpleFile(location, "ApmNet-", null))) {
            out.write("{\"contentType\":\n#EndRequest#\n{\"contentType\":\"json\"}\n#EndRequest#\n");
        }
        List<NetProcessInfo> logs = NetLogManager.INSTANCE.todayLogs("net");
        assertEquals(1, logs.size());
        assertEquals("json", logs.get(0).getContentType());
    }

    @Test
    public void curlCommandOfARecordedRequestEndsWithItsUrl() {
        NetRequest request = new NetRequest("okhttp", "1");
        request.setUrl("https://example.com/a");
        NetProcessInfo info = new NetProcessInfo(request, null, null, "GET", null, null, null, null,
                false, -1, -1, -1, -1);
        assertEquals("curl -X GET 'https://example.com/a'", CurlCommandKtKt.toCurl(info));
    }

    /** The files are scanned on the IO pool and the list filled back on the main thread. */
    private static void assertFilled(RecyclerView list) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test(timeout = 10_000)
    public void lazyValueIsBuiltAgainAfterItsInitializerThrew() {
        int[] calls = {0};
        FastLazyImpl<String> lazy = new FastLazyImpl<>(() -> {
            if (calls[0]++ == 0) {
                throw new IllegalStateException("not ready yet");
            }
            return "ready";
        });
        try {
            lazy.getValue();
            fail("the first initializer call throws");
        } catch (IllegalStateException expected) {
            // The next read must run the initializer again instead of waiting forever.
        }
        assertEquals("ready", lazy.getValue());
    }
}
