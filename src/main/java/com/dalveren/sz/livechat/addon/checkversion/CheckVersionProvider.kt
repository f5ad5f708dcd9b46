/*
 * Provides the version-check result that CheckVersionBridge returns to the web side.
 */
package com.dalveren.sz.livechat.addon.checkversion

import com.dalveren.sz.livechat.addon.checkversion.proto.CheckVersionResponse

interface CheckVersionProvider {
  fun getCheckVersion(): CheckVersionResponse
}
