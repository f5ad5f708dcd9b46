package com.dalveren.bke.lib.push.core.model;

import android.net.Uri;

import java.util.Map;

/**
 * A push message independent of the platform: its data map and its optional notification part.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Null when the message carries data only.
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * The displayed part of a push message.
     */
    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;
        private final String icon;

        public Notification(String title, String body, Uri imageUrl, String icon) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }

        public String getIcon() {
            return icon;
        }
    }
}
