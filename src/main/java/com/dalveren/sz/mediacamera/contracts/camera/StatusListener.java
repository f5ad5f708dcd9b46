/*
 * Reports an enabled or disabled state change, or an error string.
 */
package com.dalveren.sz.mediacamera.contracts.camera;

public interface StatusListener {
    void onChanged(boolean enabled);

    void onError(String error);
}
