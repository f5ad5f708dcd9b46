/*
 * Contract for mapping remote URLs to locally stored WebView responses.
 */
package com.dalveren.bke.lib.web.offline;

import android.webkit.WebResourceResponse;

public interface OfflineResourceStore {

    WebResourceResponse getResource(String remoteUrl);

    boolean putResource(String url, String localPath);
}
