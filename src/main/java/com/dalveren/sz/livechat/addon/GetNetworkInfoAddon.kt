/*
 * Concrete network-info addon that only forwards its NetworkInfoProvider to BaseNetworkInfoAddon,
 * adding no behaviour.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.getnetworkinfo.NetworkInfoProvider
import com.dalveren.sz.livechat.addon.getnetworkinfo.BaseNetworkInfoAddon

class GetNetworkInfoAddon(
    provider: NetworkInfoProvider
) : BaseNetworkInfoAddon(provider)
