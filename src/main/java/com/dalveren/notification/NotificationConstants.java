/*
 * Holds a timeout constant of 1000 and an empty nested Subscriber interface.
 */
package com.dalveren.notification;

public interface NotificationConstants {

    interface Timeouts {
        int TIMEOUT_MS = 1000;
    }

    interface Subscriber {

    }
}
