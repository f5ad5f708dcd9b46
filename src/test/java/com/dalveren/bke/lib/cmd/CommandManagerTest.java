package com.dalveren.bke.lib.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.NoOpNetworkFactory;
import com.dalveren.bke.lib.abstractcore.DefaultAppEnvHandler;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;
import com.dalveren.bke.lib.cmd.handler.CmdHandler;
import com.dalveren.bke.lib.cmd.net.RequestParams;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.NetConfig;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.converter.CustomGsonConverterFactory;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Remote strategies against the backend stand-in: the batch fetch caches the strategy sets, and a
 * strategy (cached or requested by tag) runs its command chain through the registered handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest {

    private static final String STRATEGY = "{\"tag\":\"issue-1\",\"business\":\"CRASH\",\"cmds\":["
            + "{\"id\":\"a\",\"cmd\":\"record\",\"args\":{\"n\":1},\"next\":[\"b\"]},"
            + "{\"id\":\"b\",\"cmd\":\"record\",\"args\":{\"n\":2}}]}";

    private BackendServer server;
    private final List<String> executed = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fetchedStrategiesAreCachedAndRunTheirCommandChain() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        StorageManager2.getInstance().initStorage();
        AdapterCore.adaptAppEnv(new DefaultAppEnvHandler() {
            @Override
            public String getAppKey() {
                return server.baseUrl();
            }
        });
        NetManager.init(new NetConfig.Builder(app).baseUrl(server.baseUrl() + "/").allowHttp(true).build());
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
                .client(NetManager.getInstance().httpClient)
                .addConverterFactory(new CustomGsonConverterFactory(null))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        ApiGenerator.adaptRetrofit(retrofit);
        AdapterCore.adaptNet(new NoOpNetworkFactory() {
            @Override
            public Retrofit getDefaultRetrofit() {
                return retrofit;
            }
        });
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/admin/strategy/Crash")
                .put(RequestBody.create(MediaType.parse("application/json"), STRATEGY)).build()).execute().close();
        CommandManager commands = CommandManager.getInstance();
        commands.setHeaders(new java.util.HashMap<>());
        commands.registerCommand("record", new CmdHandler() {
            @Override
            public void execute(Command cmd) {
                executed.add(cmd.args.toString());
            }

            @Override
            public void executeWithList(Command cmd, Command[] commandQueue) {
                execute(cmd);
            }
        });

        commands.fetchStrategyCollection();
        StrategyCacheManager cache = StrategyCacheManager.getInstance();
        await(() -> cache.getStrategyCollection().crash != null
                && cache.getStrategyCollection().crash.strategies.containsKey("issue-1"));
        assertTrue(cache.executeCrashStrategy("issue-1"));
        assertEquals(2, executed.size());
        assertTrue(executed.get(0).contains("1") && executed.get(1).contains("2"));

        RequestParams byTag = new RequestParams();
        byTag.tag = "issue-1";
        byTag.business = "CRASH";
        CompletableFuture<ReportConfig> ran = new CompletableFuture<>();
        commands.requestStrategy(byTag, new CommandManager.StrategyCallback() {
            @Override
            public void onStart(ReportConfig strategy) {
            }

            @Override
            public void onSuccess(ReportConfig strategy) {
                ran.complete(strategy);
            }

            @Override
            public void onFailure() {
                ran.completeExceptionally(new AssertionError("strategy request failed"));
            }
        }, true);
        assertEquals("issue-1", ran.get(10, TimeUnit.SECONDS).tag);
        assertEquals(4, executed.size());
    }

    @Test
    public void recoverScreenFinishesWhenNoLaunchStrategyIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, "ph.seabank.seabank", false, 1, "2.51.0", true, "");
        StrategyRecoverActivity activity = Robolectric.buildActivity(StrategyRecoverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }
}
