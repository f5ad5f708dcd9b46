/*
 * Binds the PIN verification layout to typed fields. inflate builds the view tree from the layout
 * resource, attaches it to a parent if asked, and hands it to bind. bind looks up eight child
 * views by id in a fixed order and stores them, with the root, in a new instance. If a view is
 * absent, bind stops at the first such view and throws a NullPointerException carrying that id's
 * resource name, so a half-filled binding is never returned. Callers reach the views through the
 * public final fields and through getRoot.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.compactmodule.R;

public final class PinVerifyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space guideline;

  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvVerifycodeDes;

  @NonNull
  public final TextView tvVerifycodeTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private PinVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Space guideline, @NonNull KeyboardDigitalNumView keyboardView,
      @NonNull TextView tvForgot, @NonNull TextView tvVerifycodeDes,
      @NonNull TextView tvVerifycodeTitle, @NonNull VerifyCodeEditText verifyCodeView,
      @NonNull TextView warningTips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.keyboardView = keyboardView;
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
  public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent is still used to build layout params. Attaching is then done by addView,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bke_layout_pin_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinVerifyBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id at the
    // first missing view. For example, if barrier, guideline and keyboardView are found but
    // tv_forgot is not, the message names tv_forgot and the later lookups are skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardDigitalNumView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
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
      TextView tvVerifycodeTitle = rootView.findViewById(id);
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

      // Reached only when all eight lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PinVerifyBinding((ConstraintLayout) rootView, barrier, guideline, keyboardView,
          tvForgot, tvVerifycodeDes, tvVerifycodeTitle, verifyCodeView, warningTips);
    }
    // Runs only after a break and turns the numeric id into its resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
