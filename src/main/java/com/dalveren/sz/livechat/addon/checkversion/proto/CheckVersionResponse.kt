/*
 * Passes version and appver unchanged to the SDK's VersionResponse, adding nothing of its own.
 */
package com.dalveren.sz.livechat.addon.checkversion.proto

import com.dalveren.web.sdk.bridge.protocol.version.VersionResponse

class CheckVersionResponse(version: Int, appver: String) : VersionResponse(version, appver)
