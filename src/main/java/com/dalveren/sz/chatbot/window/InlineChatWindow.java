/*
 * Places the chat view inside the activity's own content area, not in a separate window. Position
 * is expressed as view translation. attach re-parents the view into the given activity and
 * computes the bounds, and move keeps translations within those bounds.
 */
package com.dalveren.sz.chatbot.window;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.chatbot.util.AppInfoUtils;

public class InlineChatWindow extends BaseChatWindow {

    @Override
    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void attach(Activity activity) {
        if (view == null) {
            return;
        }

        // Skipped when AppInfoUtils.isActivityDead reports the activity, so no view is added to
        // it.
        if (AppInfoUtils.isActivityDead(activity)) {
            return;
        }

        computeBounds(activity);

        // A View can have only one parent, so it is detached from any previous activity before
        // addContentView.
        ViewGroup parent = ((ViewGroup) view.getParent());
        if (parent != null) {
            parent.removeView(view);
        }
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setX(int x) {
        if (view != null) {
            view.setTranslationX(x);
        }
    }

    @Override
    public void remove() {
        // The view is hidden only when it actually had a parent to leave.
        if (view != null) {
            ViewGroup parent = ((ViewGroup) view.getParent());
            if (parent != null) {
                parent.removeView(view);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Translations are written as given, with no bounds applied.
     */
    @Override
    public void setPosition(int x, int y) {
        if (view != null) {
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }

    /**
     * Clamps against the same bounds as the floating window. With maxX 744, a translationX of 700
     * plus dx 100 ends at 744.
     */
    @Override
    public void move(int dx, int dy) {
        if (view != null) {
            view.setTranslationX(clamp(view.getTranslationX() + dx, maxX, minX));
            view.setTranslationY(clamp(view.getTranslationY() + dy, maxY, minY));
        }
    }

    /**
     * The upper limit is the second argument and the lower is the third. The lower check runs
     * first, so if the bounds cross, the upper one wins.
     */
    private float clamp(float value, float upper, float below) {
        if (value < below) {
            value = below;
        }
        if (value > upper) {
            value = upper;
        }
        return value;
    }
}
