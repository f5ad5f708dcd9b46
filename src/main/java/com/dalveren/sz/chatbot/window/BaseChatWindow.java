/*
 * Shared base for chat windows: holds the chat view and the rectangle its top-left position is
 * kept within when moved. Subclasses call computeBounds from attach, so the bounds are zero until
 * a window is attached.
 */
package com.dalveren.sz.chatbot.window;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.dalveren.sz.chatbot.util.ScreenUtils;

public abstract class BaseChatWindow implements ChatWindow {

    public View view;

    public int minY = 0;
    public int maxY = 0;
    public int minX = 0;
    public int maxX = 0;

    public abstract void attach(Activity activity);

    /**
     * Bounds are in content-area pixels. Offset is the decor height minus the content height. For
     * example, with 3 px per dp, a decor of 2340x1080 and content 2250 high give offset 90, minY
     * 141, minX 36, maxY 1860 and maxX 744.
     */
    public void computeBounds(Activity activity) {
        int activityHeight = activity.getWindow().getDecorView().getHeight();
        int activityWidth = activity.getWindow().getDecorView().getWidth();
        int offset = activityHeight - activity.findViewById(Window.ID_ANDROID_CONTENT).getHeight();
        // Clamped at zero because a large offset would otherwise push the top bound above the
        // content area.
        minY = Math.max((int) ScreenUtils.dpToPx(activity, 77f) - offset, 0);
        minX = (int) ScreenUtils.dpToPx(activity, 12f);
        maxY = activityHeight - offset - (int) ScreenUtils.dpToPx(activity, 130f);
        maxX = activityWidth - minX - (int) ScreenUtils.dpToPx(activity, 100f);
    }

    public boolean isViewVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void setView(View view) {
        this.view = view;
    }
}
