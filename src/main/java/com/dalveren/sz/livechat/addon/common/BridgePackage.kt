/*
 * Supplies web modules to WebBridgeBuilder.addPackage, which throws if this returns null.
 */
package com.dalveren.sz.livechat.addon.common

abstract class BridgePackage {
  abstract fun getModules(): List<WebModule<*, *>>?
}
