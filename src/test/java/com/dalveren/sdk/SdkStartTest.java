package com.dalveren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity;
import com.dalveren.sz.chatbot.util.AppInfoUtils;
import com.dalveren.sz.chatbot.util.ChatLocalCacheStore;
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * The host-module SDK from the app's start: the start's live-chat task sets the host modules
 * (Sdk.setConfig), and the chat bubble that runs on them keeps the chat session that the chat page
 * hands it as JSON in its preferences store, where a store opened afresh reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
public class SdkStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }

    @Test
    public void chatBubbleKeepsThePageSessionInItsJsonStore() throws Exception {
        Activity home = AppRun.start();
        AppRun.await(() -> Sdk.getConfig() != null);
        AppRun.call("GALiveChat", "showLiveChatPage", 0, "{\"url\":\"https://chatbot.company.example/?from=help\"}");
        ActivityController<DefaultLiveChatActivity> page =
                Robolectric.buildActivity(DefaultLiveChatActivity.class, AppRun.next(home)).setup();
        String server = AppRun.backend().baseUrl();
        AppRun.http("POST", "/admin/chat_messages/s7",
                "{\"type\":\"QUEUEUPDATE\",\"message\":{\"queue_position\":3}}");
        JsonObject data = JsonParser.parseString("{\"session_key\":\"s7\",\"session_id\":\"id7\",\"chat_key\":\"k7\","
                + "\"channel\":\"web\",\"agent_avatar\":\"\",\"queuing_avatar\":\"\",\"token_suffix\":\"t7\","
                + "\"chat_access_token\":\"tok7\",\"chat_access_token_remain_time\":600,\"show\":true,"
                + "\"pooling_domain\":\"" + server + "/\"}").getAsJsonObject();
        JsonObject chatData = new JsonObject();
        chatData.addProperty("action", "toggleShow");
        chatData.add("data", data);
        JsonObject message = new JsonObject();
        message.addProperty("chatData", chatData.toString());
        AppRun.bridge(page.get(), "sendDataToFloatingChatBubble", message.toString());
        page.pause().resume();

        // The user the host's user module names keys the entry.
        String user = AppInfoUtils.getUserId();
        AppRun.await(() -> AppRun.http("GET", "/admin/uploads/chat", null).contains("s7"));
        AppRun.await(() -> stored(user) != null && "s7".equals(stored(user).getSessionKey()));
        ChatLocalCacheEntity entry = stored(user);
        assertEquals("id7", entry.getSessionId());
        assertEquals("tok7", entry.getAccessToken());
        assertTrue(entry.getShow());
    }

    /** The session kept for the user, read through a store opened afresh over the preferences. */
    private static ChatLocalCacheEntity stored(String user) {
        return new ChatLocalCacheStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences(ChatLocalCacheStore.STORE_NAME, Context.MODE_PRIVATE)).getCache(user);
    }
}
