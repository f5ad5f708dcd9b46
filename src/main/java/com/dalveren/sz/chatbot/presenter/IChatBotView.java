/*
 * Callbacks a presenter uses to drive the chat screen: start and finish, tag changes, sent
 * messages, timeouts, session events and error text.
 */
package com.dalveren.sz.chatbot.presenter;

public interface IChatBotView {

    void onStart();

    void onFinish();

    void onTagChanged(String tag);

    void onMessageSent(String msg);

    void onTimeoutChanged(long took, long timeout);

    void onChatEnded();

    void onSessionStarted(long roomId);

    void onSessionUpdated(int type, long roomId);

    void showErrorMsg(String error);
}
