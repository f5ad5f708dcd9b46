/*
 * Shows one tab of a media picker: a full-size frame with an empty/loading panel underneath a
 * MediaPickGalleryView grid. newInstance packs the tab position, config, media type, title and
 * gallery type into arguments, which onCreate reads back. The host, media list, selection, mode
 * and load flag live only in fields. They are pushed to the grid whenever it exists, or replayed
 * when onCreateView builds it. Every grid callback goes through GalleryHost, tagged with this
 * tab's position, and falls back to a fixed default when no host is set.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.util.JobUtils;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.util.ArrayList;
import java.util.List;

public class MediaPickGalleryFragment extends Fragment {

    //显示全部
    public static final int TYPE_ALL = 0;
    //仅显示照片
    public static final int TYPE_PHOTO = 1;
    //仅显示视频
    public static final int TYPE_VIDEO = 2;

    /**
     * Tab index passed to the host as the first argument of the selection-changed and click
     * callbacks.
     */
    private int position;
    private SSZMediaGlobalConfig config;
    private int mediaType = TYPE_ALL;
    /**
     * Not stored in the arguments; it is applied to the grid when the grid is built, or at once by
     * setMode.
     */
    private int mode;
    @SSZMediaGalleryType
    private int galleryType;
    /**
     * Last selection handed in by setSelectedMedia; it is replayed onto each newly built grid.
     */
    private List<SSZLocalMedia> selectedMedia = new ArrayList<>();
    /**
     * When the list is empty, chooses between the loading spinner (false) and the empty message
     * (true).
     */
    private boolean loadFinished = false;
    private String title = "";

    /**
     * Root view returned by onCreateView; it is built once and reused while non-null, so the grid
     * keeps its state across view recreation.
     */
    private FrameLayout contentContainer;
    private MediaPickGalleryView galleryView;
    /**
     * Cached media for this tab; null until setLocalMediaList is called.
     */
    private ArrayList<SSZLocalMedia> localMediaList;


    private static final String KEY_POSITION = "position";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_TYPE = "type";
    private static final String KEY_GALLERY_TYPE = "gallery_type";
    public FrameLayout noContentLayout;
    public LinearLayout noContentRoot;
    private ImageView emptyImage;
    private TextView emptyText;
    public SSZMediaLoadingView loadingView;

    private GalleryHost galleryHost;


    /**
     * Values go both into the arguments and straight into fields. The host is set only in the
     * field, so a fragment rebuilt from its arguments alone has no host until setGalleryHost is
     * called again.
     */
    public static MediaPickGalleryFragment newInstance(int position, SSZMediaGlobalConfig config, int mediaType, String title, GalleryHost galleryHost, @SSZMediaGalleryType int galleryType) {
        MediaPickGalleryFragment data = new MediaPickGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putParcelable(KEY_CONFIG, config);
        bundle.putInt(KEY_TYPE, mediaType);
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_GALLERY_TYPE, galleryType);
        data.setArguments(bundle);
        data.setGalleryHost(galleryHost);
        data.mediaType = mediaType;
        data.title = title;
        data.position = position;
        return data;
    }

    /**
     * With no host, the grid gets no upper limit (Long.MAX_VALUE); the minimum below falls back to
     * 0 in the same way.
     */
    private long resolveMaxDuration() {
        if (this.galleryHost != null) {
            return this.galleryHost.getGalleryViewMaxDuration();
        }
        return Long.MAX_VALUE;
    }

    private long resolveMinDuration() {
        if (this.galleryHost != null) {
            return this.galleryHost.getGalleryViewMinDuration();
        }
        return 0;
    }

    /**
     * Needs config from onCreate and the empty views from onCreateView. Text comes from this job's
     * album config when non-empty, otherwise from localized strings. The video tab gets the video
     * icon; the photo and all-media tabs share the photo icon.
     */
    private void updateEmptyView() {
        SSZMediaAlbumConfig albumConfig = JobUtils.getAlbumConfig(config.getJobId());
        if (mediaType == TYPE_VIDEO) {
            emptyText.setText(!TextUtils.isEmpty(albumConfig.getAlbumEmptyVideoContent()) ? albumConfig.getAlbumEmptyVideoContent() : LocalizedResourceUtil.getString(R.string.media_sdk_album_empty_video));
            emptyImage.setImageResource(R.drawable.media_sdk_ic_empty_video);
        } else if (mediaType == TYPE_PHOTO) {
            emptyText.setText(!TextUtils.isEmpty(albumConfig.getAlbumEmptyPhotoContent()) ? albumConfig.getAlbumEmptyPhotoContent() : LocalizedResourceUtil.getString(R.string.media_sdk_album_empty_photo));
            emptyImage.setImageResource(R.drawable.media_sdk_ic_empty_photo);
        } else {
            emptyText.setText(!TextUtils.isEmpty(albumConfig.getAlbumEmptyMediaContent()) ? albumConfig.getAlbumEmptyMediaContent() : LocalizedResourceUtil.getString(R.string.media_sdk_album_empty_media));
            emptyImage.setImageResource(R.drawable.media_sdk_ic_empty_photo);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or be given equivalent arguments.
        this.position = getArguments().getInt(KEY_POSITION);
        this.config = getArguments().getParcelable(KEY_CONFIG);
        this.mediaType = getArguments().getInt(KEY_TYPE);
        this.title = getArguments().getString(KEY_TITLE);
        this.galleryType = getArguments().getInt(KEY_GALLERY_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only on the first call; later calls reuse the same tree and just refresh text and
        // visibility below.
        if (contentContainer == null) {
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentContainer = new FrameLayout(getActivity());
            contentContainer.setLayoutParams(mLayoutParams);
            //content_empty_view
            View view = inflater.inflate(R.layout.media_sdk_layout_library_no_content, null);
            view.setLayoutParams(mLayoutParams);
            // The empty/loading panel is added first, so the grid, added last, sits above it.
            contentContainer.addView(view);
            noContentLayout = view.findViewById(R.id.ll_no_content);
            noContentRoot = view.findViewById(R.id.lyt_no_content_root);
            loadingView = view.findViewById(R.id.loading_view);
            loadingView.setTvColor(LocalizedResourceUtil.getColor(
                R.color.grey_700));
            emptyImage = view.findViewById(R.id.image_empty);
            emptyText = view.findViewById(R.id.text_empty);

            galleryView = new MediaPickGalleryView(getActivity());
            galleryView.setGalleryType(galleryType);
            galleryView.setLayoutParams(mLayoutParams);
            // Max count and video size come from the config, while min and max duration come from
            // the host.
            galleryView.setMaxSelectNum(config.getAlbumConfig().getMaxCount());
            galleryView.setVideoMinDuration(resolveMinDuration());
            galleryView.setVideoMaxDuration(resolveMaxDuration());
            galleryView.setVideoMaxSize(config.getAlbumConfig().getVideoMaxSize());
            galleryView.setJobId(config.getJobId());
            // Bridges grid callbacks to the host. Each method returns a default when the host is
            // gone: 0 for counts, an empty template id, -1 for an index and false for checks.
            galleryView.setGalleryImageSelectedListener(new MediaPickGalleryView.GalleryListener() {
                @Override
                public long getGalleryViewMaxDuration() {
                    if (galleryHost != null) {
                        return galleryHost.getGalleryViewMaxDuration();
                    }
                    return Long.MAX_VALUE;
                }

                @Override
                public long getGalleryViewMinDuration() {
                    if (galleryHost != null) {
                        return galleryHost.getGalleryViewMinDuration();
                    }
                    return 0;
                }

                @Override
                public int getMaxSelectNum() {
                    if (galleryHost != null) {
                        return galleryHost.getMaxSelectNum();
                    }
                    return 0;
                }

                @Override
                public String getTemplateId() {
                    if (galleryHost != null) {
                        return galleryHost.getTemplateId();
                    }
                    return "";
                }

                @Override
                public int getTotalSelectCount() {
                    if (galleryHost != null) {
                        return galleryHost.getTotalSelectCount();
                    }
                    return 0;
                }

                @Override
                public void onSelectionChanged(List<SSZLocalMedia> selectItemList) {
                    if (galleryHost != null) {
                        // Selection changes are tagged with this tab's position, as read from the
                        // arguments.
                        galleryHost.onSelectionListChanged(getPosition(MediaPickGalleryFragment.this), selectItemList);
                    }
                }

                @Override
                public void onMediaClicked(int position, SSZLocalMedia media) {
                    if (galleryHost != null) {
                        galleryHost.onItemSelected(getPosition(MediaPickGalleryFragment.this), position, media);
                    }
                }

                @Override
                public boolean isPathAllowed(String path) {
                    if (galleryHost != null) {
                        return galleryHost.isTemplateSelected(path);
                    }
                    return false;
                }

                @Override
                public int getPathIndex(String path) {
                    if (galleryHost != null) {
                        return galleryHost.indexOfTemplate(path);
                    }
                    return -1;
                }

                @Override
                public boolean canSelectMedia(SSZLocalMedia media) {
                    if (galleryHost != null) {
                        return galleryHost.canSelectMedia(media);
                    }
                    return false;
                }

                // The grid's onMediaSelected is forwarded to the host's onMediaPreview without a
                // tab position, passing the grid's index and selected list unchanged.
                @Override
                public void onMediaSelected(int position, SSZLocalMedia localMedia, List<SSZLocalMedia> selectedData) {
                    if (galleryHost != null) {
                        galleryHost.onMediaPreview(position, localMedia, selectedData);
                    }
                }

                // The grid's onMediaPreview is forwarded to the host's onMediaClicked, tagged with
                // this tab's position.
                @Override
                public void onMediaPreview(int position, SSZLocalMedia localMedia) {
                    if (galleryHost != null) {
                        galleryHost.onMediaClicked(getPosition(MediaPickGalleryFragment.this), position, localMedia);
                    }
                }
            });

            // Applies any mode set through setMode before the grid existed.
            galleryView.setMode(mode);
            contentContainer.addView(galleryView);
        }

        // Runs on every call, so the empty text follows the current job config.
        updateEmptyView();

        // Three states. A non-empty list shows the grid. An empty or null list shows the panel,
        // with the spinner until loadFinished and the empty message after. Example: 0 items with
        // loadFinished false gives the spinner.
        if (localMediaList != null && localMediaList.size() > 0) {
            galleryView.setLocalMediaList(localMediaList);
            galleryView.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
        } else {
            galleryView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
            if (loadFinished) {
                noContentRoot.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else {
                noContentRoot.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        // Replays the cached selection, which starts as an empty list; it is skipped only if null
        // was set.
        if (selectedMedia != null) {
            galleryView.setSelectedMedia(selectedMedia);
        }

        return contentContainer;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached before the grid is dropped, so the grid no longer refers to
        // this fragment through it. The container is cleared with it, so a later onCreateView
        // builds a fresh tree.
        if (contentContainer != null) {
            if (galleryView != null) {
                galleryView.setGalleryImageSelectedListener(null);
                galleryView =  null;
                contentContainer = null;
            }
        }
        // From here on, every forwarded callback returns its default.
        if (galleryHost != null) {
            galleryHost = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only framework state is saved. The list, selection, mode, load flag and host must be
        // pushed in again after recreation.
        super.onSaveInstanceState(outState);
    }


    public String getTitle() {
        return title;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Delegates to the grid's refresh(); it does nothing before the view is built or after
     * onDestroy.
     */
    public void stopPlayback() {
        if (galleryView != null) {
            galleryView.refresh();
        }
    }

    /**
     * Implemented by whatever holds the tabs. Methods taking a tab argument receive this
     * fragment's position, from getPosition.
     */
    public static interface GalleryHost {
        long getGalleryViewMaxDuration();

        long getGalleryViewMinDuration();

        int getMaxSelectNum();

        String getTemplateId();

        int getTotalSelectCount();

        void onSelectionListChanged(int selectedPosition, List<SSZLocalMedia> selectItemList);

        void onItemSelected(int tab, int selectedPosition, SSZLocalMedia data);

        boolean isTemplateSelected(String path);

        int indexOfTemplate(String path);

        boolean canSelectMedia(SSZLocalMedia data);

        void onMediaPreview(int index, SSZLocalMedia localMedia, List<SSZLocalMedia> selectedQueue);

        void onMediaClicked(int tab, int selectedPosition, SSZLocalMedia data);
    }

    public void setGalleryHost(GalleryHost galleryHost) {
        this.galleryHost = galleryHost;
    }

    /**
     * Static accessor the listener uses to tag callbacks with this tab's position.
     */
    public static int getPosition(MediaPickGalleryFragment fragment) {
        return fragment.position;
    }

    public static GalleryHost getGalleryHost(MediaPickGalleryFragment fragment) {
        return fragment.galleryHost;
    }


    /**
     * Only stores the flag; visibility changes on the next setLocalMediaList or onCreateView. Call
     * it before setLocalMediaList when loading ends.
     */
    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    /**
     * Unlike onCreateView, this pushes the list to the grid even when it is empty or null.
     * noContentLayout is non-null here because it is found in the same block that builds
     * galleryView.
     */
    public void setLocalMediaList(ArrayList<SSZLocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
        if (galleryView != null) {
            galleryView.setLocalMediaList(localMediaList);

            if (this.localMediaList != null && this.localMediaList.size() > 0) {
                galleryView.setVisibility(View.VISIBLE);
                noContentLayout.setVisibility(View.GONE);
            } else {
                galleryView.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
                noContentRoot.setVisibility(loadFinished ? View.VISIBLE : View.GONE);
                loadingView.setVisibility(loadFinished ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Cached for a grid built later, and forwarded at once if the grid exists.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (galleryView != null) {
            galleryView.setMode(mode);
        }
    }

    /**
     * Cached for replay in onCreateView, and forwarded at once if the grid exists.
     */
    public void setSelectedMedia(List<SSZLocalMedia> selectedMedia) {
        this.selectedMedia = selectedMedia;
        if (galleryView != null) {
            galleryView.setSelectedMedia(selectedMedia);
        }
    }

    /**
     * Reads the grid's list, not the cached field. Before the view exists or after onDestroy, it
     * returns a new empty list even if setLocalMediaList was called.
     */
    public List<SSZLocalMedia> getLocalMediaList() {
        if (galleryView != null) {
            return galleryView.getLocalMediaArrayList();
        } else {
            return new ArrayList<>();
        }
    }
}
