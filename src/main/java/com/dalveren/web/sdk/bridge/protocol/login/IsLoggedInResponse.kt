/*
 * Wraps one login flag; with no annotation, Gson keys it by its property name.
 */
package com.dalveren.web.sdk.bridge.protocol.login

import com.dalveren.navigator.JsonModel

data class IsLoggedInResponse(
        val isLoggedIn: Boolean
) : JsonModel()
