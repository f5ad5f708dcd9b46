package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.bke.lib.toolkit.util.FileUtils2;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.sz.mediasdk.data.TemplateResponse;
import com.dalveren.sz.mediasdk.manager.ServerUrls;
import com.dalveren.sz.mediasdk.manager.TemplateDownloader;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.media.loader.AllMediaLoader;
import com.dalveren.sz.mediasdk.media.loader.LocalMediaLoader;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadCallback;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadRequest;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZMediaTemplateFullscreenPreviewActivity;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;
import com.dalveren.sz.mediasdk.widget.GradientProgressBar;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;
import com.devspark.robototextview.widget.RobotoTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The template tab of the camera: loads the template list from the CDN, shows loading, the list
 * or the network error with retry. Use downloads the shown template's resources and opens the
 * full-screen preview of the album media, which fills the template's slots. Back closes the media
 * screen.
 */
public class SSZTemplatesFragment extends Fragment {

    ViewPager vpTemplates;
    RobotoTextView tvTitle;
    RobotoTextView tvDesc;
    RobotoTextView tvUse;
    ConstraintLayout cvContainer;
    GradientProgressBar gtProgress;
    View vErrorNetwork;
    RobotoTextView tvTipNetworkError;
    RobotoTextView tvTipNetworkCheck;
    RobotoTextView tvRetry;
    SSZMediaLoadingView loadingView;
    ConstraintLayout clContainer;
    ImageView ivBack;

    private final List<TemplateResponse.Template> templates = new ArrayList<>();
    private Unbinder unbinder;
    private AdaptRegion adaptRegion;

    public static SSZTemplatesFragment newInstance(SSZMediaGlobalConfig config) {
        SSZTemplatesFragment fragment = new SSZTemplatesFragment();
        Bundle args = new Bundle();
        args.putParcelable("media_sdk_param", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_sdk_fragment_templates, container, false);
        unbinder = ButterKnife.bind(this, view);
        vpTemplates.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTemplate(position);
            }
        });
        if (adaptRegion != null) {
            applyAdaptRegion(adaptRegion);
        }
        loadTemplates();
        return view;
    }

    private void loadTemplates() {
        loadingView.setVisibility(View.VISIBLE);
        vErrorNetwork.setVisibility(View.GONE);
        TemplateDownloader.downloadTemplates(new VideoUploadCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data, String from) {
                if (getView() == null) {
                    return;
                }
                getView().post(() -> {
                    templates.clear();
                    if (data instanceof List) {
                        templates.addAll((List<TemplateResponse.Template>) data);
                    }
                    vpTemplates.setAdapter(new TemplatePagerAdapter());
                    showTemplate(0);
                    loadingView.setVisibility(View.GONE);
                    tvUse.setEnabled(!templates.isEmpty());
                });
            }

            @Override
            public void onError(int code, String message) {
                if (getView() == null) {
                    return;
                }
                getView().post(() -> {
                    loadingView.setVisibility(View.GONE);
                    vErrorNetwork.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /** Fits the template area into the camera's region; kept until the view exists. */
    public void applyAdaptRegion(AdaptRegion region) {
        this.adaptRegion = region;
        if (cvContainer == null || region == null) {
            return;
        }
        ViewGroup.LayoutParams lp = cvContainer.getLayoutParams();
        lp.height = region.getUiHeight();
        cvContainer.setLayoutParams(lp);
    }

    private void showTemplate(int position) {
        if (position < templates.size()) {
            tvTitle.setText(templates.get(position).getName());
            tvDesc.setText(templates.get(position).getDesc());
        }
    }

    /** One page per template. */
    private class TemplatePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return templates.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
            return view == page;
        }
    }

    /**
     * Downloads the shown template's resource zip from the CDN's template folder into the cache,
     * showing its progress, and unpacks it next to the zip; then opens the album media to fill the
     * template's slots.
     */
    void useTemplates() {
        if (templates.isEmpty()) {
            return;
        }
        final TemplateResponse.Template template = templates.get(vpTemplates.getCurrentItem());
        final File dir = new File(com.dalveren.sz.mediasdk.file.MediaSDKFileUtils.getCachePath(getContext(), "template"), template.getId());
        DownloadRequest request = new DownloadRequest.Builder().url(ServerUrls.getTemplateUrl() + template.getZip())
                .fileName(template.getZip()).downloadDir(dir.getPath()).uuid(template.getId()).build();
        final DownloadClient client = new DownloadClient(Sdk.getConfig().getNetwork().getHttpClient(), 1);
        client.enqueueCall(client.newDownloadCall(request), new DownloadCallback() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onProgress(String url, long offset, long length) {
                gtProgress.post(() -> gtProgress.setProgress(length > 0 ? (int) (offset * 100 / length) : 0));
            }

            @Override
            public void onError(String url, long finished, long total, Exception exception) {
                client.quit(false);
                gtProgress.post(() -> vErrorNetwork.setVisibility(View.VISIBLE));
            }

            @Override
            public void onPause(String url, long transferred, long total) {
            }

            @Override
            public void onCancel(String url, long finished, long total) {
            }

            @Override
            public void onCompleted(String url, long total) {
                client.quit(false);
                if (FileUtils2.unzipFile(new File(dir, template.getZip()).getPath())) {
                    gtProgress.post(() -> pickMedia(template, dir));
                } else {
                    onError(url, total, total, null);
                }
            }
        });
    }

    /**
     * Loads the album's media of the template's type and opens them full screen, with one empty
     * slot per template slot.
     */
    private void pickMedia(final TemplateResponse.Template template, final File dir) {
        if (getActivity() == null) {
            return;
        }
        new AllMediaLoader(getActivity(), template.getMediaType(), false, 0, 0).loadFolders(new LocalMediaLoader.FolderListCallback() {
            @Override
            public void onFoldersUpdated(List<SSZLocalMediaFolder> folders) {
            }

            @Override
            public void onFoldersLoaded(List<SSZLocalMediaFolder> folders, boolean finished) {
                if (!finished || folders.isEmpty() || getActivity() == null) {
                    return;
                }
                ArrayList<SSZLocalMedia> slots = new ArrayList<>();
                for (int i = 0; i < template.getSlots().size(); i++) {
                    SSZLocalMedia empty = new SSZLocalMedia();
                    empty.setPath("");
                    slots.add(empty);
                }
                SSZTemplatePreviewParams params = new SSZTemplatePreviewParams();
                params.setTemplateEntityList(template.getSlots());
                params.setTemplateId(template.getId());
                params.setLocalPath(dir.getPath());
                params.setMediaType(template.getMediaType());
                SSZMediaTemplateFullscreenPreviewActivity.launch(getActivity(), folders.get(0).getMedias(), slots, 0,
                        getArguments().getParcelable("media_sdk_param"), params, 0);
            }
        });
    }

    void retry() {
        loadTemplates();
    }

    void back() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
