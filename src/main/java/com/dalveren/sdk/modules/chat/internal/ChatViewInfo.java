package com.dalveren.sdk.modules.chat.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A class that holds information about the view and its context within the chat UI.
 * It uses the Builder design pattern to construct
 * references to the view, its RecyclerView, and a position value.
 */
public class ChatViewInfo {
    private View view;
    private RecyclerView recyclerView;
    /**
     * Stays 0 when setPosition is never called, the same as an explicit position 0; the view and
     * recyclerView default to null.
     */
    private int position;

    public View getView() {
        return view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Private, so instances come only from the builder; fields are copied at build time, so the
     * builder can be reused.
     */
    private ChatViewInfo(ChatViewInfoBuilder chatViewInfoBuilder) {
        this.view = chatViewInfoBuilder.view;
        this.recyclerView = chatViewInfoBuilder.recyclerView;
        this.position = chatViewInfoBuilder.position;
    }

    /**
     * The Builder class for creating new {@link ChatViewInfo} instances.
     * It has methods to set each property and a final build() method to create the instance.
     */
    public static final class ChatViewInfoBuilder {
        private View view;
        private RecyclerView recyclerView;
        private int position;
        public ChatViewInfoBuilder setView(View view) {
            this.view = view;
            return this;
        }
        public ChatViewInfoBuilder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }
        public ChatViewInfoBuilder setPosition(int position) {
            this.position = position;
            return this;
        }
        /**
         * No field is required; build() succeeds even when nothing was set.
         */
        public ChatViewInfo build() {
            return new ChatViewInfo(this);
        }
    }
}
