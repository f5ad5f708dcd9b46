/*
 * Bottom bar for template mode that shows the template slots in a horizontal list, a tip line with
 * the slot count, and a Next button. BottomTemplateAdapter holds the slot entities and reports
 * select, replace and remove actions back here through OnTemplateActionListener. Those actions are
 * forwarded to the gallery helper, and Next clicks go to the pick callback. After each data change
 * the Next label and enabled state are recomputed from the adapter: the label shows the adapter's
 * source count, and Next is enabled only when that count equals the number of slots. The adapter
 * is built in the constructor, so every public method can rely on it. setTemplateResources should
 * run before slot updates, because a replaced slot copies its rule from the slot already at that
 * index.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaGalleryHelper;
import com.dalveren.sz.mediasdk.util.ClickListener;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.widget.CenterLayoutManager;

import java.util.List;
import java.util.Locale;

/**
 * 模板类型设置多张图片\视频时,底部的recycleView
 */

public class MediaTemplatePickBottomBarView extends RelativeLayout implements BottomTemplateAdapter.OnTemplateActionListener {
    private static final String TAG = "MediaTemplatePickBottom";

    //添加数据源(或者取消,替换)换回调
    public interface PickEventCallback {
        void onItemSelected(int position, SSZMediaTemplateEntity entity);

        void onItemRemoved(int position, SSZMediaTemplateEntity entity);

        void onItemPreview(int position, SSZMediaTemplateEntity entity);

        /**
         * Reached from the Next button through dispatchNextClick and notifyGalleryNext.
         */
        void onNextClick();
    }

    private RobotoTextView nextButton;
    private TextView numTipText;
    private RecyclerView recyclerView;
    private BottomTemplateAdapter adapter;
    private CenterLayoutManager layoutManager;

    private int maxSelectCount;
    /**
     * Selects the tip string in buildTipText; it is set through setMediaType.
     */
    private int mediaType;
    /**
     * Receives selection, replacement and removal events from the adapter callbacks; each forward
     * is skipped while this is null.
     */
    private MediaGalleryHelper<MediaEditBottomBarEntity> galleryListener;
    private PickEventCallback pickEventCallback;

    public MediaTemplatePickBottomBarView(Context context) {
        this(context, null);
    }

    public MediaTemplatePickBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTemplatePickBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The count shown is the adapter's total entry count, not its source count. The mixed type is
     * tested before video, so it wins, and any other type falls back to the photos string.
     */
    private String buildTipText() {
        if (MediaTypeUtils.isMixed(mediaType)) {
            return LocalizedResourceUtil.getFormattedString(R.string.media_sdk_library_tip_template_media, adapter.getData().size());
        } else if (MediaTypeUtils.isVideo(mediaType)) {
            return LocalizedResourceUtil.getFormattedString(R.string.media_sdk_library_tip_template_videos, adapter.getData().size());
        }
        return LocalizedResourceUtil.getFormattedString(R.string.media_sdk_library_tip_template_photos, adapter.getData().size());
    }

    /**
     * Next clicks reach the pick callback as onNextClick. Without a callback set, Next does
     * nothing.
     */
    private void notifyGalleryNext() {
        if (pickEventCallback != null) {
            pickEventCallback.onNextClick();
        }
    }

    private void enableNextButton() {
        //底部可以激活状态
        nextButton.setEnabled(true);
        nextButton.setBackground(LocalizedResourceUtil.getDrawable(R.drawable.media_sdk_next_btn_selector));
        nextButton.setTextColor(LocalizedResourceUtil.getColor(R.color.white));
    }

    /**
     * Next is enabled only when getSourceCount() equals getData().size(). Before the adapter
     * exists, the button state is left as it is.
     */
    private void updateNextButtonState() {
        if (adapter != null) {
            // For example, a source count of 2 against 3 entries keeps Next disabled, while 3
            // against 3 enables it.
            if (adapter.getSourceCount() == adapter.getData().size()) {
                enableNextButton();
            } else {
                disableNextButton();
            }
        }
    }

    /**
     * Scrolls the target into view and re-binds that one item with payload 101 rather than
     * rebuilding the whole list.
     */
    private void scrollToAndRefresh(int targetIndex) {
        //将单击项移动到屏幕中心
        layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), targetIndex);
        adapter.notifyItemChanged(targetIndex, 101);
    }

    private void initView(Context context) {
        View temRoot = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_template_bottom_bar, this, true);
        nextButton = temRoot.findViewById(R.id.tv_pick_top_next);
        numTipText = temRoot.findViewById(R.id.tv_num_tip);
        nextButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View view) {
                dispatchNextClick(MediaTemplatePickBottomBarView.this);
            }
        });
        nextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next));
        // Next starts disabled until updateNextButtonState sees the adapter's counts match.
        disableNextButton();

        recyclerView = temRoot.findViewById(R.id.rv_select_media);
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BottomTemplateAdapter(getContext());
        // Routes the adapter's select, replace and remove actions back to this view's
        // OnTemplateActionListener methods.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void disableNextButton() {
        nextButton.setEnabled(false);
        nextButton.setBackground(LocalizedResourceUtil.getDrawable(R.drawable.media_sdk_bg_color_gray_rect));
        nextButton.setTextColor(LocalizedResourceUtil.getColor(R.color.media_sdk_black_25));
    }

    /**
     * Keeps the rule of the slot at index and only swaps in the new media. index must be within
     * getData(), or List.get throws.
     */
    private SSZMediaTemplateEntity createTemplateEntity(int index, SSZLocalMedia localMedia) {
        SSZMediaTemplateEntity data = new SSZMediaTemplateEntity();
        data.setData(localMedia);
        data.setRule(adapter.getData().get(index).getRule());
        return data;
    }

    public List<SSZMediaTemplateEntity> getBottomResourceList() {
        // Returns whatever the adapter's getData gives; null only if the adapter were absent.
        return adapter == null ? null : adapter.getData();
    }

    public void setGalleryManager(MediaGalleryHelper<MediaEditBottomBarEntity> listener) {
        this.galleryListener = listener;
    }

    public void setPickEventCallback(PickEventCallback callback) {
        this.pickEventCallback = callback;
    }

    private SSZMediaGlobalConfig globalConfig;

    public void setGlobalConfig(SSZMediaGlobalConfig config) {
        this.globalConfig = config;
    }

    /**
     * Refreshes the tip right away, using the slots already loaded.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        numTipText.setText(buildTipText());
    }

    /**
     * A null list is ignored and leaves the current slots. Otherwise the whole list is redrawn,
     * then the Next state, the Next label and the tip follow the new data.
     */
    public void setTemplateResources(final List<SSZMediaTemplateEntity> list) {
        if (list == null) {
            return;
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        updateNextButtonState();
        updateNextText();
        numTipText.setText(buildTipText());
    }

    public int indexOfMedia(String path) {
        // Returns -1 when there is no adapter; otherwise the adapter's own lookup by path decides.
        return adapter == null ? -1 : adapter.indexOfUrl(path);
    }

    /**
     * Puts the given media into the slot at targetIndex while keeping that slot's rule, then
     * recomputes the Next state and label.
     */
    public void updateTemplateItem(int targetIndex, SSZLocalMedia oldLocalMedia) {
        if (adapter != null) {
            adapter.replaceItem(targetIndex, createTemplateEntity(targetIndex, oldLocalMedia));
        }
        updateNextButtonState();
        updateNextText();
    }

    /**
     * The slot is found by the media's path, not by targetIndex. It is cleared first, so the Next
     * state, label and refreshed item all reflect the emptied slot.
     */
    public void removeTemplateItem(int targetIndex, SSZLocalMedia oldLocalMedia) {
        if (adapter != null) {
            int realIndex = adapter.indexOfUrl(oldLocalMedia.getPath());
            adapter.clearItem(realIndex);
            updateNextButtonState();
            updateNextText();
            scrollToAndRefresh(realIndex);
        }
    }

    @Override
    public void onSourceSelected(int position, SSZMediaTemplateEntity data) {
        if (galleryListener != null) {
            galleryListener.notifyMediaSelected(position, data.getData());
        }
    }

    @Override
    public void onReplaceSelected(int position, SSZMediaTemplateEntity data) {
        scrollToAndRefresh(position);
        if (galleryListener != null) {
            galleryListener.notifyMediaUpdated(position, data.getData());
        }
    }

    @Override
    public void onRemoveClicked(int position, SSZMediaTemplateEntity data) {
        scrollToAndRefresh(position);
        adapter.clearItem(position);
        if (galleryListener != null) {
            galleryListener.notifyMediaDeselected(position, data.getData());
        }
        updateNextText();
        updateNextButtonState();
    }

    /**
     * Static bridge used by the click listener to reach the private notifyGalleryNext.
     */
    public static void dispatchNextClick(MediaTemplatePickBottomBarView self) {
        self.notifyGalleryNext();
    }

    /**
     * 选中指定位置
     *
     * @param position 索引位置
     */
    public void selectPosition(int position) {
        adapter.setSelectedPosition(position);
        if (RecyclerView.NO_POSITION != position) {
            scrollToAndRefresh(position);
        }
    }

    /**
     * With a source count of 2 the format yields the localized Next word followed by " (2)"; a
     * count of 0 or less shows the plain word. The default locale controls how the digits are
     * written.
     */
    public void updateNextText() {
        int num = adapter.getSourceCount();
        if (num > 0) {
            String next = LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next);
            String output = String.format(Locale.getDefault(), "%1$s%2$s%3$d%4$s", next, " (", num, ")");
            nextButton.setText(output);
        } else {
            nextButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_name_next));
        }
    }
}
