/*
 * Intercepts URLs ending in ".pdf" inside a DefaultWebviewActivity and downloads the file rather
 * than letting the web view load it. A loading indicator shows until the download reports a
 * result. On success it opens the local file in the app's PDF preview route; on failure it shows
 * an error toast. Other URLs or activity types are left to the caller.
 */
package com.dalveren.bke.digitalbank.container.base.web.interceptor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.webview.DefaultWebviewActivity;
import com.dalveren.bke.biz.user.base.net.UserBiz;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.web.interf.ActivityUrlChecker;

import ph.seabank.seabank.R;

public class PdfPreviewInterceptor implements ActivityUrlChecker {
    private static final String logTag = "PDFPreviewInterceptor";
    private static final String pdfSuffix = ".pdf";

    @Override
    public boolean interceptUrl(Activity activity, String url) {
        // The suffix check is case-sensitive and runs on the whole URL, so "a.pdf?x=1" or "A.PDF"
        // is not intercepted.
        if (!TextUtils.isEmpty(url) && url.endsWith(pdfSuffix) && activity instanceof DefaultWebviewActivity) {
            SLog.verbose(logTag, "Preview webview PDF. download PDF first~");
            ((DefaultWebviewActivity) activity).showLoading();
            UserBiz.downloadEStatement("", url, new DownloadObserver() {
                @Override
                public void onDownloadStateProgressed(DownloadInfo updateInfo) {
                    // The observer may report progress several times. Each UI step is posted to
                    // the main thread because the thread that calls it is not assumed.
                    switch (updateInfo.downloadState) {
                        case 4: // download finished
                            AppThreads.runOnMainThread(() -> {
                                openDownloadedPdf(activity, url, updateInfo);
                            });
                            break;
                        case 5: // download failed
                            AppThreads.runOnMainThread(() -> {
                                ((DefaultWebviewActivity) activity).hideLoading();
                                ToastUtils.showToastData(new ToastData(activity.getResources().getString(R.string.bke_desc_download_pdf_error), "failure"));
                            });
                            break;
                        // These states are treated as in-between: the loading indicator stays
                        // visible and nothing else happens.
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 6:
                            break;
                        // Any state code not listed above only hides the loading indicator, with
                        // no toast and no preview.
                        default:
                            AppThreads.runOnMainThread(() -> ((DefaultWebviewActivity) activity).hideLoading());
                            break;
                    }
                }

                // Hides the loading indicator first, then resolves the file path through the
                // activity and opens the preview. The original URL is passed along with the local
                // path.
                private void openDownloadedPdf(Activity activity, String url, DownloadInfo info) {
                    ((DefaultWebviewActivity) activity).hideLoading();
                    openPdfPreview(activity, url, info.getFilePath(activity));
                }
            }, true);
            return true;
        }
        return false;
    }


    /**
     * Builds the extras read by the "/user/pdfpreview" route: the web URL, flags for a title-less
     * web-PDF preview, and the downloaded file's path.
     */
    public void openPdfPreview(Activity activity, String url, String pdfPath) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("pdfPreviewNoTitle", true);
        bundle.putBoolean("previewWebviewPDF",true);
        bundle.putString("pdfPath", pdfPath);
        Router.fromString("/user/pdfpreview").withExtras(bundle).start(activity);
    }

}
