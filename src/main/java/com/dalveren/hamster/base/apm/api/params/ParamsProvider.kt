/*
 * Declares a store of nullable app, device, session and user parameters. Some of these are reached
 * through paired getters and setters.
 */
package com.dalveren.hamster.base.apm.api.params

interface ParamsProvider {

  /**
   * App name, brand, model and OS version have setters only, and no getters are declared for them.
   */
  fun setAppName(appName: String?)

  fun setBrand(brand: String?)

  fun setModel(model: String?)

  fun setOsVersion(osVersion: String?)

  /**
   * Device ID, app version and bundle version have getters only, so their values must come from
   * the implementation.
   */
  fun getDeviceId(): String?

  fun getDeSessionId(): String?

  fun getUserId(): String?

  fun getSessionId(): String?

  fun getAppVersion(): String?

  fun getRnBundleVersion(): String?

  fun getRnBundleCount(): Long?

  fun setRnBundleCount(count: Long?)

  fun setUserId(userId: String?)

  fun setSessionId(sessionId: String?)

  fun setChannel(channel: String?)

  fun getChannel(): String?

  fun setLanguage(language: String?)

  fun getLanguage(): String?

  fun setRegion(region: String?)

  fun getRegion(): String?
}
