/*
 * Operations any chat window offers: visibility, placement, moving, removal.
 */
package com.dalveren.sz.chatbot.window;

public interface ChatWindow {

    void show();

    void hide();

    void setX(int x);

    void remove();

    void setPosition(int x, int y);

    void move(int dx, int dy);
}
