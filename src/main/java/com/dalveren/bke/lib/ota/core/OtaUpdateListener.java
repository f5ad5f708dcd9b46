/*
 * Callback for an update check: a version code with a status, or error text.
 */
package com.dalveren.bke.lib.ota.core;

public interface OtaUpdateListener {
    void onVersionInfo(int versionCode, int updateStatus);

    void onError(String error);
}
