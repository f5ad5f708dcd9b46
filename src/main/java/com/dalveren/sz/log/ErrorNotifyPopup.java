/*
 * Shows an error banner in a PopupWindow at the bottom of whichever activity is currently resumed.
 * The constructor and showError each look that activity up through findResumedActivity, which
 * reads the framework's hidden ActivityThread activity records by reflection. The constructor uses
 * the activity only to inflate the notify view. showError uses it as the anchor window and as the
 * context for opening ErrorInfoActivity. One instance keeps its view and window and can be shown
 * repeatedly, and each showError call rebinds the texts and the detail-button listener.
 */
package com.dalveren.sz.log;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ErrorNotifyPopup {
    private View notifyView;
    private PopupWindow popupWindow;

    /**
     * A null result from findResumedActivity makes LayoutInflater.from throw, and ErrorReporter
     * catches that and falls back to its toast.
     */
    public ErrorNotifyPopup() {
        Activity activity = findResumedActivity();
        notifyView = LayoutInflater.from(activity)
                .inflate(R.layout.szlog_notify, null, false);
        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the
        // popup spans the full width and takes the height of its content.
        popupWindow = new PopupWindow(notifyView, -1, -2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    /**
     * Returns null when reflection fails with one of the caught exceptions or when every record is
     * paused. Any other exception, for example from a null activities map, propagates to the
     * caller.
     */
    public static Activity findResumedActivity() {
        try {
            @SuppressLint("PrivateApi") Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(currentActivityThread);
            // Returns the first record whose paused flag is false in the map's iteration order, so
            // if several are unpaused that order decides which one is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException
                | NoSuchFieldException | IllegalAccessException e) {

        }
        return null;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Looks the activity up again instead of reusing the one from the constructor, so it may
     * differ from the activity that inflated the view; a null result throws at getWindow.
     */
    public void showError(final String stackTrace, final String msg) {
        final Activity activity = findResumedActivity();
        TextView msgTextView = (TextView) notifyView.findViewById(R.id.msg_id);
        TextView stacktraceTextView = (TextView) notifyView.findViewById(R.id.stacktrace_id);
        msgTextView.setText("内部被捕获异常：" + msg);
        stacktraceTextView.setText(stackTrace);
        Button pauseBtn = (Button) notifyView.findViewById(R.id.detail_id);
        // The listener is replaced on each call so the click captures this call's msg and
        // stackTrace. It opens the full details and then dismisses the popup.
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorInfoActivity.launch(activity, msg, stackTrace);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
