/*
 * Loads sticker icon lists over HTTP and connects the sticker framework to an edit layer. The
 * static fetch methods request a JSON list and turn it into Icon records with Gson. When a request
 * fails they fall back to a second request or to an empty list. StickerInstanceCallback runs those
 * fetches when its icon list is empty, maps each Icon to a StickerIcon and reports picks and state
 * changes through the edit layer's tracker. EditLayerStickerHost forwards container, guide line
 * and delete calls to one EditLayer, and the callback reaches that layer through the host it was
 * built with.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig;
import com.dalveren.sz.mediasdk.sticker.StickerContainer;
import com.dalveren.sz.mediasdk.sticker.StickerHost;
import com.dalveren.sz.mediasdk.sticker.StickerInstance;
import com.dalveren.sz.mediasdk.sticker.StickerType;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerIcon;
import com.dalveren.sz.mediasdk.ui.util.MediaUiConstants;
import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;
import com.dalveren.sz.mediasdk.ui.view.edit.IntValueHolder;
import com.dalveren.sz.mediasdk.ui.view.edit.text.TextStickerPlugin;
import com.dalveren.sz.mediasdk.util.JobUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MediaStickerInstance extends StickerInstance {

    /**
     * Set from the superclass host once the super constructor returns; a host that is not a
     * StickerInstanceCallback makes construction throw ClassCastException.
     */
    public final StickerInstanceCallback callback = (StickerInstanceCallback) getStickerHost();
    /**
     * Icon type value that parseStickerType maps to StickerType.Gif; every other value maps to
     * Image.
     */
    private static final String STICKER_TYPE_GIF = "2";
    private static final int CACHE_MAX_AGE_SECONDS = 7200;

    public MediaStickerInstance(Context context, StickerInstanceCallback callback) {
        // The superclass receives a fresh, empty map on each construction.
        super(context, callback, new HashMap<>());
    }

    /**
     * Makes a blocking request, so it must not run on the main thread. An empty or null URL
     * returns null, not an empty list. Any other failure returns an empty list.
     */
    public static ArrayList<Icon> fetchStickerIcons(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            OkHttpClient okHttpClient = Sdk.getConfig().getNetwork().getHttpClient();
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(url)
                    .cacheControl(new CacheControl.Builder()
                            .maxAge(MediaUiConstants.DEBUG ? 10 : CACHE_MAX_AGE_SECONDS, TimeUnit.SECONDS)
                            .build())
                    .build();

            Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
            ArrayList<Icon> list = parseIconList(response);
            // An empty or unparseable payload retries the same URL through fetchLocalIcons, which
            // sends no explicit cache control.
            if (list == null || list.size() <= 0) {
                return fetchLocalIcons(url);
            }
            return list;
        } catch (UnknownHostException e) {
            return fetchLocalIcons(url);
        } catch (Throwable e) {
            Log.e("StickerInstance", "getImageStickerFromNet error " + Log.getStackTraceString(e));
            return new ArrayList<>();
        }
    }

    /**
     * Returns null unless the body parses to an object whose "code" is 0 and whose "data.list" is
     * a non-empty array. For example,
     * {"code":0,"data":{"list":[{"type":"2","id":"a","url":"b.gif"}]}} yields one Icon with type
     * "2".
     */
    private static ArrayList<Icon> parseIconList(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        // string() reads the whole body at once, and the body can only be read once.
        String json = body.string();
        if (json == null) {
            return null;
        }
        JSONObject result = null;
        if (!TextUtils.isEmpty(json)) {
            result = new JSONObject(json);
        }
        if (result != null && result.has("code") && result.getInt("code") == 0) {
            result = result.optJSONObject("data");
            if (result != null) {
                JSONArray jsonArray = result.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    return new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Icon>>() {
                    }.getType());
                }
            }
        }
        return null;
    }

    /**
     * Always returns a list and never throws: it is empty on any error or when nothing is parsed.
     */
    public static ArrayList<Icon> fetchLocalIcons(String url) {
        try {
            OkHttpClient okHttpClient = Sdk.getConfig().getNetwork().getHttpClient();
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(url).build();

            Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
            ArrayList<Icon> list = parseIconList(response);
            if (list == null || list.size() <= 0) {
                return new ArrayList<>();
            }
            return list;
        } catch (Throwable e) {
            Log.e("StickerInstance", "getLocalData error " + Log.getStackTraceString(e));
            return new ArrayList<>();
        }
    }

    @Keep
    public static class Icon {
        public String type;
        public String id;
        public String url;
    }

    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    /**
     * Adapts an EditLayer to the StickerContainer interface so the sticker framework can add,
     * remove and lay out sticker views inside the layer.
     */
    public static class EditLayerStickerHost implements StickerContainer {

        private EditLayer editLayer;

        public EditLayerStickerHost(EditLayer editLayer) {
            this.editLayer = editLayer;
        }

        /**
         * Lifting the touch also hides both guide lines. A touch down leaves them to the drag.
         */
        @Override
        public void onTouchStateChanged(boolean down) {
            // Child clipping is off only while a touch is down and is turned back on when it
            // lifts. The posted IntValueHolder carries 1 for down and 2 for up.
            if (down) {
                EventBus.getDefault().post(new IntValueHolder(1));
                editLayer.setEditLayerClipChildren(false);
            } else {
                EventBus.getDefault().post(new IntValueHolder(2));
                editLayer.setEditLayerClipChildren(true);
                editLayer.setEditLineVisibleVertical(false);
                editLayer.setEditLineShown(false);

            }
        }

        @NonNull
        @Override
        public ViewGroup getContainer() {
            return editLayer.getItemContainer();
        }

        @Override
        public void setUpDownGuideVisible(boolean visible) {
            editLayer.setEditLineShown(visible);
        }

        public EditLayer getEditLayer() {
            return editLayer;
        }

        @Override
        public int[] getOperationArea() {
            return editLayer.getCenterLocation();
        }

        @Override
        public ViewGroup getDeleteView() {
            return editLayer.getDeleteView();
        }

        @Override
        public void addStickerView(View view) {
            // Each sticker view is added to the item container with wrap-content size.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editLayer.getItemContainer().addView(view, rlp);
        }

        @Override
        public View getDeleteIconView() {
            // Returns the edit layer itself rather than a separate icon view.
            return editLayer;
        }

        @Override
        public void setLeftRightGuideVisible(boolean visible) {
            editLayer.setEditLineVisibleVertical(visible);
        }

        @Override
        public void bindView(View view, StickerVm stickerVm, boolean isDelete) {
            // The view is always removed. A "delete" event is tracked only when isDelete is true
            // and a view model is present, and it is sent as a one-element list.
            editLayer.getItemContainer().removeView(view);
            if (isDelete && stickerVm != null) {
                List<StickerVm> stickerVmList = new ArrayList<>();
                stickerVmList.add(stickerVm);
                editLayer.trackStickers("delete", stickerVmList);
            }
        }

        @Override
        public void hideAlignLines() {

        }
    }

    /**
     * Supplies the sticker framework with icon data, an executor and tracking hooks, all resolved
     * through the EditLayer held by the host.
     */
    public static class StickerInstanceCallback implements StickerHost {

        private final EditLayerStickerHost host;

        /**
         * Public and reassignable. It acts as the in-memory icon cache, so a non-empty list stops
         * getRecentStickers from fetching again.
         */
        public List<StickerIcon> stickerIcons = new ArrayList<>();

        public StickerInstanceCallback(EditLayerStickerHost host) {
            this.host = host;
        }

        public static EditLayerStickerHost getHost(StickerInstanceCallback callback) {
            return callback.host;
        }

        private StickerType parseStickerType(String type) {
            // Comparing on the constant side means a null type maps to Image instead of throwing.
            if (MediaStickerInstance.STICKER_TYPE_GIF.equals(type)) {
                return StickerType.Gif;
            }
            return StickerType.Image;
        }

        @Override
        public List<StickerIcon> getRecentStickers() {
            // Fetches only while the list is null or empty, and this blocks on the network through
            // fetchStickerIcons. If both the fetch and the stored cache come back empty, the
            // current list is returned unchanged, and it may be null.
            if (stickerIcons == null || stickerIcons.size() <= 0) {
                SSZMediaEditConfig config = JobUtils.getEditConfig(host.getEditLayer().getJobId());

                ArrayList<Icon> response = fetchStickerIcons(config.getStickerConfigUrl());

                // Looked up before the fresh list is built, so it can be passed to mergeIcons with
                // the new entries.
                List<StickerIcon> cache = StickerIconCache.getInstance()
                        .getIcons(host.getEditLayer().getJobId(), config.getStickerConfigUrl());

                if (response == null || response.size() <= 0) {
                    if (cache != null && cache.size() > 0) {
                        stickerIcons = cache;
                    }
                } else {
                    List<StickerIcon> ret = new ArrayList<>();
                    for (Icon item : response) {
                        StickerIcon target = new StickerIcon();
                        target.stickerType = parseStickerType(item.type);
                        target.imageId = item.id;
                        // The icon URL is the configured base joined with the item path. A base of
                        // ".../icons" and a url of "a.png" give ".../icons/a.png".
                        target.stickIconUrl = config.getStickerIconUrl() + "/" + item.url;
                        ret.add(target);
                    }
                    StickerIconCache.getInstance().mergeIcons(cache, ret);
                    // Only the freshly mapped list is saved, keyed by job id and config URL, and
                    // it becomes the in-memory list.
                    StickerIconCache.getInstance().saveIcons(host.getEditLayer().getJobId(), config.getStickerConfigUrl(), ret);
                    stickerIcons = ret;
                }

            }
            return stickerIcons;
        }

        @Override
        public Executor getExecutor() {
            // Every call creates a new single-thread executor, so separate calls share no thread
            // or queue.
            return Executors.newSingleThreadExecutor();
        }

        @Override
        public void reportStickerPicked(String msg, int duration) {
            host.getEditLayer().getBiTrack().trackToast(
                    host.getEditLayer().getJobId(),
                    msg,
                    duration,
                    host.getEditLayer().getEntity().getPosition() + 1
            );
        }

        @Override
        public ViewGroup getParentContainer() {
            return host.getEditLayer().getSourceView();
        }

        @Override
        public void setStatus(String scene, int pos) {
            host.getEditLayer().getBiTrack().trackStatus(
                    host.getEditLayer().getJobId(),
                    scene,
                    pos,
                    host.getEditLayer().getEntity().getPosition() + 1
            );
        }

        @Override
        public void finishEditing() {
            host.getEditLayer().getBiTrack().trackFinishEditing(
                    host.getEditLayer().getJobId(),
                    host.getEditLayer().getEntity().getPosition() + 1
            );
        }

        @Override
        public void enableEditing() {
            host.getEditLayer().getBiTrack().trackEnableEditing(
                    host.getEditLayer().getJobId(),
                    host.getEditLayer().getEntity().getPosition() + 1
            );
        }

        @Override
        public void clearSelection() {
            host.getEditLayer().getBiTrack().trackClearSelection(
                    host.getEditLayer().getJobId(),
                    host.getEditLayer().getEntity().getPosition() + 1
            );
        }

        @Override
        public void refresh() {
            host.getEditLayer().getBiTrack().trackRefresh(
                    host.getEditLayer().getJobId(),
                    host.getEditLayer().getEntity().getPosition() + 1
            );
        }

        @Override
        public void onExtraData(Object data) {
        }

        @Override
        public <U> U loadImageSticker(StickerVm vm) {
            return null;
        }

        @Override
        public void showCommentEditor(StickerPlugin<?, ?, ?> plugin, StickerVm stickerVm) {
            /* no-op */
        }

        @Override
        public void onStickerClick(StickerPlugin<?, ?, ?> plugin, StickerVm stickerVm) {
            // Only a click on a text sticker selects it.
            if (plugin instanceof TextStickerPlugin) {
                host.getEditLayer().selectSticker(stickerVm);
            }
        }

        @Override
        public void removeSticker(final StickerVm stickerVm) {
            // Does nothing when the model or its view is missing. Otherwise the sticker is handed
            // to the layer's compress manager after a 300 ms delay posted on the sticker's own
            // view.
            if (stickerVm != null && stickerVm.getStickerView() != null) {
                stickerVm.getStickerView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StickerInstanceCallback.getHost(StickerInstanceCallback.this)
                                .getEditLayer()
                                .getStickerCompressManager()
                                .compress(stickerVm,
                                        StickerInstanceCallback.getHost(StickerInstanceCallback.this)
                                                .getEditLayer()
                                );
                    }
                }, 300);
            }
        }
        @NonNull
        @Override
        public StickerContainer getLayer() {
            // Returns the same host that the static getHost returns.
            return this.host;
        }

    }
}
