/*
 * Derives from a requested URL the cache key and the mime type used when serving the cached
 * resource.
 */
package com.dalveren.bke.lib.web.cache;

import android.text.TextUtils;

import com.dalveren.bke.lib.web.util.HashUtils;

public class InterceptRequest {
    private static final String MIME_PNG = "image/png";
    private static final String MIME_BMP = "image/bmp";
    private static final String MIME_JPEG = "image/jpeg";
    private static final String MIME_GIF = "image/gif";

    private static final String MIME_TEXT_PLAIN = "text/plain";

    /**
     * Not static and never reassigned, so every request reports utf-8.
     */
    private String ENCODING_DEFAULT = "utf-8";

    private String url;
    private String fileName;
    private String mimeType;

    public InterceptRequest(String url) {
        this.url = url;
        // Chosen from the URL's ending alone, so 'a.png?v=2' ends in '2' and falls back to
        // text/plain, as does a mixed-case '.Png'.
        this.mimeType = resolveMimeType(url);
        if (!TextUtils.isEmpty(url)) {
            // MD5 of the whole URL, so query strings change the key; for a null or empty URL
            // fileName stays null.
            this.fileName = HashUtils.md5OfString(url);
        }
    }

    private String resolveMimeType(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        //png
        if (url.endsWith(".png") || url.endsWith(".PNG")) {
            return MIME_PNG;
        }

        //bmp
        if (url.endsWith(".bmp") || url.endsWith(".BMP")) {
            return MIME_BMP;
        }

        //jpeg
        if (url.endsWith(".jpeg") || url.endsWith(".JPEG") ||
                url.endsWith(".jpg") || url.endsWith(".JPG")) {
            return MIME_JPEG;
        }

        //gif
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            return MIME_GIF;
        }

        // Any other ending, including .html or .js, is served as text/plain.
        return MIME_TEXT_PLAIN;
    }

    public String getEncoding() {
        return ENCODING_DEFAULT;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
