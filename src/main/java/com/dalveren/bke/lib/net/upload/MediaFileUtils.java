package com.dalveren.bke.lib.net.upload;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Media type of a file from its extension.
 */
public final class MediaFileUtils {

    private MediaFileUtils() {
    }

    /**
     * A file's MIME type.
     */
    public static class MediaFileType {
        public final String mimeType;

        public MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /** The type for the path's extension, or null when the extension is missing or unknown. */
    public static MediaFileType getFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime == null ? null : new MediaFileType(mime);
    }
}
