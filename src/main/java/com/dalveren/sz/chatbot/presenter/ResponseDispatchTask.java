/*
 * Packages one response message with its presenter so delivery can run as a Callable; each call
 * hands the message to the presenter's handleResponse.
 */
package com.dalveren.sz.chatbot.presenter;

import com.dalveren.sz.chatbot.entity.ResponseMessage;

import java.util.concurrent.Callable;

/**
 * Callable that hands a response message to the presenter.
 */
public final class ResponseDispatchTask implements Callable {

    public final ChatPresenter presenter;
    public final ResponseMessage message;

    public ResponseDispatchTask(ChatPresenter presenter, ResponseMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public final Object call() {
        presenter.handleResponse(message);
        // Always null because the task yields no result; callers can only see completion or an
        // exception from handleResponse.
        return null;
    }
}
