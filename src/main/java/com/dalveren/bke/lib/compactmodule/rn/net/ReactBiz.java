/*
 * Does the HTTP work behind the React Native network bridge: JSON GET and POST calls, multipart
 * file uploads and PDF downloads. Each request picks its Retrofit API through
 * getApiWithTwoWayAuthenticationWhitelist. That method uses a separately built client when the URL
 * matches the React adapter's whitelist, and the default API otherwise. GET and POST results pass
 * through the shared ResponseTransformer, run on the IO scheduler and arrive on the Android main
 * thread. Downloads go to the download manager with the user's token as the authorization header.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.compactmodule.util.ResponseTransformer;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.HttpCommonParams;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.net.upload.MultipartBuilder;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class ReactBiz {

    private static final String TAG = "ReactBiz";

    private static Retrofit sNoCerRetrofit;

    /**
     * Builds a per-user, per-URL folder: the app files directory, then the user id when there is
     * one, then e-statement, then the MD5 of the normalized URL. For example:
     * files/42/e-statement/ followed by the hash. Two URLs that normalize alike share a folder.
     */
    public static void downloadPdf(String title, String fileUrl, DownloadObserver downloadObserver) {
        String userId = AdapterCore.getUserHandler().getUserId();
        String normalizedUrl = UrlBuilder.normalize(fileUrl);

        String baseDir = AppProxy.getInstance().getApplication().getFilesDir().toString();
        if (!TextUtils.isEmpty(userId)) {
            baseDir += "/" + userId;
        }
        String fileFolder = baseDir + "/e-statement/" + DeviceUtils.md5(normalizedUrl);
        downloadPdf(title, fileUrl, fileFolder, downloadObserver);
    }

    public static Single<BaseV2Resp<JsonElement>> get(String url, FetchOptions.RequestOptions options) {
        AdapterCore.getLogHandler().debug(TAG, String.format("call get(%s, Options is %s", url, options));
        Map<String, String> headerMap = options.getHeaders();
        // The encryption flag goes into the map returned by getHeaders(), and getHeaders() is read
        // again when the request is built.
        if (options.isNeedSecurity()) {
            headerMap.put("shopee-banking-needencrypt", "true");
        }
        ReactApi reactApi = getApiWithTwoWayAuthenticationWhitelist(url);
        return reactApi.get(url,
                options.getHeaders(),
                options.getBody())
                .compose(ResponseTransformer.<JsonElement>getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ReactApi getApiWithTwoWayAuthenticationWhitelist(String url) {
        ReactApi reactApi;
        // Whitelisted URLs use the lazily built client from getNoCerRetrofit; all others use the
        // default API.
        if (isMatchingWhitelist(url)) {
            AdapterCore.getLogHandler().debug(TAG, "isMatchingWhitelist = true");
            reactApi = ApiGenerator.createApi(ReactApi.class, getNoCerRetrofit());
        } else {
            AdapterCore.getLogHandler().warn(TAG, "isMatchingWhitelist =  false");
            reactApi = ApiGenerator.createApi(ReactApi.class);
        }
        return reactApi;
    }

    public static Retrofit getNoCerRetrofit() {
        // Built on the first call and reused afterwards; the static field keeps it for the rest of
        // the process.
        if (sNoCerRetrofit == null) {
            sNoCerRetrofit = AdapterCore.getNetAdapterHandler().createRetrofit(NetManager.getInstance()
                    .generateOkHttpClientBuilder(NetManager.getInstance().getGenerateNetConfigImpl()
                            .loadConfig(AppProxy.getInstance().getApplication(), -1))
                    .build());
        }
        return sNoCerRetrofit;
    }

    public static boolean isMatchingWhitelist(String url) {
        boolean isTwoWayAuthWhitelist = false;
        // Returns false when no React adapter or no whitelist is available.
        if (AdapterCore.getReactAdapterHandler() == null) {
            return isTwoWayAuthWhitelist;
        }
        Set<String> whiteList = AdapterCore.getReactAdapterHandler().getWhitelist();
        if (whiteList == null) {
            return isTwoWayAuthWhitelist;
        }
        if (whiteList.contains(url)) {
            return true;
        }
        for (String regex : whiteList) {

            if (isRegexValid(regex)) {

                isTwoWayAuthWhitelist = Pattern.compile(regex).matcher(url).matches();
            }

            if (isTwoWayAuthWhitelist) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRegexValid(String regex) {
        // Reports whether the text compiles as a pattern; any compile error yields false instead
        // of propagating.
        boolean isValid = false;
        try {
            Pattern.compile(regex);
            isValid = true;
        } catch (Exception e) {
            // invalid pattern, treated as not valid
        }

        return isValid;
    }

    public static Single<BaseV2Resp<JsonElement>> post(String url, FetchOptions.RequestOptions options) {
        AdapterCore.getLogHandler().debug(TAG, String.format("call fetch(%s, options is %s", url, options));
        Map<String, String> headerMap = options.getHeaders();
        //判断处理 softToken
        if (options.isNeedSoftToken()) {
            String uid = AdapterCore.getUserHandler().getUserId();
            long trueTimeMillis = TrueTimeController.getTrueTimeMillis();
            String seed = "";
            try {
                seed = AdapterCore.getUserHandler().getSeed(uid);
                String softToken = "";
                // With no seed, the header is still set but left empty. A seed that yields an
                // empty token also fires onInvalidate.
                if (!TextUtils.isEmpty(seed)) {
                    softToken = TotpUtils.generateTotpSha1(seed, TotpUtils.timeStepHex(trueTimeMillis), "6");
                    if (TextUtils.isEmpty(softToken)) {
                        AdapterCore.getEventHandler().onInvalidate();
                    }
                }
                if (AdapterCore.getAppEnvHandler().isDebug()) {
                    AdapterCore.getLogHandler().debug(TAG, "ReactBiz uid:" + uid
                            + "   time:" + trueTimeMillis);
                }
                headerMap.put("shopee-banking-softToken", softToken);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "post is throw: ", e);
            }
        }

        if (options.isNeedSecurity()) {
            headerMap.put("shopee-banking-needencrypt", "true");
        }

        ReactApi reactApi = getApiWithTwoWayAuthenticationWhitelist(url);
        return reactApi.post(url,
                options.getHeaders(),
                options.getBody())
                .compose(ResponseTransformer.<JsonElement>getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * rn文件上传
     */
    public static void upLoadFiles(String url, FetchOptions.RequestOptions requestOptions, FileUploadObserver<ResponseBody> observer) {
        // The same observer is passed to the multipart builder and is also subscribed to the
        // response.
        ReactApi reactApi = getApiWithTwoWayAuthenticationWhitelist(url);
        reactApi.uploadFile(url,
                requestOptions.getHeaders(),
                MultipartBuilder.filesToMultipartBody(requestOptions.getFiles(), requestOptions.getBody(), observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void downloadPdf(String title, String fileUrl, String fileFolder, DownloadObserver downloadObserver) {
        String token = AdapterCore.getUserHandler().getToken();

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.method("GET");
        fileUrl = UrlBuilder.normalize(fileUrl);
        downloadInfo.downloadUrl(fileUrl);
        downloadInfo.fileSavePathRoot(fileFolder);
        // The title becomes the file name only when it is non-empty and title.pdf resolves
        // strictly inside fileFolder. Otherwise the MD5 of the normalized URL is used; for
        // example, a title of ../x falls back to the hash name.
        if (TextUtils.isEmpty(title) || !isInsideFolder(fileFolder, title + ".pdf")) {
            downloadInfo.fileName(DeviceUtils.md5(fileUrl) + ".pdf");
        } else {
            downloadInfo.fileName(title + ".pdf");
        }
        // The authorization header is written into the map returned by HttpCommonParams.
        Map<String, String> headers = HttpCommonParams.getInstance().getHeaders();
        headers.put("shopee-banking-authorization", token);
        downloadInfo.headers(headers);
        DownLoadManager.getDownInstance().startDownload(downloadInfo, downloadObserver);
    }

    private static boolean isInsideFolder(String folder, String fileName) {
        try {
            File base = new File(folder == null ? "" : folder).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // Compares canonical paths with a trailing separator, so folder /a/b accepts
            // /a/b/c.pdf but rejects /a/bc.pdf and the folder itself. Any I/O error counts as
            // outside.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

}
