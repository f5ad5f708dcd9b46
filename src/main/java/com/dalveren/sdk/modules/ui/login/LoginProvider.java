package com.dalveren.sdk.modules.ui.login;

/**
 * The host's login module as registered with the SDK. No SDK feature asks it for anything yet.
 */
public interface LoginProvider {
}
