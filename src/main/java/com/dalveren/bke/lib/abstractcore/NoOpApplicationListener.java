/*
 * SessionTimeoutHandler subclass whose overridden callbacks, from session start and end to
 * progress, cancel and error, all have empty bodies, so none of these events has any effect. The
 * scene value given to onProgress is ignored.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.SessionTimeoutHandler;

public class NoOpApplicationListener extends SessionTimeoutHandler {
    @Override
    public void onWarning() {
    }

    @Override
    public void onSessionStart() {
    }

    @Override
    public void onSessionEnd() {
    }

    @Override
    public void onTokenRefresh() {
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onNetworkChanged() {
    }

    @Override
    public void onUserActive() {
    }

    @Override
    public void onProgress(int scene) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onInvalidate() {
    }
}
