package com.dalveren.notification;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for notification event distribution.
 */
public class NotificationBus {

    /**
     * Calls ᴵ only when ˌ returns false for o.
     */
    public static void registerIfAbsent(Object o) {
        if (!EventBus.getDefault().ˌ(o)) {
            EventBus.getDefault().ᴵ(o);
        }
    }

    /**
     * Same check as registerIfAbsent, but calls ﾞ instead of ᴵ.
     */
    public static void registerStickyIfAbsent(Object o) {
        if (!EventBus.getDefault().ˌ(o)) {
            EventBus.getDefault().ﾞ(o);
        }
    }

    public static void postEvent(NotificationEvent notificationEvent) {
        EventBus.getDefault().ˎ(notificationEvent);
    }

    public static void postSingleEvent(NotificationEvent notificationEvent) {
        EventBus.getDefault().ᐨ(notificationEvent);
    }

    public static void postStickyEvent(NotificationEvent notificationEvent) {
        EventBus.getDefault().ˑ(notificationEvent);
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().ʹ();
    }

    /**
     * A null result from ͺ is ignored, and only a non-null event is passed to י.
     */
    public static <T> void removeStickyEvent(Class<T> eventType) {
        Object stickyEvent = EventBus.getDefault().ͺ(eventType);
        if (stickyEvent != null) {
            EventBus.getDefault().י(stickyEvent);
        }
    }
}
