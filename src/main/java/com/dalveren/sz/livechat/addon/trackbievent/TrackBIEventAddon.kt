/*
 * Exposes a TrackBIEventSink to both bridge layers: the React side gets a package with nothing in
 * it, and the web side gets a package that wraps this addon's provider.
 */
package com.dalveren.sz.livechat.addon.trackbievent

import android.content.Context
import com.facebook.react.ReactPackage
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider

abstract class TrackBIEventAddon(val provider: TrackBIEventSink) : BridgeProvider {

    override fun createReactPackage(): ReactPackage? {
        return TrackBIEventEmptyPackage()
    }

    override fun createPackage(context: Context?): BridgePackage {
        // The package reads provider from this addon each time it builds its modules.
        return TrackBIEventWebBridgePackage(context, this)
    }
}
