/*
 * Fetches a URL with OkHttp through Firebase Performance's wrapper and turns a 2xx reply into a
 * CacheResponse with the MIME type and either the full body in memory or a stream read back from
 * the disk cache. The branch is chosen by the body's declared length against the caller's limit.
 * download and readBody share the inputStream field, and each closes it in a finally block. Empty
 * arguments, other replies and any thrown error give null, with errors logged rather than
 * rethrown.
 */
package com.dalveren.bke.lib.web.cache.download;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.web.WebSdk;
import com.dalveren.bke.lib.web.cache.CacheResponse;
import com.dalveren.bke.lib.web.util.HashUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultDownloader implements Downloader {

    private static final String TAG = "DefaultDownloader";

    private OkHttpClient httpClient;

    /**
     * Sent on every request; setUserAgent replaces it, and a null value goes out as an empty
     * header value.
     */
    private String userAgent = "Mozilla/5.0 (Linux; Android 10; V1824BA Build/QP1A.190711.020; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/80.0.3987.132 Mobile Safari/537.36 locale/en appname/mitra appver/1.14.0";
    /**
     * Body stream of the latest response, shared by download and readBody so that their finally
     * blocks can close it.
     */
    private InputStream inputStream;
    public DefaultDownloader() {
        httpClient = new OkHttpClient();
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public CacheResponse download(String url, String cacheDir, long cacheSize) {
        // TextUtils.isEmpty treats null and "" alike, so either missing argument returns null
        // before any network call.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheDir)) {
            return null;
        }

        try {
            Request request = new Request.Builder().url(url).removeHeader("User-Agent").addHeader("User-Agent", userAgent == null ? "" : userAgent).build();
            Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            if (response != null && response.isSuccessful() && response.body() != null) {
                inputStream = response.body().byteStream();
                // contentLength is -1 when the length is unknown, so such bodies fall below any
                // non-negative cacheSize and are read into memory.
                long contentLength = response.body().contentLength();
                CacheResponse cacheResponse = new CacheResponse();
                MediaType mediaType = response.body().contentType();
                // Keeps only type/subtype, so "text/html; charset=utf-8" becomes "text/html"; a
                // reply with no Content-Type leaves the MIME type null.
                cacheResponse.setMimeType(mediaType == null ? null : mediaType.type() + "/" + mediaType.subtype());
                // With cacheSize 8,388,608, a 2,000,000-byte body stays in memory and a
                // 10,000,000-byte one goes to disk; a body of exactly 8,388,608 bytes also goes to
                // disk, because the test is strict.
                if (contentLength < cacheSize) {
                    cacheResponse.setStreamed(false);
                    byte[] data = readBody(response);
                    cacheResponse.setData(data);
                    if (data == null) {
                        return null;
                    }
                } else {
                    // Large bodies go to the disk cache and are served back as a stream
                    cacheResponse.setStreamed(true);
                    // The key is the MD5 of the full URL, so a different query string makes a
                    // separate entry; the disk cache comes from WebSdk's global config, not from
                    // the cacheDir argument.
                    WebSdk.getInstance().getConfig().getCacheConfig()
                            .getDiskCache().put(HashUtils.md5OfString(url), inputStream);

                    InputStream cachedStream = WebSdk.getInstance().getConfig().getCacheConfig()
                            .getDiskCache().get(HashUtils.md5OfString(url));
                    cacheResponse.setInputStream(cachedStream);
                    if (cachedStream == null) {
                        return null;
                    }

                }
                return cacheResponse;
            }
            if (response != null && response.body() != null) {
                response.body().close();
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().error(TAG, "Exception:", e);
        }finally {
            // Also runs after the successful return above, closing the network stream once the
            // memory copy or disk write has finished.
            try {
                if (inputStream!=null){
                    inputStream.close();
                }
            }catch (Throwable e){
                AdapterCore.getLogHandler().error(TAG, "Exception:", e);
            }

        }

        return null;
    }

    /**
     * Copies the body into a byte array in 1024-byte chunks; returns null on a non-2xx reply or
     * any read error, and closes the shared stream in its finally block.
     */
    private byte[] readBody(Response response) {
        try {
            if (response != null && response.isSuccessful() && response.body() != null) {
                inputStream = response.body().byteStream();

                byte[] data;
                ByteArrayOutputStream bos;
                int len;
                byte[] b = new byte[1024];
                bos = new ByteArrayOutputStream();

                // read returns -1 only at end of stream; a 2,500-byte body may arrive as 1024,
                // 1024 and 452 bytes.
                while ((len = inputStream.read(b, 0, b.length)) != -1){
                    bos.write(b, 0, len);
                }
                data = bos.toByteArray();
                return data;
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().error(TAG, "Exception:", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable e) {
                AdapterCore.getLogHandler().error(TAG, "Exception:", e);
            }
        }
        return null;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
