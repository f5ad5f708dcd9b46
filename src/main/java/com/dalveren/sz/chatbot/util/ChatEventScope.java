/*
 * Source-only string annotation that limits a value to one of three chat phases, queue, live chat
 * or end, as checked by lint.
 */
package com.dalveren.sz.chatbot.util;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
        ChatEventScope.QUEUE,
        ChatEventScope.LIVE_CHAT,
        ChatEventScope.END
})
public @interface ChatEventScope {
    String QUEUE = "queue";
    String LIVE_CHAT = "live_chat";
    String END = "end";
}
