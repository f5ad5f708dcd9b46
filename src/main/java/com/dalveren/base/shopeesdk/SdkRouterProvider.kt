/*
 * Builds SDK routers, given the message to use for unsupported routers.
 */
package com.dalveren.base.shopeesdk

import com.dalveren.sdk.routing.Router

interface SdkRouterProvider {
    fun createSdkRouters(unsupportedSdkRouterErrorMessage: String): List<Router>
}
