package com.dalveren.sz.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.network.NetworkService;
import com.dalveren.sdk.util.ResultCallback;
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity;
import com.dalveren.sz.chatbot.entity.SendDataResponseEntity;
import com.dalveren.sz.chatbot.util.AppInfoUtils;
import com.dalveren.sz.library.livechat.module.AppInfoModule;
import com.dalveren.sz.library.livechat.module.UserInfoModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The floating chat bubble: the page hands over its session, and the bubble checks it with the
 * chat server and keeps its queue state.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBotPollingTest {
    private BackendServer server;

    @After
    public void tearDown() {
        // Each case publishes its own registry; none is left for the classes that run after.
        Sdk.setConfig(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void sessionFromThePageIsCheckedWithTheChatServer() throws Exception {
        server = BackendServer.start();
        List<String> regions = new CopyOnWriteArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().startsWith("/chat/")) {
                regions.add(chain.request().header("shopee-region"));
            }
            return chain.proceed(chain.request());
        }).build();
        client.newCall(new Request.Builder().url(server.baseUrl() + "/admin/chat/s1")
                .put(RequestBody.create(MediaType.get("application/json"),
                        "{\"is_exist\":1,\"status\":20,\"queue_position\":\"3\",\"queue_position_max\":10}"))
                .build()).execute().close();
        Sdk.setConfig(new ModuleRegistry.Builder().setApplication(new AppInfoModule()).setNetwork(new NetworkService() {
            @Override
            public Retrofit getRetrofit() {
                return null;
            }

            @Override
            public OkHttpClient getHttpClient() {
                return client;
            }

            @Override
            public void loadCookies(String url, ResultCallback<List<Cookie>> callback) {
            }

            @Override
            public void saveCookie(String url, Cookie cookie, ResultCallback<Integer> callback) {
            }
        }).build());

        Application app = RuntimeEnvironment.getApplication();
        ChatBotManager bot = ChatBotManager.getInstance();
        bot.init(app);
        // The chat host, as LiveChatSdk.init sets it.
        bot.setChatUrl(server.baseUrl() + "/");
        bot.startup();
        SendDataResponseEntity answer = bot.handleJsCall("{\"action\":\"updateStatus\",\"data\":{"
                + "\"session_key\":\"s1\",\"session_id\":\"id1\",\"chat_key\":\"k1\",\"channel\":\"web\","
                + "\"agent_avatar\":\"\",\"queuing_avatar\":\"\",\"token_suffix\":\"t1\",\"chat_access_token\":\"tok\","
                + "\"chat_access_token_remain_time\":600,\"show\":true,\"pooling_domain\":\""
                + server.baseUrl() + "/\"}}");
        assertEquals(answer.getErrorMessage(), 0, answer.getError());

        bot.onResume();
        ChatLocalCacheEntity entity = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            entity = bot.getStorage().getCache(AppInfoUtils.getUserId());
            if (entity != null && entity.getStatus() == 30) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(30, entity.getStatus());
        assertEquals(3L, entity.getStatusNum());
        String seen = client.newCall(new Request.Builder().url(server.baseUrl() + "/admin/uploads/chat")
                .build()).execute().body().string();
        assertTrue(seen, seen.contains("user_session_for_native") && seen.contains("s1"));
        // The region header carries the app's region (AppInfoModule's default, VN).
        assertTrue(regions.toString(), !regions.isEmpty() && regions.stream().allMatch("VN"::equals));
    }

    @Test
    public void userIdIsTheHostUsersId() {
        UserInfoModule user = new UserInfoModule();
        Sdk.setConfig(new ModuleRegistry.Builder().setUserInfo(user).build());
        user.setUserId(7);
        assertEquals("7", AppInfoUtils.getUserId());
    }

    @Test
    public void environmentIsTheAppsEnvironment() {
        Sdk.setConfig(new ModuleRegistry.Builder().setApplication(new AppInfoModule()).build());
        assertEquals("test", AppInfoUtils.getEnvironment());
    }
}
