/*
 * Binds the views of the camera-permission-failed layout to typed fields. inflate delegates to
 * bind, which looks up each of the five child views by id and stops at the first one missing,
 * reporting its resource name. Otherwise bind passes the views with the root to the private
 * constructor. The instance holds those references and nothing else.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.user_extra.R;

public final class CameraPermissionFailedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraPermissionApply;

  @NonNull
  public final ImageView cameraPermissionCheckIv;

  @NonNull
  public final LinearLayout llAccessCamera;

  @NonNull
  public final TextView tvCameraPermissionFailedDesc;

  @NonNull
  public final TextView tvCameraPermissionFailedTitle;

  /**
   * Called only from bind, once all five views were found.
   */
  private CameraPermissionFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraPermissionApply, @NonNull ImageView cameraPermissionCheckIv,
      @NonNull LinearLayout llAccessCamera, @NonNull TextView tvCameraPermissionFailedDesc,
      @NonNull TextView tvCameraPermissionFailedTitle) {
    this.rootView = rootView;
    this.cameraPermissionApply = cameraPermissionApply;
    this.cameraPermissionCheckIv = cameraPermissionCheckIv;
    this.llAccessCamera = llAccessCamera;
    this.tvCameraPermissionFailedDesc = tvCameraPermissionFailedDesc;
    this.tvCameraPermissionFailedTitle = tvCameraPermissionFailedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPermissionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; the parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.bke_layout_qrcode_camera_permission_failed, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionFailedBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it names the view that
    // was not found; if the first two lookups succeed but ll_access_camera is absent, id is
    // R.id.ll_access_camera.
    missingId: {
      id = R.id.camera_permission_apply;
      TextView cameraPermissionApply = rootView.findViewById(id);
      if (cameraPermissionApply == null) {
        break missingId;
      }

      id = R.id.camera_permission_check_iv;
      ImageView cameraPermissionCheckIv = rootView.findViewById(id);
      if (cameraPermissionCheckIv == null) {
        break missingId;
      }

      id = R.id.ll_access_camera;
      LinearLayout llAccessCamera = rootView.findViewById(id);
      if (llAccessCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_permission_failed_desc;
      TextView tvCameraPermissionFailedDesc = rootView.findViewById(id);
      if (tvCameraPermissionFailedDesc == null) {
        break missingId;
      }

      id = R.id.tv_camera_permission_failed_title;
      TextView tvCameraPermissionFailedTitle = rootView.findViewById(id);
      if (tvCameraPermissionFailedTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new CameraPermissionFailedBinding((ConstraintLayout) rootView, cameraPermissionApply,
          cameraPermissionCheckIv, llAccessCamera, tvCameraPermissionFailedDesc,
          tvCameraPermissionFailedTitle);
    }
    // The numeric id is turned into its resource name for a readable message; an id with no name
    // in these resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
