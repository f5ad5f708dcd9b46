/*
 * Maps file names to MIME types by extension and holds a list of allowed MIME types, plus a helper
 * that cuts a URL back to its last microsite directory. All members are static and the tables are
 * built once at class load.
 */
package com.dalveren.bke.lib.web.offline;

import java.util.ArrayList;
import java.util.List;

/**
 * MIME 类型工具类
 */
public class MimeUtil {

    public static final String MIME_JPEG = "image/jpeg";
    public static final String MIME_TIFF = "image/tiff";
    public static final String MIME_CSS = "text/css";
    public static final String MIME_GIF = "image/gif";
    public static final String MIME_PNG = "image/png";
    public static final String MIME_JAVASCRIPT = "application/javascript";
    public static final String MIME_HTML = "text/html";
    public static final String MIME_ICON = "image/x-icon";

    /**
     * Seven types are listed; text/html is not among them, so HTML fails isWhitelistedMime even
     * though the extension map knows it.
     */
    private static List<String> MIME_WHITELIST = new ArrayList<>(8);
    static {
        MIME_WHITELIST.add(MIME_JPEG);
        MIME_WHITELIST.add(MIME_TIFF);
        MIME_WHITELIST.add(MIME_CSS);
        MIME_WHITELIST.add(MIME_GIF);
        MIME_WHITELIST.add(MIME_PNG);
        MIME_WHITELIST.add(MIME_JAVASCRIPT);
        MIME_WHITELIST.add(MIME_ICON);
    }

    public static boolean isWhitelistedMime(String mimeType) {
        return MIME_WHITELIST.contains(mimeType);
    }

    private static final String MICROSITE_DIR = "microsite";
    public static final String MICROSITE_HTML_FILE = "microsite.html";

    // 文件扩展名和 Mime 映射表
    private static String[][] EXTENSION_MIME_MAP =      {
            {".gif", MIME_GIF},
            {".jpeg", MIME_JPEG},
            {".jpg", MIME_JPEG},
            {".png", MIME_PNG},
            {".css", MIME_CSS},
            {".tiff", MIME_TIFF},
            {".js", MIME_JAVASCRIPT},
            {".htm", MIME_HTML},
            {".html", MIME_HTML},
            {".xml", "text/plain"},
            {".ico", MIME_ICON},
            {"", "*/*"}
    };

    public static String getMimeTypeForFile(String fName) {
        String mimeType = "*";

        // The extension runs from the last dot to the end, so a dot in a directory counts:
        // "v1.2/app" gives ".2/app", which matches nothing and returns "*". A null name throws
        // NullPointerException.
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return mimeType;
        }
        String ext = fName.substring(dotIndex).toLowerCase();
        if (ext.equals("")) {
            return mimeType;
        }

        // Keys are compared with the leading dot after lowercasing, e.g. "LOGO.PNG" gives ".png"
        // and image/png; an unlisted extension such as ".json" keeps the default "*".
        for (int i = 0; i < EXTENSION_MIME_MAP.length; i++) {
            if (ext.equals(EXTENSION_MIME_MAP[i][0])) {
                mimeType = EXTENSION_MIME_MAP[i][1];
            }
        }
        return mimeType;
    }

    /**
     * 返回url中截至最后一个microsite目录（含）的部分
     *
     * @param url the url of the file
     * @return the url up to and including the last "microsite", or null if absent
     */
    public static String getMicrositeBasePath(String url) {
        // "/a/microsite/x/microsite/app.js" gives "/a/microsite/x/microsite"; the search is by
        // substring, so "microsites" also matches and is cut after "microsite".
        int micrositeDirIndex = url.lastIndexOf(MICROSITE_DIR);
        if (micrositeDirIndex < 0) {
            return null;
        }
        int length = micrositeDirIndex + MICROSITE_DIR.length();
        return url.substring(0, length);
    }
}
