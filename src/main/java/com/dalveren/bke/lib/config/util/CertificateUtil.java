/*
 * Downloads a certificate file for a URL into the app's files directory under "cer", and looks it
 * up again later. Both methods derive the same file name from AesUtils.encode(url) plus ".bks", so
 * the two must stay in step for getCertFile to find what downloadCer saved. The download runs
 * through DownLoadManager with an observer that only logs state changes.
 */
package com.dalveren.bke.lib.config.util;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import java.io.File;

public class CertificateUtil {

    private static final String CERT_SUFFIX = ".bks";
    private static final String TAG = "CertificateUtil";

    /**
     * 开启子线程异步下载，客户端后续的请求使用
     *
     * @param url 证书下载地址
     */
    public static void downloadCer(String url) {
        AdapterCore.getLogHandler().debug(TAG, "call downloadCer:" + url);
        // Must match the naming in getCertFile; if either changes alone, saved certificates are no
        // longer found.
        String fileName = AesUtils.encode(url) + CERT_SUFFIX;
        String path = AppProxy.getInstance().getApplication().getFilesDir() + "/cer";
        String filePath = path + "/" + fileName;
        File file = new File(filePath);
        // A file already present for this URL is reused as is, and no download starts.
        if (file.exists()) {
            AdapterCore.getLogHandler().debug(TAG, "cer文件已经存在缓存，downloadCer does not continue !");
            return ;
        }

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.downloadUrl(url);
        downloadInfo.method("GET");
        downloadInfo.fileSavePathRoot(path);
        downloadInfo.fileName(fileName);
        DownLoadManager.getDownInstance().startDownload(downloadInfo, new DownloadObserver() {
            @Override
            public void onDownloadStateProgressed(DownloadInfo updateInfo) {
                // The state codes are handled only through logging: 4 is logged as success, 3 as
                // paused and 5 as an error. Any other state is ignored, and no branch retries the
                // download or removes a file.
                switch (updateInfo.downloadState) {
                    case 4: {
                        AdapterCore.getLogHandler().debug(TAG, "cer download success:" + updateInfo.getFileSavePathRoot() + "   url:" + updateInfo.getDownloadUrl());
                    }
                    break;
                    case 3: {
                        //服务器证书这里就不处理暂停，失败
                        AdapterCore.getLogHandler().warn(TAG, "cer download STATE_PAUSED ??");
                        break;
                    }
                    case 5:
                        //证书文件的下载，我们就不检测md5值了
                        AdapterCore.getLogHandler().error(TAG, "cer download error:" + updateInfo.getFileSavePathRoot() + "   url:" + updateInfo.getDownloadUrl());
                        break;
                    default: {
                    }
                    break;
                }
            }
        });
    }

    /**
     * Returns null until a file exists at the derived path, for example before a download started
     * by downloadCer has finished.
     */
    public static File getCertFile(String url) {
        String fileName = AesUtils.encode(url) + CERT_SUFFIX;
        String path = AppProxy.getInstance().getApplication().getFilesDir() + "/cer";
        String filePath = path + "/" + fileName;
        File certFile = new File(filePath);
        if (certFile.exists()) {
            return certFile;
        }
        return null;
    }
}
