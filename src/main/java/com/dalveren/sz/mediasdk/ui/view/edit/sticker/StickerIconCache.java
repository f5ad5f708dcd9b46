package com.dalveren.sz.mediasdk.ui.view.edit.sticker;

import android.text.TextUtils;

import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the last sticker icon list fetched for each job and config URL in memory, so the sticker
 * panel still has icons when a later fetch comes back empty.
 */
public class StickerIconCache {

    private static final StickerIconCache INSTANCE = new StickerIconCache();
    private final Map<String, List<StickerIcon>> icons = new HashMap<>();

    public static StickerIconCache getInstance() {
        return INSTANCE;
    }

    private static String key(String jobId, String url) {
        return jobId + "|" + url;
    }

    /**
     * Null when nothing was saved for this job and URL.
     */
    public synchronized List<StickerIcon> getIcons(String jobId, String url) {
        return icons.get(key(jobId, url));
    }

    public synchronized void saveIcons(String jobId, String url, List<StickerIcon> list) {
        icons.put(key(jobId, url), new ArrayList<>(list));
    }

    /**
     * Fresh icons that came without a URL take the URL the cached icon with the same id had.
     */
    public void mergeIcons(List<StickerIcon> cached, List<StickerIcon> fresh) {
        if (cached == null || fresh == null) {
            return;
        }
        for (StickerIcon icon : fresh) {
            if (!TextUtils.isEmpty(icon.stickIconUrl)) {
                continue;
            }
            for (StickerIcon old : cached) {
                if (TextUtils.equals(old.imageId, icon.imageId)) {
                    icon.stickIconUrl = old.stickIconUrl;
                    break;
                }
            }
        }
    }
}
