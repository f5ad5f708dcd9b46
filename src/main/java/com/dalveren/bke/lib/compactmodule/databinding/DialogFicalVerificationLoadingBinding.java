/*
 * Binds the views of the loading dialog layout: a Lottie animation view, title and description
 * text views and a top frame layout, all under a LinearLayout root. inflate always creates the
 * view detached, adds it to the parent itself when asked and then hands the root to bind. bind
 * finds each required view by id in a fixed order and builds the binding only when all four are
 * present, so every public field is non-null once an instance exists.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveren.bke.lib.compactmodule.R;

public final class DialogFicalVerificationLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView avProgress;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout flTopView;

  private DialogFicalVerificationLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView avProgress, @NonNull TextView dialogDesc,
      @NonNull TextView dialogTitle, @NonNull FrameLayout flTopView) {
    this.rootView = rootView;
    this.avProgress = avProgress;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
    this.flTopView = flTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFicalVerificationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFicalVerificationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root instead of the parent; a null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.bke_dialog_fical_verification_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFicalVerificationLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.av_progress;
      LottieAnimationView avProgress = rootView.findViewById(id);
      if (avProgress == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = rootView.findViewById(id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = rootView.findViewById(id);
      if (flTopView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all four views
      // were found.
      return new DialogFicalVerificationLoadingBinding((LinearLayout) rootView, avProgress,
          dialogDesc, dialogTitle, flTopView);
    }
    // id still holds the last id tried, which is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
