/*
 * Callback for state changes, with idle as 1 and active as 2.
 */
package com.dalveren.bke.lib.router.service;

public interface RouterService {
    int STATE_IDLE = 1;
    int STATE_ACTIVE = STATE_IDLE + 1;
    void onStateChanged(int state);
}
