package com.dalveren.sz.library.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.sdk.Sdk;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.FixMethodOrder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @Test
    public void bubblePollsTheChatServerWithThePageSession() throws Exception {
        Activity home = start();
        AppRun.call("GALiveChat", "showLiveChatPage", 0, "{\"url\":\"https://chatbot.company.example/?from=help\"}");
        ActivityController<DefaultLiveChatActivity> page =
                Robolectric.buildActivity(DefaultLiveChatActivity.class, AppRun.next(home)).setup();
        String server = AppRun.backend().baseUrl();
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(server + "/admin/chat_messages/s1")
                .post(RequestBody.create(MediaType.get("application/json"),
                        "{\"type\":\"QUEUEUPDATE\",\"message\":{\"queue_position\":2}}"))
                .build()).execute().close();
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
        String seen = "";
        for (int i = 0; i < 50 && !seen.contains("chat_message"); i++) {
            AppRun.idle(100);
            Thread.sleep(50);
            seen = client.newCall(new Request.Builder().url(server + "/admin/uploads/chat").build()).execute().body().string();
        }
        assertTrue(seen, seen.contains("/chat_message") && seen.contains("s1"));
    }
}
