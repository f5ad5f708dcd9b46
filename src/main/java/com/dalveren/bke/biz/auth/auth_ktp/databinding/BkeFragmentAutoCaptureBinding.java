package com.dalveren.bke.biz.auth.auth_ktp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.otaliastudios.cameraview.CameraView;

/**
 * View binding of bke_fragment_auto_capture: the camera preview and the guide overlay over it.
 */
public final class BkeFragmentAutoCaptureBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CameraView cv;

    @NonNull
    public final ExpandedRectView rect;

    private BkeFragmentAutoCaptureBinding(@NonNull View rootView, @NonNull CameraView cv,
            @NonNull ExpandedRectView rect) {
        this.rootView = rootView;
        this.cv = cv;
        this.rect = rect;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BkeFragmentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bke_fragment_auto_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BkeFragmentAutoCaptureBinding bind(@NonNull View rootView) {
        CameraView cv = rootView.findViewById(R.id.cv);
        ExpandedRectView rect = rootView.findViewById(R.id.rect);
        if (cv == null || rect == null) {
            String missing = rootView.getResources().getResourceName(cv == null ? R.id.cv : R.id.rect);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        return new BkeFragmentAutoCaptureBinding(rootView, cv, rect);
    }
}
