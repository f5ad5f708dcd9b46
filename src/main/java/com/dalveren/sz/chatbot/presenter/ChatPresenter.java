package com.dalveren.sz.chatbot.presenter;

import com.dalveren.sz.chatbot.entity.ResponseMessage;

/**
 * Takes one polled response message off the network thread.
 */
public interface ChatPresenter {
    void handleResponse(ResponseMessage message);
}
