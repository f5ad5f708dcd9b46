/*
 * Supplies the app, build, device, user, session, language, region and tag values that
 * EventCenterManager.setInfoProvider copies into the event center parameters.
 */
package com.dalveren.bke.lib.apm.eventcenter;

import java.util.HashSet;

public interface ApmInfoProvider {
    String getAppId();

    String getRegion();

    String getLanguage();

    HashSet<String> getTags();

    String getBuildType();

    String getAppVersion();

    String getDeviceId();

    String getUserId();

    String getSessionId();
}
