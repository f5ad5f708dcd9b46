/*
 * Binds the views of the PIN verification layout to typed fields so callers can use them without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * finds each of the eleven child views by id, fails on the first one absent, and otherwise passes
 * them with the root to the private constructor. The resulting object only holds those references;
 * it keeps no other state and does no work after construction.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public final class PinVerifyViewBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout bkeBanner;

  @NonNull
  public final Space guideline;

  @NonNull
  public final ImageView ivBannerNoti;

  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final TextView tvBannerMessage;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvVerifycodeDes;

  @NonNull
  public final AutoFitSizeTextView tvVerifycodeTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  /**
   * Called only from bind, after it has checked that every argument is non-null.
   */
  private PinVerifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout bkeBanner, @NonNull Space guideline, @NonNull ImageView ivBannerNoti,
      @NonNull KeyboardDigitalNumView keyboardView, @NonNull TextView tvBannerMessage,
      @NonNull TextView tvForgot, @NonNull TextView tvVerifycodeDes,
      @NonNull AutoFitSizeTextView tvVerifycodeTitle, @NonNull VerifyCodeEditText verifyCodeView,
      @NonNull TextView warningTips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bkeBanner = bkeBanner;
    this.guideline = guideline;
    this.ivBannerNoti = ivBannerNoti;
    this.keyboardView = keyboardView;
    this.tvBannerMessage = tvBannerMessage;
    this.tvForgot = tvForgot;
    this.tvVerifycodeDes = tvVerifycodeDes;
    this.tvVerifycodeTitle = tvVerifycodeTitle;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and inflate returns the layout's own root; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.bke_layout_pin_verify_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinVerifyViewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // Each lookup sets id before its check, so a break leaves id holding the id that was not
    // found; for example, if the keyboard view is absent, id is R.id.keyboardView and the later
    // lookups never run.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bke_banner;
      LinearLayout bkeBanner = rootView.findViewById(id);
      if (bkeBanner == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_banner_noti;
      ImageView ivBannerNoti = rootView.findViewById(id);
      if (ivBannerNoti == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardDigitalNumView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.tv_banner_message;
      TextView tvBannerMessage = rootView.findViewById(id);
      if (tvBannerMessage == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = rootView.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_des;
      TextView tvVerifycodeDes = rootView.findViewById(id);
      if (tvVerifycodeDes == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_title;
      AutoFitSizeTextView tvVerifycodeTitle = rootView.findViewById(id);
      if (tvVerifycodeTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeEditText verifyCodeView = rootView.findViewById(id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.warning_tips;
      TextView warningTips = rootView.findViewById(id);
      if (warningTips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new PinVerifyViewBinding((ConstraintLayout) rootView, barrier, bkeBanner, guideline,
          ivBannerNoti, keyboardView, tvBannerMessage, tvForgot, tvVerifycodeDes,
          tvVerifycodeTitle, verifyCodeView, warningTips);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
