/*
 * Holds the app-supplied report parameters as nullable fields behind the ParamsProvider interface.
 * Each setter overwrites one field, and the matching getter returns it unchanged, so null both
 * starts and clears a value. Nothing is validated or derived here; buildCommonInfo, which reads a
 * ParamsProvider, sends a null as an empty string or 0L.
 */
package com.dalveren.hamster.base.report

import com.dalveren.hamster.base.apm.api.params.ParamsProvider

class CommonParams: ParamsProvider {
    /**
     * All fields start null until the host calls the matching setter.
     */
    private var appVersion: String? = null
    private var deSessionId: String? = null
    private var userId: String? = null
    /**
     * Separate from the random UUID session id in ApmCommonInfo; buildCommonInfo sends that UUID
     * and deSessionId, not this value.
     */
    private var sessionId: String? = null
    private var channel: String? = null
    private var region: String? = null
    /**
     * Boxed Long so that an unset count (null) stays distinct from a count of 0.
     */
    private var rnBundleCount: Long? = null
    private var rnBundleVersion: String? = null
    private var language: String? = null
    private var deviceId: String? = null

    override fun getAppVersion(): String? {
        return appVersion
    }

    override fun getDeSessionId(): String? {
        return deSessionId
    }

    override fun getUserId(): String? {
        return userId
    }

    override fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun getSessionId(): String? {
        return sessionId
    }

    override fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    override fun setChannel(channel: String?) {
        this.channel = channel
    }

    override fun setLanguage(language: String?) {
        this.language = language
    }

    override fun setRegion(region: String?) {
        this.region = region
    }

    override fun setRnBundleCount(rnBundleCount: Long?) {
        this.rnBundleCount = rnBundleCount
    }

    override fun getRnBundleCount(): Long? {
        return rnBundleCount
    }

    override fun getDeviceId(): String? {
        return deviceId
    }

    override fun getChannel(): String? {
        return channel
    }

    override fun getLanguage(): String? {
        return language
    }

    override fun getRegion(): String? {
        return region
    }

    override fun getRnBundleVersion(): String? {
        return rnBundleVersion
    }

    override fun setRnBundleVersion(rnBundleVersion: String?) {
        this.rnBundleVersion = rnBundleVersion
    }

    override fun setDeSessionId(deSessionId: String?) {
        this.deSessionId = deSessionId
    }

    override fun setAppVersion(appVersion: String?) {
        this.appVersion = appVersion
    }

    override fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }
}
