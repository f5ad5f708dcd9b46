/*
 * Receives one ActivityInfo per call that describes an activity: its timing, names, page id, tag
 * and the activity object itself.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import java.lang.ref.WeakReference;

public interface ActivityTracker {

    void onActivityInfo(ActivityInfo activityInfo);

    interface ActivityInfo {

        long getStartTime();

        String getClassName();

        String getName();

        String getPageId();

        long getDuration();

        /**
         * The reference is weak, so holding a record does not keep the activity alive, and get()
         * may return null once it has been collected.
         */
        WeakReference<Object> getActivityRef();

        String getTag();

    }
}
