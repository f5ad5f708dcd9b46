/*
 * Holds the chat view and routes show, hide, move and position calls to whichever window
 * switchWindow last picked: a floating window, or an inline one attached to the current activity.
 * The activity is kept through a weak reference, which the manager's lifecycle listener sets and
 * clears. Each window is built on first use and reused, so switching back and forth keeps the same
 * objects. The attached flag follows show and attach versus hide and remove, and until
 * switchWindow runs the window calls do nothing.
 */
package com.dalveren.sz.chatbot;

import android.app.Activity;

import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.sz.chatbot.view.ChatBotView;
import com.dalveren.sz.chatbot.window.BaseChatWindow;
import com.dalveren.sz.chatbot.window.ChatWindow;
import com.dalveren.sz.chatbot.window.FloatingChatWindow;
import com.dalveren.sz.chatbot.window.InlineChatWindow;

import java.lang.ref.WeakReference;

public class ChatWindowHost implements ChatWindow {
    private static final String TAG = "chatbot_ViewImpl";

    /**
     * Weak, so the host does not keep an activity alive after it is gone.
     */
    private WeakReference<Activity> activityRef;
    private ChatBotView chatBotView;

    private BaseChatWindow currentWindow;

    private FloatingChatWindow statusBarWindow;

    private InlineChatWindow normalWindow;
    /**
     * Set by show and addViewToActivity, cleared by hide and remove; switchWindow leaves it
     * unchanged.
     */
    private boolean attached = false;

    @Override
    public void show() {
        // Shows only when the window reports its view as not visible, so repeated calls do not
        // show it again.
        if (currentWindow != null && !currentWindow.isViewVisible()) {
            currentWindow.show();
            attached = true;
        }
    }

    public void addViewToActivity() {
        try {
            // Any Throwable from attach is logged, and attached keeps its previous value.
            if (currentWindow != null && this.activityRef != null) {
                currentWindow.attach(this.activityRef.get());
                attached = true;
            }
        } catch (Throwable t) {
            LogProvider.getLogger().error(TAG, "chatbot addView");
        }
    }

    public ChatBotView getChatBotView() {
        return chatBotView;
    }

    public void clearActivity() {
        if (this.activityRef != null) {
            this.activityRef.clear();
            this.activityRef = null;
        }
    }

    public void setActivity(Activity activity) {
        // Clears the old reference first so only one activity is held.
        clearActivity();
        this.activityRef = new WeakReference<>(activity);
    }

    public void setChatBotView(ChatBotView chatBotView) {
        this.chatBotView = chatBotView;
    }

    @Override
    public void hide() {
        if (currentWindow != null) {
            currentWindow.hide();
            attached = false;
        }
    }

    @Override
    public void setX(int x) {
        try {
            if (currentWindow != null) {
                currentWindow.setX(x);
            }
        } catch (Throwable t) {
            LogProvider.getLogger().error(TAG, "chatbot updatePosition x");
        }
    }

    @Override
    public void remove() {
        try {
            if (currentWindow != null) {
                currentWindow.remove();
                attached = false;
            }
        } catch (Throwable t) {
            LogProvider.getLogger().error(TAG, "chatbot removeView");
        }
    }

    @Override
    public void setPosition(int x, int y) {
        try {
            if (currentWindow != null) {
                currentWindow.setPosition(x, y);
            }
        } catch (Throwable t) {
            LogProvider.getLogger().error(TAG, "chatbot updatePosition");
        }

    }

    public boolean isAttached() {
        return attached;
    }

    public void switchWindow(boolean useFloating) {
        // Does nothing before setChatBotView has supplied a view.
        if (chatBotView == null) return;

        if (useFloating) {
            if (statusBarWindow == null) {
                statusBarWindow = new FloatingChatWindow(chatBotView.getContext());
                statusBarWindow.setView(chatBotView);
            }
            // The floating window offsets the view by the status bar height and resets any
            // translation left on the view.
            chatBotView.setUseStatusBarHeight(true);
            chatBotView.setTranslationX(0);
            chatBotView.setTranslationY(0);
            currentWindow = statusBarWindow;
        } else {
            if (normalWindow == null) {
                normalWindow = new InlineChatWindow();
                normalWindow.setView(chatBotView);
            }
            // The inline path keeps the view's current translation.
            chatBotView.setUseStatusBarHeight(false);
            currentWindow = normalWindow;
        }
    }

    @Override
    public void move(int dx, int dy) {
        try {
            if (currentWindow != null) {
                currentWindow.move(dx, dy);
            }
        } catch (Throwable t) {
            LogProvider.getLogger().error(TAG, "chatbot updatePosition");
        }
    }

}
