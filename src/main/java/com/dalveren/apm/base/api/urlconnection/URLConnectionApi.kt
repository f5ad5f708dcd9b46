/*
 * Service contract for opening URL connections with or without a proxy; it also carries the
 * NetworkMarker contract.
 */
package com.dalveren.apm.base.api.urlconnection

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.net.NetworkMarker
import java.net.Proxy
import java.net.URL
import java.net.URLConnection

@SpearService
interface URLConnectionApi : NetworkMarker {

    fun openConnection(url: URL): URLConnection

    fun openConnection(url: URL, proxy: Proxy?): URLConnection
}
