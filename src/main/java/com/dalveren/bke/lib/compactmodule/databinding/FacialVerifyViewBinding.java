/*
 * Binds the views of the facial verification layout: a camera view, a tips image, title and
 * description text views and a tips text view, all under a RelativeLayout root. Callers get an
 * instance either from inflate, which creates the layout detached and optionally adds it to a
 * parent, or from bind on a view that already exists. bind checks the five views one by one in a
 * fixed order and either returns a binding with every field set or throws naming the first view it
 * could not find.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.bke.lib.compactmodule.R;

public final class FacialVerifyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView cvFacialVerification;

  @NonNull
  public final ImageView ivTipsImage;

  @NonNull
  public final TextView tvFacialVerificationDesc;

  @NonNull
  public final TextView tvFacialVerificationTitle;

  @NonNull
  public final TextView tvTipsDesc;

  /**
   * Private, so bind is the only way an instance is made, and it passes only views it has already
   * found non-null.
   */
  private FacialVerifyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView cvFacialVerification, @NonNull ImageView ivTipsImage,
      @NonNull TextView tvFacialVerificationDesc, @NonNull TextView tvFacialVerificationTitle,
      @NonNull TextView tvTipsDesc) {
    this.rootView = rootView;
    this.cvFacialVerification = cvFacialVerification;
    this.ivTipsImage = ivTipsImage;
    this.tvFacialVerificationDesc = tvFacialVerificationDesc;
    this.tvFacialVerificationTitle = tvFacialVerificationTitle;
    this.tvTipsDesc = tvTipsDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacialVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacialVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root rather than the parent; the root is added by
    // hand afterwards, and a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.bke_layout_facial_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacialVerifyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cv_facial_verification;
      CameraView cvFacialVerification = rootView.findViewById(id);
      if (cvFacialVerification == null) {
        break missingId;
      }

      id = R.id.iv_tips_image;
      ImageView ivTipsImage = rootView.findViewById(id);
      if (ivTipsImage == null) {
        break missingId;
      }

      id = R.id.tv_facial_verification_desc;
      TextView tvFacialVerificationDesc = rootView.findViewById(id);
      if (tvFacialVerificationDesc == null) {
        break missingId;
      }

      id = R.id.tv_facial_verification_title;
      TextView tvFacialVerificationTitle = rootView.findViewById(id);
      if (tvFacialVerificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_desc;
      TextView tvTipsDesc = rootView.findViewById(id);
      if (tvTipsDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all five views
      // were found.
      return new FacialVerifyViewBinding((RelativeLayout) rootView, cvFacialVerification,
          ivTipsImage, tvFacialVerificationDesc, tvFacialVerificationTitle, tvTipsDesc);
    }
    // id holds the first id whose lookup returned null; for example, if the tips image and both
    // verification texts are missing, only the tips image is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
