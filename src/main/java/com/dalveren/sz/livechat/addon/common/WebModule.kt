/*
 * Lets feature modules extend the SDK's BridgeModule under this package, so
 * WebBridgeBuilder.addModule and BridgePackage accept them.
 */
package com.dalveren.sz.livechat.addon.common

import android.content.Context

abstract class WebModule<Request, Response>(
  context: Context,
  requestClass: Class<Request>,
  responseClass: Class<Response>
) : com.dalveren.web.sdk.bridge.internal.BridgeModule<Request, Response>(
  context,
  requestClass,
  responseClass
)
