package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Event handler: hooks on session, app-state and network events.
 */
public abstract class SessionTimeoutHandler {
    public abstract void onWarning();

    public abstract void onSessionStart();

    public abstract void onSessionEnd();

    public abstract void onTokenRefresh();

    public abstract void onAppForeground();

    public abstract void onAppBackground();

    public abstract void onNetworkChanged();

    public abstract void onUserActive();

    public abstract void onProgress(int scene);

    public abstract void onCancel();

    public abstract void onError();

    public abstract void onInvalidate();

    private volatile boolean pendingUserProcess;

    // The call forms used across the app.

    /**
     * Whether the user is in a flow (camera, external app...) during which the session must not
     * time out.
     */
    public void setPendingUserProcess(boolean pending) {
        pendingUserProcess = pending;
    }

    public boolean isPendingUserProcess() {
        return pendingUserProcess;
    }

    /**
     * The user touched or typed: as onUserActive.
     */
    public void markUserActive(boolean active) {
        if (active) {
            onUserActive();
        }
    }

    public void onUserInteraction(boolean active) {
        markUserActive(active);
    }

    public void markInteraction(boolean active) {
        markUserActive(active);
    }

    public void setInteracting(boolean active) {
        markUserActive(active);
    }

    public void recordTouch(boolean active) {
        markUserActive(active);
    }

    /**
     * Login starts the session, logout ends it.
     */
    public void setLoginState(boolean login) {
        if (login) {
            onSessionStart();
        } else {
            onSessionEnd();
        }
    }

    public void onLogout() {
        onSessionEnd();
    }

    /**
     * The user leaves for, or returns from, an outside activity (camera, gallery): the session is
     * kept alive meanwhile, and the move counts as user activity.
     */
    public void notifyExternalActivity() {
        setPendingUserProcess(true);
        onUserActive();
    }
}
