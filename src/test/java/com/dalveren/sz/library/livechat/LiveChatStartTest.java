package com.dalveren.sz.library.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity;
import com.dalveren.sz.chatbot.util.AppInfoUtils;
import com.dalveren.sz.chatbot.util.ChatLocalCacheStore;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.FixMethodOrder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ph.seabank.seabank.AppRun;

/**
 * The live-chat page run from the app's start: the React Native module opens it, its bridge
 * answers the page, and the chat bubble polls the chat server with the session the page hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class)
// The chat SDK starts once per process and watches the first start's activities: the bubble's
// test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LiveChatStartTest {

    @BeforeClass
    public static void startBackend() {
        AppRun.backend();
    }


    /** The main page once the start's live-chat task has set the chat SDK up. */
    private static Activity start() throws InterruptedException {
        Activity home = AppRun.start();
        for (int i = 0; i < 100 && Sdk.getConfig() == null; i++) {
            Thread.sleep(50);
        }
        AppRun.idle(0);
        return home;
    }

    /** Opens the chat page as the app's JavaScript does, through GALiveChat.showLiveChatPage. */
    private static Activity openChat(Activity home) {
        AppRun.call("GALiveChat", "showLiveChatPage", 0, "{\"url\":\"https://chatbot.company.example/?from=help\"}");
        Activity chat = AppRun.show(AppRun.next(home));
        assertEquals(DefaultLiveChatActivity.class, chat.getClass());
        return chat;
    }

    @Test
    public void reactModuleOpensTheChatPageWhoseBridgeAnswers() throws Exception {
        Activity chat = openChat(start());
        String answer = AppRun.bridge(chat, "checkVersion", "{}");
        assertTrue(answer, answer.contains("\"callbackId\":\"cb\"") && answer.contains("\"version\":1"));
    }

    /**
     * The bubble runs on the host modules that the start sets (Sdk.setConfig): it polls the chat server
     * with the session the page hands it and keeps that session as JSON in its preferences store, where
     * a store opened afresh reads it back for the user that the host's user module names.
     */
    @Test
    public void bubblePollsTheChatServerAndKeepsThePageSessionInItsJsonStore() throws Exception {
        Activity home = start();
        AppRun.call("GALiveChat", "showLiveChatPage", 0, "{\"url\":\"https://chatbot.company.example/?from=help\"}");
        ActivityController<DefaultLiveChatActivity> page =
                Robolectric.buildActivity(DefaultLiveChatActivity.class, AppRun.next(home)).setup();
        String server = AppRun.backend().baseUrl();
        AppRun.http("POST", "/admin/chat_messages/s1", "{\"type\":\"QUEUEUPDATE\",\"message\":{\"queue_position\":2}}");
        JsonObject data = JsonParser.parseString("{\"session_key\":\"s1\",\"session_id\":\"id1\",\"chat_key\":\"k1\","
                + "\"channel\":\"web\",\"agent_avatar\":\"\",\"queuing_avatar\":\"\",\"token_suffix\":\"t1\","
                + "\"chat_access_token\":\"tok\",\"chat_access_token_remain_time\":600,\"show\":true,"
                + "\"pooling_domain\":\"" + server + "/\"}").getAsJsonObject();
        JsonObject chatData = new JsonObject();
        chatData.addProperty("action", "toggleShow");
        chatData.add("data", data);
        JsonObject message = new JsonObject();
        message.addProperty("chatData", chatData.toString());
        String answer = AppRun.bridge(page.get(), "sendDataToFloatingChatBubble", message.toString());
        assertTrue(answer, answer.contains("\"error\":0"));
        page.pause().resume();
        AppRun.await(() -> {
            String seen = AppRun.http("GET", "/admin/uploads/chat", null);
            return seen.contains("/chat_message") && seen.contains("s1");
        });
        String user = AppInfoUtils.getUserId();
        AppRun.await(() -> stored(user) != null && "s1".equals(stored(user).getSessionKey()));
        ChatLocalCacheEntity entry = stored(user);
        assertEquals("id1", entry.getSessionId());
        assertEquals("tok", entry.getAccessToken());
        assertTrue(entry.getShow());
    }

    /** The session kept for the user, read through a store opened afresh over the preferences. */
    private static ChatLocalCacheEntity stored(String user) {
        return new ChatLocalCacheStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences(ChatLocalCacheStore.STORE_NAME, Context.MODE_PRIVATE)).getCache(user);
    }
}
