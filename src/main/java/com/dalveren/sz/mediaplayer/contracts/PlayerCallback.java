/*
 * Receives player events as an int code with a Bundle, plus separate info bundles.
 */
package com.dalveren.sz.mediaplayer.contracts;

import android.os.Bundle;

public interface PlayerCallback {
    void onEvent(int event, Bundle bundle);

    void onInfo(Bundle info);
}
