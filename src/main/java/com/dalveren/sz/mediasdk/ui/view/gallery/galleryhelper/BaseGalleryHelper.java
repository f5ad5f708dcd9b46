/*
 * Holds the state every gallery item helper shares: the list adapter, select mode, max count, host
 * selection callback, config, page name and a tracker that the constructor creates from the
 * context. Subclasses supply item binding and click handling. They reuse its helpers for file
 * checks, click debouncing, media-type checks and toasts. Calling setSelectMode stores the new
 * mode first and then runs the onSelectModeChanged hook, so an override already sees the new
 * value.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.MediaInfoUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;
import com.dalveren.sz.mediasdk.ui.util.ToastUtil;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporterFactory;

import java.io.File;

public abstract class BaseGalleryHelper<T extends RecyclerView.ViewHolder, K extends BaseListAdapter> {

    private K adapter;
    /**
     * Starts at 1. The subclasses compare this value against 2 and 3 to choose how checks, dimming
     * and animation behave.
     */
    private int selectMode = 1;
    /**
     * Holds 3000 ms. This class only stores the value and returns it.
     */
    private long pressInterval = 3 * 1000;

    private SSZMediaGlobalConfig config;
    private GallerySelectCallback selectCallback;

    /**
     * Holds 60000 ms. This class only stores the value and returns it.
     */
    private long pickTimeout = 60 * 1000;

    /**
     * Starts at 5. GalleryNormalHelper dims unselected items once its adapter's media list reaches
     * this size.
     */
    private int maxCount = 5;
    /**
     * A value of 0 means no click has been accepted yet, so the first click always passes
     * isFastClick.
     */
    private long lastClickTime;

    private int mode;
    private String pageName = "";

    private TrackReporter tracker;
    private Context context;

    public BaseGalleryHelper(Context context) {
        this.context = context;
        initTracker(context);
    }

    private void initTracker(Context context) {
        tracker = TrackReporterFactory.create(context);
    }

    public K getAdapter() {
        return adapter;
    }

    public TrackReporter getTracker() {
        return tracker;
    }

    public Context getContext() {
        return context;
    }

    public String getPageName() {
        return pageName;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public abstract void notifyDataChanged();

    public void onPathChanged(String path) {
    }

    public abstract void bindViewHolder(T holder, SSZLocalMedia media, int position);

    public abstract void onViewClick(T holder, SSZLocalMedia media, int position, View v);

    public abstract void onItemClick(T holder, SSZLocalMedia media, int position);

    public int getMediaType(String pictureType) {
        return MediaInfoUtils.getMediaType(pictureType);
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean fileExists(String dictName) {
        // A relative path resolves against the process working directory. The method returns false
        // when nothing exists at the path.
        File file = new File(dictName);
        return file.exists();
    }

    public long getPickTimeout() {
        return pickTimeout;
    }

    public int getMode() {
        return mode;
    }

    public boolean isVideoPath(String path) {
        return MediaInfoUtils.isVideoPath(path);
    }

    public boolean isImage(SSZLocalMedia media) {
        return media.getMimeType().startsWith("image");
    }

    public long getPressInterval() {
        return pressInterval;
    }

    public GallerySelectCallback getSelectCallback() {
        return selectCallback;
    }

    public SSZMediaGlobalConfig getConfig() {
        return config;
    }

    public void setSelectCallback(GallerySelectCallback callback) {
        this.selectCallback = callback;
    }

    public void setConfig(SSZMediaGlobalConfig config) {
        this.config = config;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getFileDeletedMessage(int mediaType) {
        return LocalizedResourceUtil.getString(R.string.media_sdk_toast_file_deleted);
    }

    // Treats clicks within 350 ms of the previous accepted click as repeated
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The window is measured from the last accepted click, because rejected clicks leave
        // lastClickTime unchanged. For example, if the last accepted click was at 1000, a click at
        // 1200 gives 200, which is under 350, so it returns true. A click at 1400 gives 400, so it
        // is accepted and the time is stored.
        if (this.lastClickTime != 0 && time - this.lastClickTime < 350L) {
            return true;
        } else {
            this.lastClickTime = System.currentTimeMillis();
            return false;
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        // The hook runs after the field is assigned, so an override that calls getSelectMode sees
        // the new mode.
        onSelectModeChanged();
    }

    public void onSelectModeChanged() {
    }

    public void setAdapter(K adapter) {
        this.adapter = adapter;
    }

    public void setPickTimeout(long pickTimeout) {
        this.pickTimeout = pickTimeout;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPressInterval(long pressInterval) {
        this.pressInterval = pressInterval;
    }

    public void showToast(String text) {
        ToastUtil.showShortToast(getContext(), text);
    }

}
