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
import androidx.viewpager.widget.ViewPager;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.manager.TemplateDownloader;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;
import com.dalveren.sz.mediasdk.widget.GradientProgressBar;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;
import com.devspark.robototextview.widget.RobotoTextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The template tab of the camera: loads the template list from the CDN, shows loading, the list
 * or the network error with retry. Back closes the media screen.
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

    private final List<SSZMediaTemplateEntity> templates = new ArrayList<>();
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
                        templates.addAll((List<SSZMediaTemplateEntity>) data);
                    }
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

    /** Shows the templates; the template filling and preview screens are not part of this tab yet. */
    void useTemplates() {
        if (!templates.isEmpty()) {
            vpTemplates.setCurrentItem(0);
        }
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
