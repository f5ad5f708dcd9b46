package com.dalveren.bke.lib.net;

public interface NetInterface {

    /**
     * Called by the logout paths. NetManager only stores and returns this; it never calls
     * onLogout itself.
     */
    void onLogout();
}
