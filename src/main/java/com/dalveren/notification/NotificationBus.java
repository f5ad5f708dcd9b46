package com.dalveren.notification;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for notification event distribution.
 */
public class NotificationBus {

    /**
     * Registers o only when it is not registered yet.
     */
    public static void registerIfAbsent(Object o) {
        if (!EventBus.getDefault().isRegistered(o)) {
            EventBus.getDefault().register(o);
        }
    }

    /**
     * Same as registerIfAbsent: EventBus 3 delivers sticky events to any subscriber method
     * marked sticky at registration.
     */
    public static void registerStickyIfAbsent(Object o) {
        if (!EventBus.getDefault().isRegistered(o)) {
            EventBus.getDefault().register(o);
        }
    }

    public static void postEvent(NotificationEvent notificationEvent) {
        EventBus.getDefault().post(notificationEvent);
    }

    public static void postSingleEvent(NotificationEvent notificationEvent) {
        EventBus.getDefault().post(notificationEvent);
    }

    public static void postStickyEvent(NotificationEvent notificationEvent) {
        EventBus.getDefault().postSticky(notificationEvent);
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * A null sticky event is ignored, and only a non-null event is removed.
     */
    public static <T> void removeStickyEvent(Class<T> eventType) {
        Object stickyEvent = EventBus.getDefault().getStickyEvent(eventType);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }
}
