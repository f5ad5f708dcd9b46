/*
 * Configuration that APMManager.init stores and passes to the ApmInterface implementation.
 * APMManager itself reads only getMdapUuid, for a log line, and getTrackingUrl, so every other
 * value reaches only the implementation.
 */
package com.dalveren.bke.lib.apm.monitor;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLContext;

@Deprecated
public interface ParamsProvider {

    String getAppId();

    String getAppVersion();

    String getChannel();

    String getDeviceId();

    String getEnvironment();

    String getLanguage();

    Executor getNetExecutor();

    String getRegion();

    Executor getWorkExecutor();

    SSLContext getSslContext();

    String getMdapUuid();

    String getToken();

    String getSignKey();

    long getTimeoutMillis();

    String getSessionId();

    float getSampleRate();

    boolean isDebug();

    String getTrackingUrl();

}
