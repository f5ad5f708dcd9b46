/*
 * Concrete authentication addon that hands its provider unchanged to BaseAuthenticationAddon and
 * adds nothing else.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.authentication.AuthenticationProvider
import com.dalveren.sz.livechat.addon.authentication.BaseAuthenticationAddon

class AuthenticationAddon(
    mProvider: AuthenticationProvider
) : BaseAuthenticationAddon(mProvider)
