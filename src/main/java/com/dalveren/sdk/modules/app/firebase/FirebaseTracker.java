/*
 * Declares calls to log events with string parameters and set user properties.
 */
package com.dalveren.sdk.modules.app.firebase;

import java.util.Map;

public interface FirebaseTracker {
    void logEvent(String event, Map<String, String> params);
    void setUserProperty(String event, String userId, String regionId);
}
