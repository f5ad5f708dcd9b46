/*
 * Serves WebView requests from an offline package when WebPackageManager has a response for the
 * URL. Otherwise it passes the request to super and starts a background download of the same URL.
 * Both shouldInterceptRequest overloads take this path: loadOfflineResponse asks for a cached
 * response, and on null preDownloadResource queues a download. When that download completes, it
 * registers the file with WebPackageManager under the request URL. A caller can also register a
 * PageFinishedCallback, which onPageFinished fires.
 */
package com.dalveren.bke.digitalbank.web;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.web.offline.WebPackageManager;

public class PreloadResourceWebViewClient extends WebViewClient {

    private static final String TAG = PreloadResourceWebViewClient.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Null until setPageFinishedCallback is called; onPageFinished checks for null, so registering
     * a callback is optional.
     */
    private PageFinishedCallback pageFinishedCallback;

    private void preDownloadResource(String url) {
        if (TextUtils.isEmpty(url)) {
            SLog.warn(TAG, "downloadPreRes isEmpty url");
            return;
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1).toLowerCase();
        if (fileName.lastIndexOf(".") < 0) {
            //not a res
            SLog.warn(TAG, "downloadPreRes url：" + url + " not res");
            return;
        }
        SLog.info(TAG, "downloadPreRes[" + url + "] fileName is " + fileName);
        // The file is saved under WebPackageManager's web resource directory, with the lowercased
        // name.
        final DownloadInfo downloadInfo = new DownloadInfo(url, fileName, WebPackageManager.getInstance().getWebResDir(), true);
        DownLoadManager.getDownInstance().startDownload(downloadInfo, new DownloadObserver() {
            @Override
            public void onDownloadStateProgressed(DownloadInfo updateInfo) {
                // 3: paused, 4: done, 5: error
                switch (updateInfo.downloadState) {
                    case 4:
                        // Only a finished download is cached. Its local path is registered under
                        // the original URL, which is the same key later passed to getResource.
                        String filePath = updateInfo.getFilePath(AppProxy.getInstance().getContext());
                        SLog.info(PreloadResourceWebViewClient.getTag(), downloadInfo.getDownloadUrl() + "下载完成：" + filePath);
                        WebPackageManager.getInstance().cachePackageResource(downloadInfo.getDownloadUrl(), filePath);
                        break;
                    // Errors and pauses are only logged here. A later request for the URL that
                    // still misses the offline lookup calls preDownloadResource again.
                    case 5:
                        SLog.info(PreloadResourceWebViewClient.getTag(), downloadInfo.getDownloadUrl() + "下载错误");
                        break;
                    case 3:
                        SLog.info(PreloadResourceWebViewClient.getTag(), downloadInfo.getDownloadUrl() + "下载暂停");
                        break;
                    default:
                        break;
                }
            }
        }, true);
    }

    private WebResourceResponse loadOfflineResponse(String url) {
        WebResourceResponse webResourceResponse = null;
        // Any exception from the package lookup is printed and becomes null, so the request takes
        // the network and download path instead of failing.
        try {
            webResourceResponse = WebPackageManager.getInstance().getResource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webResourceResponse;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        SLog.warn(TAG, "!!~~~~~~ onPageFinished:" + url);
        if (pageFinishedCallback != null) {
            pageFinishedCallback.onPageLoaded();
        }
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The WebView calls this overload on API 21 and later. The String overload below does the
        // same work on older WebViews.
        String url = request.getUrl().toString();
        WebResourceResponse webResourceResponse = loadOfflineResponse(url);
        if (webResourceResponse == null) {
            // The download runs alongside this request, which is still handed to super. Only later
            // requests for the URL can be served from the downloaded file.
            preDownloadResource(url);
            return super.shouldInterceptRequest(view, request);
        } else {
            return webResourceResponse;
        }
    }

    public void setPageFinishedCallback(PageFinishedCallback callback) {
        this.pageFinishedCallback = callback;
    }

    /**
     * Implemented by whoever owns this client, to learn when a page has finished loading.
     */
    public interface PageFinishedCallback {
        void onPageLoaded();
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Same lookup, download and fallback as the WebResourceRequest overload, keyed by the raw
        // URL string.
        WebResourceResponse webResourceResponse = loadOfflineResponse(url);
        if (webResourceResponse == null) {
            preDownloadResource(url);
            return super.shouldInterceptRequest(view, url);
        } else {
            return webResourceResponse;
        }
    }
}
