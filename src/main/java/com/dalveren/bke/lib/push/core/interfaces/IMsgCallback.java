/*
 * Receives new tokens, data bundles and notification bundles, and decides for each bundle whether
 * to show it.
 */
package com.dalveren.bke.lib.push.core.interfaces;

import android.os.Bundle;

public interface IMsgCallback {
    void onNewToken(String token);

    void handleData(Bundle bundle);

    void handleNotification(Bundle bundle);

    boolean needShowNotification(Bundle bundle);
}
