/*
 * Keeps an in-memory map from remote URL to a local file path and MIME type, and turns a hit into
 * a WebView response that streams that file. Entries live only as long as this object; nothing is
 * written to disk, and a miss or unreadable file yields null.
 */
package com.dalveren.bke.lib.web.offline;

import android.content.Context;
import android.os.Build;
import android.webkit.WebResourceResponse;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class InMemoryResourceStore implements OfflineResourceStore {
    private static final String TAG = "c";

    /**
     * Keyed by the exact remote URL string, so a URL differing only in query or letter case is a
     * miss.
     */
    private HashMap<String, ResourceInfo> resourceInfoMap = new HashMap<>(16);
    private Context context;

    private Lock lock;

    public InMemoryResourceStore(Context context) {
        this.context = context;
        lock = new ReentrantLock();
    }

    @Override
    public WebResourceResponse getResource(String remoteUrl) {
        if (!resourceInfoMap.containsKey(remoteUrl)) {
            AdapterCore.getLogHandler().logInfo(TAG, "not contains" + remoteUrl + " 没有命中");
            return null;
        }
        AdapterCore.getLogHandler().logInfo(TAG, "getResource [" + remoteUrl + "] in resourceInfoMap~");
        ResourceInfo resourceInfo = resourceInfoMap.get(remoteUrl);
        // The file is opened on every lookup; a map hit whose file cannot be opened still returns
        // null.
        InputStream inputStream = FileUtils2.getInputStream(resourceInfo.getLocalPath());
        if (inputStream == null) {
            AdapterCore.getLogHandler().logTrace(TAG, "getResource [" + remoteUrl + "] inputStream is null");
            return null;
        } else {
            WebResourceResponse webResourceResponse = null;
            try {
                // From API 21 the constructor takes status and headers, so the response is marked
                // 200 "ok" with headers allowing any origin and the Content-Type request header;
                // older versions get only MIME type, encoding and stream.
                if (Build.VERSION.SDK_INT >= 21) {
                    Map<String, String> headers = new HashMap<>(2);
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Access-Control-Allow-Headers", "Content-Type");
                    webResourceResponse = new WebResourceResponse(resourceInfo.getMimeType(), "UTF-8", 200, "ok", headers, inputStream);
                } else {
                    webResourceResponse = new WebResourceResponse(resourceInfo.getMimeType(), "UTF-8", inputStream);
                }
            } catch (Exception e) {
                // A failure building the response is logged and the still-null response is
                // returned.
                AdapterCore.getLogHandler().logError(TAG, "getResource [" + remoteUrl + "] new WebResourceResponse Exception", e);
            }
            return webResourceResponse;
        }
    }

    @Override
    public boolean putResource(String remoteUrl, String localPath) {
        // A later put for the same URL replaces the earlier path and MIME type.
        if (resourceInfoMap.containsKey(remoteUrl)) {
            AdapterCore.getLogHandler().logInfo(TAG, "resourceInfoMap.contains:" + remoteUrl);
            resourceInfoMap.remove(remoteUrl);
        }
        ResourceInfo resourceInfo = new ResourceInfo();
        resourceInfo.setLocalPath(localPath);
        // The MIME type comes from the file extension, e.g. a local path ending "app.JS" is
        // lowercased to ".js" and stored as application/javascript.
        resourceInfo.setMimeType(MimeUtil.getMimeTypeForFile(localPath));
        boolean ret = false;
        try {
            resourceInfoMap.put(remoteUrl, resourceInfo);
            ret = true;
            AdapterCore.getLogHandler().logInfo(TAG, "resourceInfoMap.put(" + remoteUrl + ", " + resourceInfo + ") success");
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "resourceInfoMap.put Exception:", e);
        }
        return ret;
    }
}
