/*
 * Gives a feature's web module package, from a possibly null context, and its React package.
 */
package com.dalveren.sz.livechat.addon.common

import android.content.Context
import com.facebook.react.ReactPackage

interface BridgeProvider {
  fun createPackage(context: Context?): BridgePackage?
  fun createReactPackage(): ReactPackage?
}
