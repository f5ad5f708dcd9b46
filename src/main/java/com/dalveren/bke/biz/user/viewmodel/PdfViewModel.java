/*
 * Drives a PDF viewing screen: it reads a title, a location and a local flag from a Bundle,
 * resolves the PDF as a local file, a content URI or a download, and publishes the resulting title
 * and location through two single-shot events. Download callbacks hand their work to the main
 * thread before updating the shared fileName and filePath fields and the events. sharePdf and the
 * private copy routine later read filePath, so they only have a file to work with after a download
 * has completed; local and content loads set fileName alone. The two report methods send tracking
 * events on their own, outside this flow.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.UserBiz;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.List;

public class PdfViewModel extends BaseViewModel<BaseModel> {
    private static final String TAG = "PdfViewModel";

    /**
     * Observers receive titleEvent before urlEvent in every load path that sets both.
     */
    public PdfEvents events = new PdfEvents();

    /**
     * Shown title: the caller's title when non-empty, otherwise a name taken from the file, the
     * URI or the download info.
     */
    private String fileName;

    /**
     * Set only by a completed download; it stays null for local and content loads, which makes
     * sharePdf return early.
     */
    private String filePath;


    public void loadFromBundle(Bundle bundle) {
        if (bundle != null) {
            // Missing keys fall back to empty strings and false, so a bundle holding only an https
            // url still starts a download.
            String title = bundle.getString("title", "");
            String url = bundle.getString("url", "");
            boolean isLocal = bundle.getBoolean("isLocal", false);
            loadPdf(title, url, isLocal);
        } else {
            // A null bundle produces no events, only a debug log and the failure toast.
            AdapterCore.getLogHandler().logDebug(TAG, "Can not set a empty bundle!");
            ToastUtils.showToastData(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));
        }
    }

    private void loadPdf(String pdfTitle, String pdfUrl, boolean isLocal) {
        // The local branch needs both a non-http(s) url and isLocal true; a plain path with
        // isLocal false, or any http(s) url, goes to the download branch.
        if (!pdfUrl.startsWith("http://") && !pdfUrl.startsWith("https://") && isLocal) {
            File tmpFile;
            if (pdfUrl.startsWith("content://")) {
                fileName = TextUtils.isEmpty(pdfTitle) ? Uri.parse(pdfUrl).getLastPathSegment() : pdfTitle;
                events.titleEvent.setValue(fileName);
                events.urlEvent.setValue(pdfUrl);
                return;
            }
            if (pdfUrl.startsWith("file://")) {
                tmpFile = new File(URI.create(pdfUrl));
            } else {
                tmpFile = new File(pdfUrl);
            }
            // When the file is missing nothing is posted and no toast is shown, so the screen
            // receives no events.
            if (tmpFile.exists()) {
                if (TextUtils.isEmpty(pdfTitle)) {
                    fileName = tmpFile.getName();
                } else {
                    fileName = pdfTitle;
                }
                events.titleEvent.setValue(fileName);
                events.urlEvent.setValue(pdfUrl);
            }
        } else {
            AdapterCore.getLogHandler().logInfo(TAG, "will call downloadPdf pdfTitle:" + pdfTitle + " pdfUrl:" + pdfUrl);
            // Only the download branch rejects an empty url; in the local branch an empty string
            // becomes a path that does not exist.
            if (TextUtils.isEmpty(pdfUrl)) {
                ToastUtils.showToastData(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));
                return;
            }
            // Paired with postDismiss in the complete, failed and default handlers; states 0 to 3
            // and 6 leave it in place.
            postMessage();
            UserBiz.downloadEStatement(pdfTitle, pdfUrl, new DownloadObserver() {
                @Override
                public void onDownloadStateProgressed(DownloadInfo updateInfo) {
                    int state = updateInfo.downloadState;
                    // Only states 4, 5 and unknown values lead to work, and that work is handed to
                    // the main thread through AppThreads before fields, events or toasts are
                    // touched.
                    switch (state) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 6:
                            break;
                        case 4:
                            AppThreads.runOnMainThread(() -> {
                                onDownloadComplete(pdfTitle,updateInfo);
                            });
                            break;
                        case 5: {
                            AppThreads.runOnMainThread(() -> {
                                onDownloadFailed();
                            });
                        }
                        break;
                        // Any state outside 0 to 6 is treated as stopped and only dismisses.
                        default:
                            AppThreads.runOnMainThread(() -> {
                                onDownloadStopped();
                            });
                            break;
                    }
                }

                private void onDownloadComplete(String pdfTitle, DownloadInfo updateInfo) {
                    postDismiss();
                    if (TextUtils.isEmpty(pdfTitle)) {
                        fileName = updateInfo.getFileName();
                    } else {
                        fileName = pdfTitle;
                    }
                    // This path is what sharePdf and copyToDownloadDir later read.
                    filePath = updateInfo.getFilePath(getApplication());
                    AdapterCore.getLogHandler().logInfo(TAG, "download fileName:" + fileName);
                    AdapterCore.getLogHandler().logInfo(TAG, "download filePath:" + filePath);
                    events.titleEvent.setValue(fileName);
                    events.urlEvent.setValue(filePath);
                }

                private void onDownloadFailed() {
                    //下载失败
                    postDismiss();
                    // Uses the same failure string shown for an empty url and for a null bundle.
                    ToastUtils.showToastData(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));

                }

                private void onDownloadStopped() {
                    postDismiss();
                }
            });
        }
    }

    public void release() {

    }

    private void copyToDownloadDir(Context context) {
        // The target is app-specific external storage under Download; copyFile also creates the
        // directory and returns false if that fails.
        File rootFile = new File(context.getExternalFilesDir(null), "Download");
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        boolean copySuccess = copyFile(filePath, rootFile.getAbsolutePath());
        if (copySuccess) {
            // The logged and toasted path is built from fileName, while copyFile names the copy
            // after the source file.
            AdapterCore.getLogHandler().logInfo(TAG, "copy success:" + rootFile.getAbsolutePath() + File.separator + fileName);
            ToastUtils.showToastData(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_success) + " " +
                    rootFile.getAbsolutePath() + File.separator + fileName, "success"));
        } else {
            AdapterCore.getLogHandler().logInfo(TAG, "copy failed:" + rootFile.getAbsolutePath() + File.separator + fileName);
            ToastUtils.showToastData(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));
        }
    }


    /**
     * 复制文件
     *
     * @param fromFilePath 原文件路径 如：/sdcard/echo.mp3
     * @param toDirectory  复制到新目录 如：/sdcard/
     * @return 如果复制成功返回true，否则返回false
     */
    public boolean copyFile(String fromFilePath, String toDirectory) {
        FileInputStream is = null;
        FileOutputStream fo = null;
        try {
            // An existing destination directory is reused; if creating it fails the method returns
            // false before any file is touched.
            File toDir = new File(toDirectory);
            if (!toDir.exists()) {
                if (!toDir.mkdirs()) {
                    return false;
                }
            }
            // 原文件
            File fromFile = new File(fromFilePath);
            // copy文件
            File toFile = new File(toDirectory + File.separator + fromFile.getName());
            // The copy keeps the source's name, so /x/a.pdf copied into /d becomes /d/a.pdf; an
            // existing copy is deleted first so the write starts from an empty file.
            if (toFile.exists()) {
                toFile.delete();
            }
            if (fromFile.exists()) {
                is = new FileInputStream(fromFile);
                fo = new FileOutputStream(toDirectory + File.separator + fromFile.getName());
                // Reads in 1024-byte chunks and writes only the i bytes actually read, so the
                // final partial chunk is not padded.
                byte[] temp = new byte[1024];
                int i = 0;
                while ((i = is.read(temp)) != -1) {
                    fo.write(temp, 0, i);
                }
                fo.flush();
                return true;
            }
            // A missing source file returns false without creating a destination file.
            return false;
        } catch (Exception e) {
            // Any exception during creation, reading or writing is logged with its stack trace and
            // reported as false.
            AdapterCore.getLogHandler().logTrace(TAG, "" + Log.getStackTraceString(e));
            return false;
        } finally {
            // Runs on every return path; either stream may still be null if the method returned or
            // failed before opening it.
            FileUtils2.closeIO(is);
            FileUtils2.closeIO(fo);
        }
    }

    /**
     * Inner class holding the two events that the screen observes for title and location.
     */
    public class PdfEvents {
        public SingleLiveEvent<String> titleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> urlEvent = new SingleLiveEvent<>();
    }

    /**
     * use FileProvider to share
     */
    public void sharePdf(Context context) {
        // Without a downloaded filePath, sharing stops here with only a log entry.
        if (TextUtils.isEmpty(filePath)) {
            AdapterCore.getLogHandler().logTrace(TAG, "pdf filePath isEmpty");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.showShortToast("filePath is not exists");
            AdapterCore.getLogHandler().logTrace(TAG, "pdf:" + filePath + " is not exists");
            return;
        }
        try {
            Uri imageUri;
            // Below API 21 a raw file Uri is used; otherwise FileProvider needs a provider
            // declared with the authority packageName plus .provider, and getUriForFile throws if
            // none matches, which the catch below logs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imageUri = Uri.fromFile(file);
            } else {
                String key = context.getApplicationContext().getPackageName() +
                        ".provider";
                imageUri = FileProvider.getUriForFile(context, key, file);
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Each package that can handle the send intent is granted read access to the URI
            // explicitly, in addition to the grant flag on the intent.
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            // Failures here are only logged; the user sees no toast.
            AdapterCore.getLogHandler().logInfoError(TAG, "share pdf:" + filePath + " Exception", e);
        }
    }

    public void reportDownloadClick() {
        // Uses the same category as reportView, told apart by the download_btn label and the click
        // action, with the user's parameters attached.
        AdapterCore.getTrackingHandler().trackEvent("e_statement_report", "", "download_btn", "click", UserInfoUtil.userParams());
    }

    public void reportView() {
        // Sends the view action with empty label fields.
        AdapterCore.getTrackingHandler().trackEvent("e_statement_report", "", "", "view", UserInfoUtil.userParams());
    }
}
