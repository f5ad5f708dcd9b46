/*
 * Wraps the facial-verification layout in typed, non-null view references. inflate builds the view
 * tree from bke_layout_facial_verify_view and then hands its root to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names that id. The root must itself be a RelativeLayout, because it
 * serves both as getRoot and as facialBaseLayout.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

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
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.widget.CameraLayout;
import com.dalveren.bke.lib.commonui.widget.InvincibleImageView;

public final class FacialVerifyViewBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also exposed as facialBaseLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CameraLayout faceLayout;

  @NonNull
  public final InvincibleImageView outlineFaceIcon;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final RelativeLayout facialAllLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout facialBaseLayout;

  @NonNull
  public final TextView tipsDescText;

  @NonNull
  public final TextView tipsTitleText;

  private FacialVerifyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView cvFacialVerification, @NonNull CameraLayout flFacial,
      @NonNull InvincibleImageView icOutlineFace, @NonNull ImageView ivTipsImage,
      @NonNull RelativeLayout rlFacialAll, @NonNull RelativeLayout rlFacialBase,
      @NonNull TextView tvTipsDesc, @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.cameraView = cvFacialVerification;
    this.faceLayout = flFacial;
    this.outlineFaceIcon = icOutlineFace;
    this.tipsImage = ivTipsImage;
    this.facialAllLayout = rlFacialAll;
    this.facialBaseLayout = rlFacialBase;
    this.tipsDescText = tvTipsDesc;
    this.tipsTitleText = tvTipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacialVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacialVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so inflate returns the layout's own
    // root rather than the parent. Adding it afterwards keeps root pointing at the layout. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bke_layout_facial_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacialVerifyViewBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw with id still holding the id that failed. Because the lookups run in a fixed
    // order, only the first missing view is reported.
    missingId: {
      id = R.id.cv_facial_verification;
      CameraView cvFacialVerification = rootView.findViewById(id);
      if (cvFacialVerification == null) {
        break missingId;
      }

      id = R.id.fl_facial;
      CameraLayout flFacial = rootView.findViewById(id);
      if (flFacial == null) {
        break missingId;
      }

      id = R.id.ic_outline_face;
      InvincibleImageView icOutlineFace = rootView.findViewById(id);
      if (icOutlineFace == null) {
        break missingId;
      }

      id = R.id.iv_tips_image;
      ImageView ivTipsImage = rootView.findViewById(id);
      if (ivTipsImage == null) {
        break missingId;
      }

      id = R.id.rl_facial_all;
      RelativeLayout rlFacialAll = rootView.findViewById(id);
      if (rlFacialAll == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      RelativeLayout rlFacialBase = (RelativeLayout) rootView;

      id = R.id.tv_tips_desc;
      TextView tvTipsDesc = rootView.findViewById(id);
      if (tvTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = rootView.findViewById(id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      return new FacialVerifyViewBinding((RelativeLayout) rootView, cvFacialVerification, flFacial,
          icOutlineFace, ivTipsImage, rlFacialAll, rlFacialBase, tvTipsDesc, tvTipsTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
