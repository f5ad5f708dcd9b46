package com.dalveren.sz.livechat.addon.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.dalveren.sz.chatbot.provider.ChatBotProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat page's JavaScript bridge: a message the page sends reaches its module, and the answer
 * comes back to the page under the message's callback id.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatWebBridgeTest {

    @Test
    public void pageMessageReachesTheChatBubbleModuleAndIsAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        WebBridge bridge = new WebBridge.WebBridgeBuilder()
                .addInternalPackage(new ChatBotProvider().getWebBridges(activity).get(0))
                .build();
        bridge.attachView(webView);
        assertSame(bridge, shadowOf(webView).getJavascriptInterface("WebBridge"));

        bridge.onShowView();
        bridge.sendMsg("{\"handlerName\":\"sendDataToFloatingChatBubble\",\"callbackId\":\"cb7\","
                + "\"data\":{\"chatData\":\"{}\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"callbackId\":\"cb7\"") && script.contains("\"error\":1"));
    }
}
